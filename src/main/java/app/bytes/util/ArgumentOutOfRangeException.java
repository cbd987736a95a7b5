/*
 * Exception for an argument outside its allowed range that can also carry the offending value.
 * When a value was given, getMessage adds a line "Actual value was …" after the base message, or
 * returns only that line if the base message is null.
 */
package app.bytes.util;

public class ArgumentOutOfRangeException extends ArgumentRangeException {
	private Object actualValue;

	public ArgumentOutOfRangeException() {
		super("Specified argument was out of the range of valid values.");
	}

	public ArgumentOutOfRangeException(String message) {
		super("Specified argument was out of the range of valid values.", message);
	}

	public ArgumentOutOfRangeException(String paramName, Object actualValue, String message) {
		super(message, paramName);
		this.actualValue = actualValue;
	}

	public ArgumentOutOfRangeException(String paramName, String message) {
		super(message, paramName);
	}

	public ArgumentOutOfRangeException(String paramName, Throwable cause) {
		super(paramName, cause);
	}

	@Override
	public String getMessage() {
		// With no stored value (every constructor except the three-argument one), the base message
		// is returned unchanged.
		Object value = this.actualValue;
		String msg = super.getMessage();
		if (value == null) {
			return msg;
		}
		String valueMsg = StringUtil.formatString("Actual value was {0}.", value);
		if (super.getMessage() == null) {
			return valueMsg;
		}
		return super.getMessage() + "\n" + valueMsg;
	}
}
