package app.bytes.util;

/**
 * Holds only consume, which ignores its argument and returns.
 */
public class ObjectHelper2
{
    /**
     * Accepts an object and does nothing with it.
     *
     * @param o Source object.
     */
    public static void consume(Object o)
    {
    }
}
