/*
 * Holds one mutable key/value pair as a Map.Entry. produce and clone build a new pair that shares
 * the same key and value references through copyTo. Equality and hashing combine both fields.
 */
package app.collections.buffer;

import app.util.hash.OrderedValue;
import app.bytes.util.ObjectHelper;

import java.util.Map;

public class KeyValue extends OrderedValue<KeyValue>
		implements
			Map.Entry
{

	private Object key;
	private Object value;

	public KeyValue()
	{
		super();
	}

	public KeyValue(Object key, Object value)
	{
		super();
		this.key = key;
		this.value = value;
	}

	@Override
	public KeyValue produce()
	{
		KeyValue copy = new KeyValue();
		copyTo(copy);
		return copy;
	}

	@Override
	public Object clone()
	{
		return produce();
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectHelper.isSameReference(null, obj)) return false;
		if (ObjectHelper.isSameReference(this, obj)) return true;
		if (obj instanceof KeyValue)
		{
			KeyValue node = (KeyValue) obj;
			// Two pairs are equal only when both key and value match, with null matching null.
			return ObjectHelper.equalsNullSafe(node.key, this.key)
					&& ObjectHelper.equalsNullSafe(node.value, this.value);
		}
		return false;
	}

	@Override
	public Object getKey()
	{
		return key;
	}

	@Override
	public Object getValue()
	{
		return value;
	}

	@Override
	public int hashCode()
	{
		// Key hash 1 and value hash 2 give 31 * 1 + 2 = 33, and a null field counts as 0.
		return 31 * (key != null ? key.hashCode() : 0) + (value != null ? value.hashCode() : 0);
	}

	@Override
	public Object setValue(Object value)
	{
		Object old = this.value;
		this.value = value;
		return old;
	}

	public void copyTo(KeyValue target)
	{
		target.key = key;
		target.value = value;
	}
}
