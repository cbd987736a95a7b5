package security.x509.certificate;

import app.crypto.primitives.CryptoException;
import app.crypto.rsa.Asn1Converter;
import app.crypto.rsa.ByteVector;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * The extensions of a certificate or CRL, in their order.
 */
public final class Extensions implements Iterable<Extension> {
	private final ArrayList<Extension> items = new ArrayList<Extension>();

	/**
	 * Reads the Extensions SEQUENCE; null gives an empty list.
	 */
	public Extensions(ByteVector asn1) {
		if (asn1 == null) {
			return;
		}
		if (asn1.getTag() != 0x30) {
			throw new CryptoException("Invalid extensions format");
		}
		for (int i = 0; i < asn1.getCount(); i++) {
			items.add(new Extension(asn1.getChild(i)));
		}
	}

	/**
	 * The extensions of a certificate parsed by the platform, critical ones first.
	 */
	public static Extensions fromCertificate(X509Certificate certificate) {
		Extensions extensions = new Extensions(null);
		addAll(extensions, certificate, certificate.getCriticalExtensionOIDs(), true);
		addAll(extensions, certificate, certificate.getNonCriticalExtensionOIDs(), false);
		return extensions;
	}

	private static void addAll(Extensions extensions, X509Certificate certificate, Set<String> oids, boolean critical) {
		if (oids == null) {
			return;
		}
		for (String oid : oids) {
			ByteVector extension = new ByteVector((byte) 0x30);
			extension.add(Asn1Converter.fromOid(oid));
			if (critical) {
				extension.add(new ByteVector((byte) 0x01, new byte[]{(byte) 0xFF}));
			}
			// getExtensionValue gives the DER encoding of the OCTET STRING
			extension.add(new ByteVector(certificate.getExtensionValue(oid)));
			extensions.items.add(new Extension(extension));
		}
	}

	/**
	 * The first extension with this OID, or null.
	 */
	public Extension getExtension(String oid) {
		for (Extension extension : items) {
			if (extension.getOid().equals(oid)) {
				return extension;
			}
		}
		return null;
	}

	public int size() {
		return items.size();
	}

	@Override
	public Iterator<Extension> iterator() {
		return items.iterator();
	}
}
