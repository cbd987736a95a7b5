/*
 * Exception for an argument outside its allowed range; getMessage appends a parameter-name line
 * when paramName is set.
 */
package app.bytes.util;

public class ArgumentRangeException extends SystemException {
	private String paramName;

	public ArgumentRangeException() {
		super("Value does not fall within the expected range.");
	}

	public ArgumentRangeException(String paramName) {
		// This overload passes paramName through as the message and leaves the paramName field
		// unset.
		super(paramName);

	}

	public ArgumentRangeException(String message, String paramName) {
		super(message);
		this.paramName = paramName;
	}

	public ArgumentRangeException(String message, Throwable innerException) {
		super(message, innerException);
	}

	@Override
	public String getMessage() {
		if ((paramName != null) && (paramName.length() > 0)) {
			return super.getMessage() + "\n" + StringUtil.formatString("Parameter name: {0}", paramName);

		}
		return super.getMessage();
	}

}
