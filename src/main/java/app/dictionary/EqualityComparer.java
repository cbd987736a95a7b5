/*
 * Supplies a hash code and an equality test for untyped objects.
 */
package app.dictionary;

/**
 * 用于计算哈希值、判断是否相等。
 */
public interface EqualityComparer<T> {
	public abstract int getHashCode(Object obj);
	public abstract boolean areEqual(Object first, Object second);
}
