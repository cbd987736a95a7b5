package app.bitflags;

import app.bytes.util.NullReferenceException;
import app.crypto.primitives.CryptoException;
import app.crypto.primitives.EncodedData;
import app.crypto.primitives.ObjectIdentifier;
import app.crypto.rsa.Asn1Converter;
import app.crypto.rsa.ByteVector;
import app.util.hash.ValueConverter;

/**
 * Represents the ITU X.509 Basic Constraints Certificate Extension
 * <p>
 * The basic constraints extension indicates whether a certificate belongs to an end entity or a
 * certificate authority, and may carry a path length constraint.
 */
public final class BasicConstraintsExtension extends GenericExtension {
	private boolean ca;
	private int pathLen;
	private boolean pathLenPresent;
	/**
	 * 0 means parsed. 1 to 3 are the failure codes of parseBasicConstraints. The getters accept
	 * only 0 and 4.
	 */
	private int parseStatus;

	/**
	 * Initializes a new instance of the {@link BasicConstraintsExtension} class.
	 */
	public BasicConstraintsExtension() {
		oid = new ObjectIdentifier("2.5.29.19", "Basic Constraints");
	}

	/**
	 * Initializes a new instance of the {@link BasicConstraintsExtension} class using the special
	 * extension identifier for basic constraints and value that contains the certification
	 * authority indicator and optional path length constraint.
	 *
	 * @param bc       An encoded basic constraints extension value.
	 * @param critical A value indicating whether the extension is critical.
	 * @throws NullReferenceException Thrown when <em>bc</em> is null.
	 */
	public BasicConstraintsExtension(EncodedData bc, boolean critical) {
		if (bc == null)
			throw new NullReferenceException();
		oid = new ObjectIdentifier("2.5.29.19", "Basic Constraints");
		rawData = bc.getRawData();
		super.setCritical(critical);
		// Parsed once here. Bad input is reported later, when a getter is called. The default
		// constructor leaves status 0, so the getters return false and 0.
		parseStatus = parseBasicConstraints(getRawData());
	}

	/**
	 * Gets a value indicating whether the subject of the certificate being validated is a
	 * certification authority (True) or an end entity (False).
	 *
	 * @throws CryptoException Thrown when the extension value is badly encoded.
	 */
	public final boolean isCa() {
		if (parseStatus != 0 && parseStatus != 4)
			throw new CryptoException("Badly encoded extension.");

		return ca;
	}

	/**
	 * Gets the basic constraints path length (the maximum number of CA certificates that can
	 * follow this certificate in a cert chain). If not set, this value can be ignored.
	 *
	 * @throws CryptoException Thrown when the extension value is badly encoded.
	 */
	public final int getPathLen() {
		if (parseStatus != 0 && parseStatus != 4)
			throw new CryptoException("Badly encoded extension.");

		return pathLen;
	}

	/**
	 * Decodes the basic constraints from the abstract syntax notation 1 (ASN.1) encoded bytes.
	 *
	 * @param encoded An array of bytes containing the ASN.1 encoding of the extension value.
	 * @return <em>0</em> The basic constraints were parsed.
	 *         <em>1</em> The <em>encoded</em> array is null or empty, or could not be decoded.
	 *         <em>2</em> The encoded value is not a sequence.
	 *         <em>3</em> The encoded sequence is too short.
	 */
	public final int parseBasicConstraints(byte[] encoded) {
		if (encoded == null || encoded.length == 0)
			return 1;

		if (ValueConverter.toInt(encoded[0], 6) != 48)
			return 2;

		// Fewer than 3 bytes is accepted only as an empty sequence. For example, {48, 0} passes,
		// but {48} returns 3.
		if (encoded.length < 3 && (encoded.length != 2 || ValueConverter.toInt(encoded[1], 6) != 0))
			return 3;

		try {
			ByteVector vector = new ByteVector(encoded);
			ByteVector extension = vector.getChild(0);

			// The optional BOOLEAN (tag 1) comes first, and only a 255 content byte counts as
			// true. The next element is then checked for the path length.
			if (extension != null && ValueConverter.toInt(extension.getTag(), 6) == 1) {
				ca = (ValueConverter.toInt(extension.getValue()[0], 6) == 255);
				extension = vector.getChild(1);
			}

			// When there is no BOOLEAN, the first element itself is checked as the INTEGER path
			// length. pathLenPresent stays false if none is found.
			if (extension != null && ValueConverter.toInt(extension.getTag(), 6) == 2) {
				pathLenPresent = true;
				pathLen = Asn1Converter.toInt(extension);
			}
		} catch (RuntimeException swallowed) {
			return 1;
		}

		return 0;
	}

	/**
	 * Gets a value indicating whether the basic constraints path length (the maximum number of CA
	 * certificates that can follow this certificate in a cert chain) is present.
	 *
	 * @throws CryptoException Thrown when the extension value is badly encoded.
	 */
	public final boolean hasPathLen() {
		if (parseStatus != 0 && parseStatus != 4)
			throw new CryptoException("Badly encoded extension.");

		return pathLenPresent;
	}
}
