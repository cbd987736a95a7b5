package app.bitflags;

import app.bytes.util.NullReferenceException;
import app.crypto.primitives.EncodedData;
import app.crypto.primitives.ObjectIdentifier;

/**
 * Represents the X.509 Subject Key Identifier certificate extension (2.5.29.14).
 */
public final class SubjectKeyExtension extends GenericExtension {

	/**
	 * @param encoded  The encoded extension value.
	 * @param critical A value indicating whether the extension is critical.
	 */
	public SubjectKeyExtension(EncodedData encoded, boolean critical) {
		if (encoded == null)
			throw new NullReferenceException();
		oid = new ObjectIdentifier("2.5.29.14", "Subject Key Identifier");
		rawData = encoded.getRawData();
		super.setCritical(critical);
	}
}
