/*
 * Parses a DER-encoded certificate revocation list once, at construction, into its version,
 * issuer, update times, revoked entries, extensions and raw signature, then answers serial-number
 * lookups and signature checks against it. parse walks the to-be-signed list with a running child
 * index, because the version, next-update and revoked-list elements may each be absent. verify
 * sends RSA keys to verifyWithSigner and DSA keys to verifyDsaSignature. Both check against
 * getEncoded, which hashes the to-be-signed part and caches that hash, with the algorithm picked
 * from the signature algorithm OID read during parsing.
 */
package security.x509.certificate;

import app.util.hash.StringIndex;
import app.crypto.rsa.Asn1Converter;
import app.crypto.rsa.ByteVector;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.Group;
import app.bytes.util.ArrayUtils2;
import app.bytes.util.BaseException;
import app.bytes.util.BufferCopier;
import app.bytes.util.DateTime2;
import app.bytes.util.MathUtil;
import app.bytes.util.NotSupportedException;
import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;
import app.crypto.primitives.AsymmetricAlgorithm;
import app.crypto.primitives.CipherEngine;
import app.crypto.primitives.CryptoException;
import app.crypto.primitives.DsaPublicKey;
import app.crypto.primitives.DsaSignatureVerifier;
import app.crypto.primitives.RSA;
import app.crypto.rsa.RsaMd5Sha1Verifier;

public class CrlStore {
	/**
	 * Looked up by index in getDigestAlgorithm, so the order of these OIDs decides the hash
	 * chosen; entry 0 is also the only OID verifyDsaSignature accepts.
	 */
	private static final StringIndex SIGNATURE_ALGORITHMS = new StringIndex("1.2.840.10040.4.3", "1.2.840.113549.1.1.2", "1.2.840.113549.1.1.4", "1.2.840.113549.1.1.5");
	private byte version;
	/**
	 * Cache for getEncoded: the digest of the to-be-signed part, filled on first call.
	 */
	private byte[] encoded;
	private String issuer;
	private byte[] signature;
	private Extensions extensions;
	private String sigAlgOid;
	private ByteChunkList revokedList;
	private DateTime2 thisUpdate = new DateTime2();
	private DateTime2 nextUpdate = new DateTime2();
	private byte[] encodedCrl;

	public CrlStore(byte[] crl) {
		if (crl == null) {
			throw new ArgumentNullException("crl");
		}
		// The input is copied so later changes to the caller's array cannot alter the bytes that
		// getEncoded hashes.
		encodedCrl = crl.clone();

		parse();
	}

	private void parse() {
		try {
			ByteVector vector = new ByteVector(encodedCrl);
			// The outer element must be a SEQUENCE (tag 48) with exactly three children:
			// to-be-signed list, signature algorithm, signature.
			if ((vector.getTag() != 48) || (vector.getCount() != 3)) {
				throw new CryptoException("Input data cannot be coded as a valid CRL.");
			}
			ByteVector tbsCert = vector.getChild(0);
			if ((tbsCert.getTag() != 48) || (tbsCert.getCount() < 3)) {
				throw new CryptoException("Input data cannot be coded as a valid CRL.");
			}
			int extraOffset = 0;
			ByteVector v = tbsCert.getChild(0);
			// An INTEGER (tag 2) at child 0 is the explicit version; its value is stored plus one,
			// so an encoded 1 becomes version 2, and every later index moves up by one.
			if (v.getTag() == 2) {
				this.version = ((byte) (tbsCert.getChild(0).getValue()[0] + 1));
				extraOffset++;
			} else {
				this.version = 1;
			}
			// Example without a version: algorithm at child 0, issuer 1, thisUpdate 2; v then
			// holds child 3 and extraOffset already points to child 4.
			sigAlgOid = Asn1Converter.toOid(tbsCert.getChild(extraOffset).getChild(0));
			this.issuer = Rfc2253Formatter.format(tbsCert.getChild((extraOffset += 1)));
			v = tbsCert.getChild((extraOffset += 1));
			thisUpdate = Asn1Converter.parseTime(v);
			v = tbsCert.getChild((extraOffset += 1));
			extraOffset++;
			// nextUpdate is optional (UTCTime or GeneralizedTime)
			if ((v.getTag() == 23) || (v.getTag() == 24)) {
				nextUpdate = Asn1Converter.parseTime(v);
				v = tbsCert.getChild(extraOffset);
				extraOffset++;
			}
			this.revokedList = new ByteChunkList();
			// When the child is not a SEQUENCE there is no revoked list, so the index steps back
			// and the same child is tried again as the extensions.
			if ((v == null) || (v.getTag() != 48)) {
				extraOffset--;
			} else {
				for (int i = 0; i < v.getCount(); i++) {
					this.revokedList.add(new CrlStore.RevokedEntry(v.getChild(i)));
				}

			}

			v = tbsCert.getChild(extraOffset);
			// Extensions are taken only from a context tag 160 holding exactly one child;
			// otherwise an empty Extensions object is built.
			if ((v == null) || ((v.getTag() & 0xFF) != 160) || (v.getCount() != 1)) {
				this.extensions = new Extensions(null);
			} else {
				this.extensions = new Extensions(v.getChild(0));
			}
			String tmpOid = Asn1Converter.toOid(vector.getChild(1).getChild(0));
			// The algorithm inside the to-be-signed list must equal the outer one, or parsing
			// fails.
			if (!StringUtil.sameValue(this.sigAlgOid, tmpOid)) {
				throw new CryptoException(StringUtil.concatStrings("Input data cannot be coded as a valid CRL.", " [Non-matching signature algorithms in CRL]"));
			}
			byte[] signature = vector.getChild(2).getValue();
			// skip the unused-bits byte of the BIT STRING
			this.signature = new byte[signature.length - 1];
			BufferCopier.copy(Group.wrap(signature), 1, Group.wrap(this.signature), 0, this.signature.length);
		} catch (BaseException e) {
			throw new CryptoException("Input data cannot be coded as a valid CRL.");
		}
	}

	private String getDigestAlgorithm() {
		// Index 0 and index 3 both map to SHA1; any OID not in the table throws.
		int algIndex = SIGNATURE_ALGORITHMS.indexOf(sigAlgOid);
		switch (algIndex) {
		case 1:
			return "MD2";
		case 2:
			return "MD5";
		case 0:
		case 3:
			return "SHA1";
		}
		throw new CryptoException(StringUtil.concatStrings("Unsupported hash algorithm: ", sigAlgOid));
	}

	private boolean verifyDsaSignature(DsaPublicKey signer) {
		if (!"1.2.840.10040.4.3".equals(sigAlgOid)) {
			throw new CryptoException(StringUtil.concatStrings("Unsupported hash algorithm: ", sigAlgOid));
		}
		DsaSignatureVerifier verifier = new DsaSignatureVerifier(signer);
		verifier.setHashAlgorithm("SHA1");
		// For DSA the stored signature bytes are parsed as a two-element structure holding r and
		// s; any other count fails the check without throwing.
		ByteVector coded = new ByteVector(this.signature);
		if (coded.getCount() != 2) {
			return false;
		}
		// r and s are packed into two 20-byte halves
		byte[] a = coded.getChild(0).getValue();
		byte[] b = coded.getChild(1).getValue();
		byte[] array = new byte[40];
		// Longer values keep only their last 20 bytes and shorter ones are left-padded with zeros.
		// For example, a 21-byte r skips its first byte and fills 0–19, and a 19-byte s gets a
		// target offset of max(20, 21) = 21, filling 21–39.
		int arrOffset = MathUtil.maxInt(0, a.length - 20);
		int num = MathUtil.maxInt(0, 20 - a.length);
		BufferCopier.copy(Group.wrap(a), arrOffset, Group.wrap(array), num, a.length - arrOffset);
		arrOffset = MathUtil.maxInt(0, b.length - 20);
		num = MathUtil.maxInt(20, 40 - b.length);
		BufferCopier.copy(Group.wrap(b), arrOffset, Group.wrap(array), num, b.length - arrOffset);

		return verifier.verifySignature(getEncoded(), array);
	}

	private boolean verifyWithSigner(RSA signer) {
		RsaMd5Sha1Verifier verifier = new RsaMd5Sha1Verifier(signer);
		verifier.setHashAlgorithm(getDigestAlgorithm());
		return verifier.verify(getEncoded(), this.signature);
	}

	public Extensions getExtensions() {
		return extensions;
	}

	public CrlStore.RevokedEntry getRevokedCertificate(SignedCertificate x509) {
		if (x509 == null) {
			throw new ArgumentNullException("x509");
		}
		return findRevokedBySerial(x509.getSerialNumber());
	}

	public boolean verify(AsymmetricAlgorithm publicKey) {
		if (publicKey == null) {
			throw new ArgumentNullException("aa");
		}
		if ((publicKey instanceof RSA)) {
			return verifyWithSigner((RSA) publicKey);
		}
		if ((publicKey instanceof DsaPublicKey)) {
			return verifyDsaSignature((DsaPublicKey) publicKey);
		}
		throw new NotSupportedException(StringUtil.concatStrings("Unknown Asymmetric Algorithm ", publicKey.toString()));
	}

	/**
	 * The result is the digest of the to-be-signed list, not the DER bytes. It is computed once,
	 * so getDigestAlgorithm throws on the first call for an unsupported OID.
	 */
	public byte[] getEncoded() {
		if (encoded == null) {
			ByteVector builder = new ByteVector(this.encodedCrl);
			builder = builder.getChild(0);
			byte[] encodedTbsCertList = builder.toByteArray();
			encoded = CipherEngine.getInstance(getDigestAlgorithm()).computeHash(encodedTbsCertList);
		}
		return encoded;
	}

	/**
	 * Linear scan that returns the first entry whose serial matches byte for byte with equal
	 * length, or null when none does. Entries store their serials reversed, so the argument must
	 * be in that same order.
	 */
	public CrlStore.RevokedEntry findRevokedBySerial(byte[] serialNumber) {
		if (serialNumber == null) {
			throw new ArgumentNullException("serialNumber");
		}
		for (int i = 0; i < this.revokedList.size(); i++) {
			CrlStore.RevokedEntry item = (CrlStore.RevokedEntry) this.revokedList.getItem(i);
			byte[] cmpNumber = item.getSerialNumber();
			if ((cmpNumber != null) && (serialNumber.length == cmpNumber.length)) {
				boolean identical = true;

				for (int j = 0; j < serialNumber.length; j++) {
					if (serialNumber[j] != cmpNumber[j]) {
						identical = false;
						break;
					}
				}

				if (identical) {
					return item;
				}
			}
		}
		return null;
	}

	public DateTime2 getNextUpdate() {
		return this.nextUpdate;
	}

	public String getIssuerName() {
		return this.issuer;
	}

	public static class RevokedEntry {
		private DateTime2 revocationDate = new DateTime2();
		private byte[] serialNumber;
		private Extensions extensions;

		RevokedEntry(ByteVector revokedItem) {
			this.serialNumber = revokedItem.getChild(0).getValue();
			// The serial is reversed in place, and findRevokedBySerial compares against this
			// order.
			ArrayUtils2.reverse(this.serialNumber);
			this.revocationDate = Asn1Converter.parseTime(revokedItem.getChild(1));
			this.extensions = new Extensions(revokedItem.getChild(2));
		}

		public Extensions getExtensions() {
			return this.extensions;
		}

		public byte[] getSerialNumber() {
			// A copy is returned so callers cannot change the stored serial used by lookups.
			return this.serialNumber.clone();
		}

		public DateTime2 getRevocationDate() {
			return this.revocationDate;
		}
	}
}
