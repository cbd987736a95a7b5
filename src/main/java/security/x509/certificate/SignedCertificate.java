/*
 * Parses an X.509 certificate from DER or PEM bytes, or copies the fields of a JCA
 * X509Certificate, and exposes its names, validity window, serial number, key material and
 * signature. The byte constructor walks the DER tree once and fills the fields. Key objects and
 * the TBS digest are built on first request and then cached. A signature check needs three things:
 * the digest of the TBS element chosen by the signature OID, the signature bytes reshaped for that
 * OID, and an RSA or DSA key object. Instances made by fromCertificate keep no parsed tree, so
 * their TBS digest is null.
 */
package security.x509.certificate;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.Group;
import app.bytes.util.ArrayUtils2;
import app.bytes.util.BaseException;
import app.bytes.util.BufferCopier;
import app.bytes.util.Convert;
import app.bytes.util.MathUtil;
import app.bytes.util.NotSupportedException;
import app.bytes.util.StringUtil;
import app.bytes.util.DateTime2;
import app.crypto.primitives.AltMacFactory;
import app.crypto.primitives.AsymmetricAlgorithm;
import app.crypto.primitives.CipherEngine;
import app.crypto.primitives.CryptoException;
import app.crypto.primitives.DigestAlgorithm;
import app.crypto.primitives.DsaParameters;
import app.crypto.primitives.DsaSignatureVerifier;
import app.crypto.primitives.DsaPublicKey;
import app.crypto.primitives.HashRandomGenerator;
import app.crypto.primitives.RSA;
import app.crypto.primitives.RSAParameters;
import app.crypto.primitives.RsaSigner;
import app.crypto.primitives.SHA384;
import app.crypto.primitives.Sha512;
import app.crypto.rsa.Asn1Converter;
import app.crypto.rsa.ByteVector;
import app.crypto.rsa.MessageDigest;
import app.crypto.rsa.RsaMd5Sha1Verifier;
import app.log.ReflectLog;
import app.text.encoding.codecs.CodePageEncoding;
import app.util.hash.StringIndex;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

public class SignedCertificate {
	/**
	 * Both dates start as fresh DateTime2 values and keep them when the constructor gets null
	 * input.
	 */
	private DateTime2 notBefore = new DateTime2();
	private DateTime2 notAfter = new DateTime2();
	/**
	 * Copy of the DER bytes actually parsed, so PEM input is stored after Base64 decoding.
	 */
	private byte[] encodedCertificate;
	private int version;
	/**
	 * Holds the serial's integer content bytes. The byte constructor stores them reversed, while
	 * fromCertificate stores the BigInteger big-endian bytes unchanged.
	 */
	private byte[] serialNumber;
	private byte[] issuerUniqueId;
	/**
	 * Holds the content of the optional subject unique ID element tagged 0x82.
	 */
	private byte[] ignoredBytes;
	/**
	 * From the byte constructor this is the full DER encoding of the key algorithm parameters;
	 * from fromCertificate it is the whole encoded public key. getPublicKey reads it as a P, Q, G
	 * sequence.
	 */
	private byte[] keyAlgorithmParams;
	/**
	 * Holds the public key BIT STRING content with its leading unused-bits byte removed.
	 */
	private byte[] publicKeyEncoded;
	private String keyAlgorithm;
	private String signatureOid;
	private byte[] signatureValue;
	/**
	 * Cached digest of the TBS element, filled by getIssuerKeyHash.
	 */
	private byte[] issuerKeyHash;
	/**
	 * Built from the single child of the [3] tagged element, or from null when that element is
	 * absent.
	 */
	private Extensions signatureAlgorithm;
	private byte[] signatureAlgParams;
	private String issuerString;
	private String subjectString;
	/**
	 * setPublicKey and setDsaParams keep these two key caches from both being set through them;
	 * each getter fills its own cache on first call.
	 */
	private DsaPublicKey dsaKey;
	private RSA rsaParams;
	private ByteVector issuerName;
	private ByteVector subjectName;

	/**
	 * Root of the decoded DER tree; null for instances created by fromCertificate.
	 */
	private ByteVector parsedCertificate;

	public ByteVector getIssuerName() {
		return issuerName;
	}

	public ByteVector getSubjectName() {
		return subjectName;
	}

	/**
	 * Every switch below selects on the position of signatureOid in this list, so inserting or
	 * reordering an entry shifts all of them.
	 */
	private static final StringIndex hashAlgorithmOids = new StringIndex("1.2.840.113549.1.1.2", // MD2withRSA
			"1.2.840.113549.1.1.3", // MD4withRSA
			"1.2.840.113549.1.1.4", // MD5withRSA
			"1.2.840.113549.1.1.5", // SHA1withRSA
			"1.3.14.3.2.29", // SHA1withRSA
			"1.2.840.10040.4.3", // SHA1withDSA
			"1.2.840.113549.1.1.11",// SHA256withRSA
			"1.2.840.113549.1.1.12",// SHA384withRSA
			"1.2.840.113549.1.1.13" // SHA512withRSA
	);

	/**
	 * Used only by fromCertificate, which fills the fields directly.
	 */
	private SignedCertificate() {
		super();
	}

	public SignedCertificate(final byte[] encoded) {
		super();
		// Null input leaves every field unset except the two default dates.
		if (encoded != null) {
			byte[] data = encoded;
			// A first byte other than 0x30, the DER SEQUENCE tag, makes the input be read as PEM
			// text: the Base64 body between the BEGIN and END CERTIFICATE markers is decoded and
			// parsed instead.
			if (data.length > 0 && (data[0] != (byte) 0x30)) {
				try {
					String asc = CodePageEncoding.getAscii().decodeToString(data);
					String firstStr = StringUtil.formatString("-----BEGIN {0}-----", "CERTIFICATE");
					String lastStr = StringUtil.formatString("-----END {0}-----", "CERTIFICATE");
					// start points just past the BEGIN marker, and length runs from there up to
					// the END marker.
					int start = StringUtil.indexOfString(asc, firstStr) + firstStr.length();
					int length = StringUtil.indexOfStringFrom(asc, lastStr, start) - start;
					data = Convert.FromBase64String(StringUtil.substring(asc, start, length));
				} catch (BaseException ex) {
					throw new CryptoException(invalidCertMessage, ex);
				}
			}
			try {
				this.parsedCertificate = new ByteVector(data);
				if (this.parsedCertificate.getTag() != 0x30) {
					throw new CryptoException(invalidCertMessage);
				}

				ByteVector tbs;
				// When the first child is itself a SEQUENCE, the input is a full certificate and
				// that child is the TBS part. Otherwise the whole root is walked as the TBS.
				if (this.parsedCertificate.getChild(0).getTag() != 0x30) {
					tbs = this.parsedCertificate;
				} else {
					tbs = this.parsedCertificate.getChild(0);
				}

				// tbsPosition counts through the TBS children in order. Each optional element
				// advances it only when present, which keeps later lookups aligned.
				final ByteVector versionNumber = tbs.getChild(0);
				this.version = 1;
				int tbsPosition = 0;

				// The explicit [0] tag (0xa0) holds a zero-based version, so an encoded 2 yields
				// version 3. Without that tag the version stays 1.
				if (((versionNumber.getTag() & 0xFF) == 0xa0) && (versionNumber.getCount() > 0)) {
					this.version += versionNumber.getChild(0).getValue()[0];
					tbsPosition++;
				}

				final ByteVector serialPack = tbs.getChild(tbsPosition++);
				if (serialPack.getTag() != 2) {
					throw new CryptoException(invalidCertMessage);
				}

				this.serialNumber = serialPack.getValue();
				// Reversed in place, so getSerialNumber returns the least significant byte first.
				ArrayUtils2.reverseRange(this.serialNumber, 0, this.serialNumber.length);
				tbsPosition++; // Signature Algorithm.
				this.issuerName = tbs.getTaggedChild(tbsPosition++, (byte) 0x30);
				this.issuerString = Rfc2253Formatter.format(this.issuerName);

				final ByteVector validity = tbs.getTaggedChild(tbsPosition++, (byte) 0x30);
				this.notBefore = Asn1Converter.parseTime(validity.getChild(0));
				this.notAfter = Asn1Converter.parseTime(validity.getChild(1));
				this.subjectName = tbs.getTaggedChild(tbsPosition++, (byte) 0x30);
				this.subjectString = Rfc2253Formatter.format(this.subjectName);

				final ByteVector publicKeyContainer = tbs.getTaggedChild(tbsPosition++, (byte) 0x30);

				final ByteVector algorithm = publicKeyContainer.getTaggedChild(0, (byte) 0x30);
				this.keyAlgorithm = Asn1Converter.toOid(algorithm.getTaggedChild(0, (byte) 0x6));
				final ByteVector algParam = algorithm.getChild(1);
				// Stores the complete DER encoding of the parameters element, tag included, and
				// only when the algorithm sequence has a second child.
				this.keyAlgorithmParams = algorithm.getCount() > 1 ? algParam.toByteArray() : null;

				final ByteVector publicKey = publicKeyContainer.getTaggedChild(1, (byte) 3);
				// The first content byte of a BIT STRING counts unused bits. Skipping it leaves
				// only the key bytes, so a 271-byte value becomes 270 bytes.
				this.publicKeyEncoded = new byte[publicKey.getLength() - 1];
				BufferCopier.copy(Group.wrap(publicKey.getValue()), 1,
						Group.wrap(this.publicKeyEncoded), 0, this.publicKeyEncoded.length);

				// The signature is the third root child, also a BIT STRING, and is trimmed the
				// same way.
				final byte[] signature = this.parsedCertificate.getChild(2).getValue();
				this.signatureValue = new byte[signature.length - 1];
				BufferCopier.copy(Group.wrap(signature), 1, Group.wrap(this.signatureValue), 0,
						this.signatureValue.length);

				// The signature algorithm is read only in the full-certificate layout, where it is
				// the second root child.
				if (this.parsedCertificate.getChild(0).getTag() == 0x30) {
					final ByteVector sigAlg = this.parsedCertificate.getChild(1);
					this.signatureOid = Asn1Converter.toOid(sigAlg.getTaggedChild(0, (byte) 0x6));
					final ByteVector sigParam = sigAlg.getChild(1);
					if (sigParam != null) {
						this.signatureAlgParams = sigParam.getValue();
					} else {
						this.signatureAlgParams = null;
					}
				}

				// The issuer and subject unique IDs (context tags 0x81 and 0x82) are optional and
				// are probed in this order before the extensions.
				final ByteVector issuerUniqueIdChild = tbs.getTaggedChild(tbsPosition, (byte) 0x81);
				if (issuerUniqueIdChild != null) {
					tbsPosition++;
					this.issuerUniqueId = issuerUniqueIdChild.getValue();
				}

				final ByteVector subjectUniqueIdChild = tbs.getTaggedChild(tbsPosition, (byte) 0x82);
				if (subjectUniqueIdChild != null) {
					tbsPosition++;
					this.ignoredBytes = subjectUniqueIdChild.getValue();
				}
				final ByteVector extensions = tbs.getTaggedChild(tbsPosition, (byte) 0xa3);
				// Extensions are read only when the [3] wrapper holds exactly one child; any other
				// shape gets an Extensions built from null.
				if (extensions != null && extensions.getCount() == 1) {
					this.signatureAlgorithm = new Extensions(extensions.getChild(0));
				} else {
					this.signatureAlgorithm = new Extensions(null);
				}
				// Assigned last, so the bytes are stored only after all preceding parsing
				// succeeded.
				this.encodedCertificate = data.clone();
			} catch (BaseException ex) {
				throw new CryptoException(invalidCertMessage, ex);
			}
		}
	}

	private static String invalidCertMessage = StringUtil.formatString("Input data cannot be coded as a valid certificate.");

	/**
	 * Removes the single zero byte that DER puts before a positive INTEGER whose high bit is set,
	 * e.g. {0x00, 0x80, 0x01} becomes {0x80, 0x01}. Only one byte is dropped, and the input must
	 * not be empty.
	 */
	private static byte[] stripLeadingZero(final byte[] gg) {
		if (gg[0] == 0) {
			final byte[] q = new byte[gg.length - 1];
			BufferCopier.copy(Group.wrap(gg), 1, Group.wrap(q), 0, q.length);
			return q;
		}
		return gg;
	}

	/**
	 * Checks the signature with a DsaSignatureVerifier set to SHA1, over the TBS digest and the
	 * 40-byte r||s form from getSignatureValue.
	 */
	private boolean verifyRsa(final DsaPublicKey key) {
		final DsaSignatureVerifier dm = new DsaSignatureVerifier(key);
		dm.setHashAlgorithm("SHA1");
		return dm.verifySignature(this.getIssuerKeyHash(), this.getSignatureValue());
	}

	public static SignedCertificate fromCertificate(final X509Certificate X509Certificate) {
		final SignedCertificate sc = new SignedCertificate();
		sc.parsedCertificate = null;
		try {
			// If encoding fails, the error is only logged and getEncoded2 later returns null.
			sc.encodedCertificate = X509Certificate.getEncoded();
		} catch (CertificateEncodingException ex) {
			ReflectLog.debugThrowable(ex.toString(), ex);
		}
		sc.notBefore = DateTime2.fromDate(X509Certificate.getNotBefore());
		sc.notAfter = DateTime2.fromDate(X509Certificate.getNotAfter());
		sc.issuerName = new ByteVector(X509Certificate.getIssuerX500Principal().getEncoded());
		sc.issuerString = X509Certificate.getIssuerX500Principal().getName();

		sc.keyAlgorithm = X509Certificate.getPublicKey().getAlgorithm();
		// The JCA name "RSA" is replaced by its OID, matching what the byte constructor stores;
		// other algorithm names stay as JCA names.
		if (X509Certificate.getPublicKey().getAlgorithm().equals("RSA")) {
			sc.keyAlgorithm = "1.2.840.113549.1.1.1";
		}
		// Both key fields receive the full encoded public key here, unlike the byte constructor,
		// which splits the parameters from the key bits.
		sc.keyAlgorithmParams = X509Certificate.getPublicKey().getEncoded();
		sc.subjectName = new ByteVector(X509Certificate.getSubjectX500Principal().getEncoded());
		sc.subjectString = X509Certificate.getSubjectX500Principal().getName();
		sc.publicKeyEncoded = X509Certificate.getPublicKey().getEncoded();
		sc.signatureValue = X509Certificate.getSignature();
		sc.signatureOid = X509Certificate.getSigAlgOID();
		sc.signatureAlgParams = X509Certificate.getSigAlgParams();
		sc.version = X509Certificate.getVersion();
		sc.serialNumber = X509Certificate.getSerialNumber().toByteArray();
		sc.signatureAlgorithm = Extensions.fromCertificate(X509Certificate);
		return sc;
	}

	public Extensions getSignatureAlgorithm() {
		return this.signatureAlgorithm;
	}

	public byte[] getSerialNumber() {
		if (serialNumber == null) {
			return null;
		}
		return this.serialNumber.clone();
	}

	/**
	 * Builds and caches a DSA key from the public key INTEGER (Y) and the three-INTEGER sequence
	 * in keyAlgorithmParams. Returns null if either has the wrong shape, and throws if the
	 * parameters are missing.
	 */
	public DsaPublicKey getPublicKey() {
		if (this.keyAlgorithmParams == null) {
			throw new CryptoException("Missing key algorithm parameters.");
		}

		if (this.dsaKey == null) {
			final DsaParameters dsaParameters = new DsaParameters();
			final ByteVector pubKey = new ByteVector(this.publicKeyEncoded);
			if (pubKey.getTag() != 2) {
				return null;
			}
			dsaParameters.Y = stripLeadingZero(pubKey.getValue());
			final ByteVector dsaPub = new ByteVector(this.keyAlgorithmParams);
			if (dsaPub.getTag() != 0x30 || dsaPub.getCount() < 3 || dsaPub.getChild(0).getTag() != 2
					|| dsaPub.getChild(1).getTag() != 2 || dsaPub.getChild(2).getTag() != 2) {
				return null;
			}
			dsaParameters.P = stripLeadingZero(dsaPub.getChild(0).getValue());
			dsaParameters.Q = stripLeadingZero(dsaPub.getChild(1).getValue());
			dsaParameters.generator = stripLeadingZero(dsaPub.getChild(2).getValue());
			// The key size is the bit length of P, e.g. a 128-byte P after stripping gives 1024.
			this.dsaKey = new HashRandomGenerator(dsaParameters.P.length << 3);
			dsaKey.importParameters(dsaParameters.produce());
		}
		return this.dsaKey;
	}

	public DateTime2 getNotBefore() {
		return this.notBefore;
	}

	/**
	 * Hashes the DER encoding of the first root child with the digest chosen by the signature OID,
	 * caches the result and returns a copy. Returns null for an unknown OID or when there is no
	 * parsed tree.
	 */
	public byte[] getIssuerKeyHash() {
		if (this.issuerKeyHash == null) {
			CipherEngine engine = null;

			switch (hashAlgorithmOids.indexOf(signatureOid)) {
			case 0: // MD2withRSA
				engine = MessageDigest.getMD2();
				break;
			case 1: // MD4withRSA
				engine = app.crypto.rsa.DigestAlgorithm.getMd4();
				break;
			case 2: // MD5withRSA
				engine = DigestAlgorithm.getMd5();
				break;
			case 3: // SHA1withRSA
			case 4: // SHA1withRSA
			case 5: // SHA1withDSA
				engine = AltMacFactory.create();
				break;
			case 6: // SHA256withRSA
				engine = CipherEngine.getInstance("SHA256");
				break;
			case 7: // SHA384withRSA
				engine = SHA384.create();
				break;
			case 8: // SHA512withRSA
				engine = Sha512.createSha512();
				break;
			default: // Unknow.
				return null;
			}

			// Checked after the switch, so an unknown OID returns null even with a parsed tree,
			// and nothing is cached in either null case.
			if (this.parsedCertificate == null || this.parsedCertificate.getCount() <= 0) {
				return null;
			}
			final byte[] piece = this.parsedCertificate.getChild(0).toByteArray();
			this.issuerKeyHash = engine.computeHash(piece, 0, piece.length);
		}
		return this.issuerKeyHash.clone();
	}

	public byte[] getPublicKeyEncoded() {
		if (this.publicKeyEncoded == null) {
			return null;
		}
		return this.publicKeyEncoded.clone();
	}

	public DateTime2 getNotAfter() {
		return this.notAfter;
	}

	public int getVersion() {
		return this.version;
	}

	/**
	 * Returns RSA signatures unchanged. A DSA signature is turned from a DER SEQUENCE of r and s
	 * into a fixed 40-byte r||s, with each half right-aligned in 20 bytes.
	 */
	public byte[] getSignatureValue() {
		if (signatureValue == null) {
			return null;
		}
		switch (hashAlgorithmOids.indexOf(signatureOid)) {
		case 0: // MD2withRSA
		case 1: // MD4withRSA
		case 2: // MD5withRSA
		case 3: // SHA1withRSA
		case 4: // SHA1withRSA
		case 6: // SHA256withRSA
		case 7: // SHA384withRSA
		case 8: // SHA512withRSA
			return (byte[]) this.signatureValue.clone();
		case 5: // SHA1withDSA
		{
			final ByteVector signature = new ByteVector(this.signatureValue);
			if (signature.getCount() != 2) {
				return null;
			}
			final byte[] r = signature.getChild(0).getValue();
			final byte[] s = signature.getChild(1).getValue();
			// Each integer keeps its low 20 bytes. An r of 21 bytes (leading zero) gives sr 1 and
			// dstSrt 0 and fills bytes 0-19; an r of 19 bytes gives sr 0 and dstSrt 1, filling
			// 1-19 and leaving byte 0 zero.
			final byte[] sigR = new byte[40];
			final int sr = MathUtil.maxInt(0, r.length - 20);
			final int dstSrt = MathUtil.maxInt(0, 20 - r.length);
			BufferCopier.copy(Group.wrap(r), sr, Group.wrap(sigR), dstSrt, r.length - sr);
			final int st = MathUtil.maxInt(0, s.length - 20);
			// For s, the destination never starts before 20: 21 bytes give st 1 and dst2 20, and
			// 18 bytes give st 0 and dst2 22, filling bytes 22-39.
			final int dst2 = MathUtil.maxInt(20, 40 - s.length);
			BufferCopier.copy(Group.wrap(s), st, Group.wrap(sigR), dst2, s.length - st);
			return sigR;
		}
		default:
			throw new CryptoException(StringUtil.concatStrings("Unsupported hash algorithm: ", signatureOid));
		}
	}

	/**
	 * Parses publicKeyEncoded as a SEQUENCE of modulus and exponent and caches an RsaSigner sized
	 * to the modulus bits, e.g. 256 bytes after stripping gives 2048. Returns null if either
	 * element is not an INTEGER.
	 */
	public RSA getKeyAlgorithmParams() {
		if (this.rsaParams == null) {
			final RSAParameters rsaParameters = new RSAParameters();
			final ByteVector rsaPub = new ByteVector(this.publicKeyEncoded);
			final ByteVector m = rsaPub.getChild(0);
			if (m == null || m.getTag() != 2) {
				return null;
			}
			final ByteVector e = rsaPub.getChild(1);
			if (e.getTag() != 2) {
				return null;
			}
			rsaParameters.Modulus = stripLeadingZero(m.getValue());
			// The exponent keeps any leading zero byte; only the modulus is stripped.
			rsaParameters.Exponent = e.getValue();
			final int len = rsaParameters.Modulus.length << 3;
			this.rsaParams = new RsaSigner(len);
			this.rsaParams.importParameters(rsaParameters.produce());
		}
		return this.rsaParams;
	}

	/**
	 * Dispatches by key type: an RSA key goes to verifyDsa, which runs RsaMd5Sha1Verifier, and a
	 * DsaPublicKey goes to verifyRsa, which runs DsaSignatureVerifier.
	 */
	public boolean verifyWith(AsymmetricAlgorithm aa) {
		if (aa == null) {
			throw new ArgumentNullException("aa");
		}
		if (aa instanceof RSA) {
			return this.verifyDsa((RSA) aa);
		}
		if (aa instanceof DsaPublicKey) {
			return this.verifyRsa((DsaPublicKey) aa);
		}
		throw new NotSupportedException(StringUtil.concatStrings("Unknown Asymmetric Algorithm ", aa.toString()));
	}

	/**
	 * Returns whether the current date lies in the validity window, with the same inclusive bounds
	 * as isValidAt.
	 */
	public boolean isSelfSigned() {
		DateTime2 now = DateTime2.now();
		return isValidAt(now.getDate());
	}

	/**
	 * Returns false unless the issuer and subject strings are equal. It then tries the RSA key
	 * first and the DSA key second, both built from this certificate's own key fields.
	 */
	public boolean verifySignature() {
		if (!StringUtil.sameValue(this.issuerString, this.subjectString)) {
			return false;
		}
		try {
			if (this.getKeyAlgorithmParams() != null) {
				return this.verifyDsa(this.getKeyAlgorithmParams());
			}
			if (this.getPublicKey() != null) {
				return this.verifyRsa(this.getPublicKey());
			}
		} catch (CryptoException ex) {
			// a key or signature that cannot be processed counts as not verified
		}
		return false;
	}

	public byte[] getKeyAlgorithmParamsEncoded() {
		if (this.keyAlgorithmParams == null) {
			return null;
		}
		return this.keyAlgorithmParams.clone();
	}

	/**
	 * Both ends are inclusive, so a date equal to notBefore or notAfter counts as valid.
	 */
	public boolean isValidAt(DateTime2 date) {
		return DateTime2.compare(date, getNotBefore()) >= 0
				&& DateTime2.compare(date, getNotAfter()) <= 0;
	}

	public String getSubject() {
		return this.subjectString;
	}

	/**
	 * A non-null key also drops the cached RSA key; passing null clears only the DSA cache.
	 */
	public void setPublicKey(DsaPublicKey pk) {
		this.dsaKey = pk;
		if (pk != null) {
			this.rsaParams = null;
		}
	}

	public String getIssuer() {
		return this.issuerString;
	}

	public String getKeyAlgorithm() {
		return keyAlgorithm;
	}

	public byte[] getEncoded2() {
		if (this.encodedCertificate == null) {
			return null;
		}
		return this.encodedCertificate.clone();
	}

	/**
	 * Maps the signature OID to a hash name for RsaMd5Sha1Verifier and checks the TBS digest
	 * against the signature bytes. A DSA signature OID returns false without checking, and an
	 * unknown OID throws.
	 */
	final boolean verifyDsa(final RSA sign) {
		final RsaMd5Sha1Verifier dm = new RsaMd5Sha1Verifier(sign);
		String algKey = null;
		switch (hashAlgorithmOids.indexOf(signatureOid)) {
		case 0: // MD2withRSA
			algKey = "MD2";
			break;
		case 1: // MD4withRSA
			algKey = "MD4";
			break;
		case 2: // MD5withRSA
			algKey = "MD5";
			break;
		case 3: // SHA1withRSA
		case 4: // SHA1withRSA
			algKey = "SHA1";
			break;
		case 5: // SHA1withDSA
			return false;
		case 6: // SHA256withRSA
			algKey = "SHA256";
			break;
		case 7: // SHA384withRSA
			algKey = "SHA384";
			break;
		case 8: // SHA512withRSA
			algKey = "SHA512";
			break;
		default:
			throw new CryptoException(StringUtil.concatStrings("Unsupported hash algorithm: ", signatureOid));
		}
		dm.setHashAlgorithm(algKey);
		return dm.verify(this.getIssuerKeyHash(), this.getSignatureValue());
	}

	/**
	 * Replaces the parameters getPublicKey reads, but keeps any DSA key already cached.
	 */
	public void setKeyAlgorithmParams(byte[] arg) {
		this.keyAlgorithmParams = arg;
	}

	/**
	 * Mirrors setPublicKey: a non-null RSA key clears the cached DSA key.
	 */
	public void setDsaParams(RSA ds) {
		if (ds != null) {
			this.dsaKey = null;
		}
		this.rsaParams = ds;
	}
}
