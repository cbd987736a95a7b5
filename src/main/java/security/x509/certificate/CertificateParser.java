package security.x509.certificate;

import app.crypto.primitives.CryptoException;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads every certificate held in data that is not a single DER certificate: a series of PEM
 * blocks or a PKCS#7 certificate bundle (parsed by the platform's X.509 factory).
 */
public final class CertificateParser {

	private CertificateParser() {
	}

	public static SignedCertificate[] parseAll(byte[] data) {
		Collection<? extends Certificate> certificates;
		try {
			certificates = CertificateFactory.getInstance("X.509").generateCertificates(new ByteArrayInputStream(data));
		} catch (java.security.cert.CertificateException e) {
			throw new CryptoException("Unable to decode certificates.", e);
		}
		ArrayList<SignedCertificate> result = new ArrayList<SignedCertificate>();
		for (Certificate certificate : certificates) {
			try {
				result.add(new SignedCertificate(certificate.getEncoded()));
			} catch (java.security.cert.CertificateEncodingException e) {
				throw new CryptoException("Unable to decode certificates.", e);
			}
		}
		return result.toArray(new SignedCertificate[0]);
	}
}
