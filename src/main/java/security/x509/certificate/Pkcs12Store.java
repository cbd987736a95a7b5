package security.x509.certificate;

import app.crypto.primitives.CryptoException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.util.Enumeration;

/**
 * The certificates of a PKCS#12 (PFX) file, opened through the platform's PKCS#12 key store.
 */
public class Pkcs12Store {
	private final CertificateCollection certificates = new CertificateCollection();

	public Pkcs12Store(byte[] data) {
		this(data, null);
	}

	public Pkcs12Store(byte[] data, String password) {
		try {
			KeyStore store = KeyStore.getInstance("PKCS12");
			try {
				store.load(new ByteArrayInputStream(data), password == null ? null : password.toCharArray());
			} catch (IOException e) {
				if (e.getCause() instanceof UnrecoverableKeyException) {
					throw new CertificateException("Invalid MAC - file may have been tampered!");
				}
				throw new CryptoException("Invalid PKCS#12 data.", e);
			}
			Enumeration<String> aliases = store.aliases();
			while (aliases.hasMoreElements()) {
				String alias = aliases.nextElement();
				Certificate[] chain = store.getCertificateChain(alias);
				if (chain == null) {
					chain = store.getCertificate(alias) == null ? new Certificate[0] : new Certificate[] {store.getCertificate(alias)};
				}
				for (Certificate certificate : chain) {
					SignedCertificate signed = new SignedCertificate(certificate.getEncoded());
					if (!certificates.contains(signed)) {
						certificates.add(signed);
					}
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CryptoException("Invalid PKCS#12 data.", e);
		}
	}

	public CertificateCollection getCertificates() {
		return certificates;
	}
}
