package app.bitflags;

import app.bytes.util.NullReferenceException;
import app.crypto.primitives.EncodedData;
import app.crypto.primitives.ObjectIdentifier;

/**
 * Represents the X.509 Enhanced Key Usage certificate extension (2.5.29.37).
 */
public final class Delegate extends GenericExtension {

	/**
	 * @param encoded  The encoded extension value.
	 * @param critical A value indicating whether the extension is critical.
	 */
	public Delegate(EncodedData encoded, boolean critical) {
		if (encoded == null)
			throw new NullReferenceException();
		oid = new ObjectIdentifier("2.5.29.37", "Enhanced Key Usage");
		rawData = encoded.getRawData();
		super.setCritical(critical);
	}
}
