/*
 * Unchecked error for failed cryptographic operations. It can be built with a default message, a
 * given message, a format string with one argument, or a message with a cause.
 */
package app.crypto.primitives;

import app.bytes.util.StringUtil;
import app.bytes.util.SystemException;

public class CryptoException extends SystemException {

	public CryptoException() {
		super("Error occurred during a cryptographic operation.");
	}

	public CryptoException(final String message) {
		super(message);
	}

	/**
	 * The single argument is merged into the format by StringUtil.formatString before the message
	 * is stored.
	 */
	public CryptoException(final String format, final String arg) {
		super(StringUtil.formatString(format, arg));
	}

	public CryptoException(final String message, final Throwable inner) {
		super(message, inner);
	}

}
