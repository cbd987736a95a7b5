/*
 * Iterator that can be reset and disposed; next returns an untyped Object.
 */
package app.dictionary;

import app.bytes.util.Disposable2;
import app.collections.buffer.ResettableIterator;

/**
 * 可重置、可释放的迭代器。
 */
public interface Enumerator<T> extends ResettableIterator, Disposable2 {
	@Override
	public abstract Object next();



}
