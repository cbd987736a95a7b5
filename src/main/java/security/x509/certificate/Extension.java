package security.x509.certificate;

import app.crypto.primitives.CryptoException;
import app.crypto.rsa.Asn1Converter;
import app.crypto.rsa.ByteVector;

/**
 * One certificate extension: its OID, the critical flag and its value (an OCTET STRING, with the
 * DER element it holds decoded inside it). Subclasses read their fields in decode and write the
 * value back in encode.
 */
public class Extension {
	protected String extensionOid;
	protected boolean critical;
	protected ByteVector extensionValue;

	/**
	 * Reads an Extension SEQUENCE: extnID OBJECT IDENTIFIER, critical BOOLEAN DEFAULT FALSE,
	 * extnValue OCTET STRING.
	 */
	public Extension(ByteVector asn1) {
		if (asn1.getTag() != 0x30 || asn1.getCount() < 2) {
			throw new CryptoException("Invalid X.509 extension.");
		}
		if (asn1.getChild(0).getTag() != 0x06) {
			throw new CryptoException("Invalid X.509 extension.");
		}
		extensionOid = Asn1Converter.toOid(asn1.getChild(0));
		critical = asn1.getChild(1).getTag() == 0x01 && asn1.getChild(1).getValue()[0] == (byte) 0xFF;
		extensionValue = asn1.getChild(asn1.getCount() - 1);
		// the value usually holds one DER element: decode it as the child of the OCTET STRING
		if (extensionValue.getTag() == 0x04 && extensionValue.getLength() > 0 && extensionValue.getCount() == 0) {
			try {
				ByteVector encapsulated = new ByteVector(extensionValue.getValue());
				extensionValue.add(encapsulated);
			} catch (RuntimeException e) {
				// not DER inside: the value stays as it is
			}
		}
		decode();
	}

	public Extension(Extension extension) {
		if (extension == null) {
			throw new app.bytes.util.ArgumentNullException("extension");
		}
		if (extension.getValue() == null || extension.getValue().getTag() != 0x04 || extension.getValue().getCount() != 1) {
			throw new CryptoException("Invalid X.509 extension.");
		}
		extensionOid = extension.getOid();
		critical = extension.isCritical();
		extensionValue = extension.getValue();
		decode();
	}

	protected void decode() {
	}

	protected void encode() {
	}

	public String getOid() {
		return extensionOid;
	}

	public boolean isCritical() {
		return critical;
	}

	public ByteVector getValue() {
		if (extensionValue == null) {
			encode();
		}
		return extensionValue;
	}
}
