/*
 * Wraps one object and delegates equals, hashCode and toString to it, handling null; produce
 * always throws.
 */
package app.util.hash;

import app.bytes.util.ResultProvider;

public class ValueWrapper<T> extends ResultProvider<T> {
	private Object value;

	public ValueWrapper(Object value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		boolean _boolean;
		if (!(obj instanceof ValueWrapper)) {
			_boolean = false;
		} else {
			ValueWrapper<?> vw = (ValueWrapper<?>) obj;
			// Equal when both values are null or value.equals holds; any ValueWrapper type
			// argument qualifies.
			_boolean = value == null ? vw.value == null : value.equals(vw.value);
		}
		return _boolean;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		int code = 0;
		// A null value hashes to 0, consistent with equals treating two nulls as equal.
		if (value != null) {
			code = value.hashCode();
		}
		return code;
	}

	@Override
	public Object produce() {
		throw new IllegalStateException();
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}

}
