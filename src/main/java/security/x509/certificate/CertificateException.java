package security.x509.certificate;

import app.crypto.primitives.CryptoException;

/**
 * A certificate container that was read but cannot be opened: its integrity check failed, most
 * often because the password is wrong.
 */
public class CertificateException extends CryptoException {

	public CertificateException(final String message) {
		super(message);
	}
}
