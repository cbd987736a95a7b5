/*
 * Exception subtype of InvalidFormatException, constructible with or without a message text.
 */
package app.bytes.util;

public class Member extends InvalidFormatException
{
    public Member()
    {
        super();
    }

    public Member(String message)
    {
        super(message);
    }
}
