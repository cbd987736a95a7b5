package security.x509.certificate;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list of certificates; two entries are the same certificate when their encodings are equal.
 */
public class CertificateCollection extends ArrayList<SignedCertificate> {

	public CertificateCollection() {
		super();
	}

	public SignedCertificate fromInteger(int index) {
		return get(index);
	}

	@Override
	public boolean contains(Object value) {
		if (!(value instanceof SignedCertificate)) {
			return false;
		}
		byte[] encoded = ((SignedCertificate) value).getEncoded2();
		for (SignedCertificate certificate : this) {
			if (Arrays.equals(encoded, certificate.getEncoded2())) {
				return true;
			}
		}
		return false;
	}
}
