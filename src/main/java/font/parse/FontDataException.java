/*
 * Font exception built from a message and, optionally, a runtime exception handed to the base
 * constructor.
 */
package font.parse;

class FontDataException extends FontException
{

    public FontDataException(String message)
    {
        super(message);
    }
     public FontDataException(String message, RuntimeException inner)
    {
        super(message, inner);
    }
}
