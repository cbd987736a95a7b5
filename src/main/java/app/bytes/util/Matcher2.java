package app.bytes.util;

/**
 * Abstract matcher tested against a given value.
 *
 * @param <T> The type of the matched value.
 */
public abstract class Matcher2<T> extends BaseCodec
{
    /**
     * Tests the current object on whether it matches the given value.
     *
     * @param t The object used for matching.
     * @return <c>true</c> if the object is matched, <c>false</c> otherwise.
     */
    public abstract boolean matches(Object t);
}
