/*
 * Wraps a certificate's public key. The constructor either reuses the certificate's key object,
 * when it reports holding only public material (RSA) or being exportable (other OIDs), or copies
 * its exported parameters into a new default RSA or DSA object; it also stores the algorithm OID,
 * encoded key bytes and encoded parameters. getPublicKey returns the stored key and, only while
 * that is null, decodes the encoded bytes with parseRsaPublicKey or parseDsaPublicKey, chosen by
 * the OID's position in keyAlgorithms. Both parsers read ASN.1 integers through ByteVector, drop a
 * single leading zero byte through stripLeadingZero, and rethrow any runtime failure as a
 * CryptoException.
 */
package app.bitflags;

import app.bytes.util.Group;
import app.bytes.util.BufferCopier;
import app.bytes.util.NotSupportedException;
import app.bytes.util.StringUtil;
import app.crypto.primitives.AsymmetricAlgorithm;
import app.crypto.primitives.CryptoException;
import app.crypto.primitives.DsaParameters;
import app.crypto.primitives.DsaPublicKey;
import app.crypto.primitives.EncodedData;
import app.crypto.primitives.HashRandomGenerator;
import app.crypto.primitives.ObjectIdentifier;
import app.crypto.primitives.RSA;
import app.crypto.primitives.RSAParameters;
import app.crypto.primitives.RsaSigner;
import app.crypto.rsa.ByteVector;
import app.runtime.compat.dotnet.lib.extra.security.rsa.impl.HijriCalendar;
import app.util.hash.StringIndex;
import app.util.hash.ValueConverter;
import security.x509.certificate.SignedCertificate;

public final class PublicKeyDecoder {
	/**
	 * Order matters: getPublicKey maps index 0 to the RSA parser and index 1 to the DSA parser,
	 * and any other OID falls to the default case.
	 */
	private static final StringIndex keyAlgorithms = new StringIndex("1.2.840.113549.1.1.1", "1.2.840.10040.4.1");
	/**
	 * Shared zero-length array used when the certificate has no encoded key parameters, so
	 * keyParams is built from an empty array rather than null.
	 */
	private static byte[] EMPTY = new byte[0];
	private AsymmetricAlgorithm publicKey;
	private ObjectIdentifier algorithm;
	private EncodedData encodedKey;
	private EncodedData keyParams;

	/**
	 * Initializes a new instance of the {@link PublicKeyDecoder} class.
	 *
	 * @param certificate A {@link SignedCertificate} instance that contains the public key to decode.
	 */
	public PublicKeyDecoder(SignedCertificate certificate) {
		// Stays true until an existing key object is reused; while true, the key's exported
		// parameters are imported into a newly created default instance.
		boolean flag = true;
		RSAParameters parameters;

		// Only the RSA OID takes this branch; every other OID, not just DSA, goes through the
		// DSA-style path below.
		if ("1.2.840.113549.1.1.1".equals(certificate.getKeyAlgorithm())) {
			RsaSigner rsaSigner = ValueConverter.checkedCast(certificate.getKeyAlgorithmParams(), RsaSigner.class);
			if (rsaSigner != null && rsaSigner.isPublicOnly()) {
				publicKey = certificate.getKeyAlgorithmParams();
				flag = false;
			} else {
				HijriCalendar key = ValueConverter.checkedCast(certificate.getKeyAlgorithmParams(), HijriCalendar.class);
				if (key != null && key.lacksPrivateKey()) {
					publicKey = certificate.getKeyAlgorithmParams();
					flag = false;
				}
			}

			if (flag) {
				parameters = certificate.getKeyAlgorithmParams().exportParameters(false).produce();
				// The assignment inside the cast stores the new default RSA object in publicKey
				// before it is filled, so the field refers to the same object that then receives
				// the imported parameters.
				RSA rsa = ValueConverter.checkedCast(publicKey = RSA.createDefault(), RSA.class);
				rsa.importParameters(parameters.produce());
			}
		} else {
			HashRandomGenerator randomGenerator = ValueConverter.checkedCast(certificate.getPublicKey(), HashRandomGenerator.class);
			if (randomGenerator != null && randomGenerator.isExportable()) {
				publicKey = certificate.getPublicKey();
				flag = false;
			}

			if (flag) {
				DsaParameters raw = certificate.getPublicKey().exportParameters(false).produce();
				DsaPublicKey dsa = ValueConverter.checkedCast(publicKey = DsaPublicKey.createDefault(), DsaPublicKey.class);
				dsa.importParameters(raw.produce());
			}
		}

		algorithm = new ObjectIdentifier(certificate.getKeyAlgorithm());
		encodedKey = new EncodedData(algorithm, certificate.getPublicKeyEncoded());
		byte[] data = certificate.getKeyAlgorithmParamsEncoded();
		if (data == null) {
			data = EMPTY;
		}

		keyParams = new EncodedData(algorithm, data);
	}

	/**
	 * Decodes the specified raw public key data into a new RSA implementation.
	 *
	 * @param rawData An array of bytes representing the public key to decode.
	 */
	public static RSA parseRsaPublicKey(byte[] rawData) {
		RSAParameters parameters = new RSAParameters();

		try {
			ByteVector byteVector = new ByteVector(rawData);
			// An empty outer structure has no children, so it is rejected here with a specific
			// message before getChild(0) is reached.
			if (byteVector.getCount() == 0) {
				throw new CryptoException(StringUtil.formatString("Missing RSA modulus and exponent."));
			}

			ByteVector byteVector2 = byteVector.getChild(0);
			if (byteVector2 == null || ValueConverter.toInt(byteVector2.getTag(), 6) != 2) {
				throw new CryptoException(StringUtil.formatString("Missing RSA modulus."));
			}

			ByteVector byteVector3 = byteVector.getChild(1);
			// byteVector3 is not null-checked; a NullPointerException from a missing second child
			// is caught below and rethrown as the generic decoding CryptoException.
			if (ValueConverter.toInt(byteVector3.getTag(), 6) != 2) {
				throw new CryptoException(StringUtil.formatString("Missing RSA public exponent."));
			}

			// Only the modulus is stripped: a DER integer whose high bit is set carries one extra
			// zero byte, which would otherwise add eight bits to the key size computed below. The
			// exponent keeps its bytes as read.
			parameters.Modulus = stripLeadingZero(byteVector2.getValue());
			parameters.Exponent = byteVector3.getValue();
		} catch (RuntimeException innerException) {
			String message = StringUtil.formatString("Error decoding the ASN.1 structure.");
			throw new CryptoException(message, innerException);
		}

		// Key size in bits is the modulus byte count times 8, for example a 256-byte modulus gives
		// 2048.
		int minimumSize = parameters.Modulus.length << 3;

		RSA rsaCryptoServiceProvider = new RsaSigner(minimumSize);
		rsaCryptoServiceProvider.importParameters(parameters.produce());

		return rsaCryptoServiceProvider;
	}

	private static byte[] stripLeadingZero(byte[] array) {
		// At most one leading zero byte is removed. An empty array throws an index exception here,
		// which both parsers catch and report as an ASN.1 decoding error.
		if (ValueConverter.toInt(array[0], 6) != 0) {
			return array;
		}

		byte[] array2 = new byte[array.length - 1];
		BufferCopier.copy(Group.wrap(array), 1, Group.wrap(array2), 0, array2.length);
		return array2;
	}

	/**
	 * Decodes the specified raw public key data into a new DSA implementation.
	 *
	 * @param rawData An array of bytes representing the public key to decode.
	 * @param params  An array of bytes representing the DSA parameters to decode.
	 */
	public static DsaPublicKey parseDsaPublicKey(byte[] rawData, byte[] params) {
		DsaPublicKey retVal;
		DsaParameters parameters = new DsaParameters();

		try {
			ByteVector byteVector = new ByteVector(rawData);
			// For DSA, rawData must be a bare INTEGER (tag 2) holding Y, while params must be a
			// SEQUENCE (tag 48) with at least three INTEGER children read in order as P, Q and the
			// generator.
			if (ValueConverter.toInt(byteVector.getTag(), 6) != 2) {
				throw new CryptoException(StringUtil.formatString("Missing DSA Y integer."));
			}

			parameters.Y = stripLeadingZero(byteVector.getValue());
			byteVector = new ByteVector(params);

			if (ValueConverter.toInt(byteVector.getTag(), 6) != 48 || byteVector.getCount() < 3) {
				throw new CryptoException(StringUtil.formatString("Missing DSA parameters."));
			}

			if (ValueConverter.toInt(byteVector.getChild(0).getTag(), 6) != 2 || ValueConverter.toInt(byteVector.getChild(1).getTag(), 6) != 2 || ValueConverter.toInt(byteVector.getChild(2).getTag(), 6) != 2) {
				throw new CryptoException(StringUtil.formatString("Invalid DSA parameters."));
			}

			parameters.P = stripLeadingZero(byteVector.getChild(0).getValue());
			parameters.Q = stripLeadingZero(byteVector.getChild(1).getValue());
			parameters.generator = stripLeadingZero(byteVector.getChild(2).getValue());
		} catch (RuntimeException innerException) {
			String message = StringUtil.formatString("Error decoding the ASN.1 structure.");
			throw new CryptoException(message, innerException);
		}

		// Key size comes from Y's length after stripping, for example 128 bytes gives 1024 bits.
		DsaPublicKey signer = new HashRandomGenerator(parameters.Y.length << 3);
		signer.importParameters(parameters.produce());
		retVal = signer;
		return retVal;
	}

	/**
	 * Returns the public key, decoding it from the encoded key data on first use.
	 */
	public final AsymmetricAlgorithm getPublicKey() {
		if (publicKey == null) {
			// indexOf returns the OID's position in keyAlgorithms, which picks the parser in the
			// switch below.
			int num = keyAlgorithms.indexOf(algorithm.getValue());
			AsymmetricAlgorithm asymmetricAlgorithm;

			switch (num) {
				case 0:
					asymmetricAlgorithm = parseRsaPublicKey(encodedKey.getRawData());
					break;
				case 1:
					asymmetricAlgorithm = parseDsaPublicKey(encodedKey.getRawData(), keyParams.getRawData());
					break;
				default: {
					String message = StringUtil.formatString("Cannot decode public key from unknown OID '{0}'.", algorithm.getValue());
					throw new NotSupportedException(message);
				}
			}

			// Caches the decoded key so later calls return the same object without parsing again.
			publicKey = asymmetricAlgorithm;
		}

		return publicKey;
	}
}
