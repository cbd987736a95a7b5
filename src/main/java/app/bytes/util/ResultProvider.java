package app.bytes.util;

/**
 * produce returns Object no matter what T is, so callers have to cast the result.
 */
public abstract class ResultProvider<T>
{
    public abstract Object produce();
}
