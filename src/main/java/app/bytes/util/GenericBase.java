package app.bytes.util;

/**
 * Declares no members; T is not used by anything shown here.
 */
public class GenericBase<T>
{
    /**
     * Initializes a new instance of the {@link GenericBase} class.
     */
    public GenericBase()
    {
    }
}
