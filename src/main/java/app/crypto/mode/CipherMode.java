/*
 * Protects records with symmetric ciphers and keyed digests. setSettings must come before init,
 * which builds an encryptor and a separate decryptor plus primary and secondary digest engines
 * from the session's keys and IVs. Which key set does which job depends on whether settings is a
 * CacheEntry. encryptParts concatenates two parts, pads them and encrypts them in place.
 * decryptAndSplit reverses this into a body and a trailing tag of getBlockLength bytes. deriveKey
 * and combineKeys expand a secret to a requested length, and combineKeys XORs two differently
 * digested expansions.
 */
package app.crypto.mode;

import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.bytes.util.BufferCopier;
import app.crypto.primitives.AesAlgorithm;
import app.crypto.primitives.AltMacFactory;
import app.crypto.primitives.BlockCipher;
import app.crypto.primitives.CipherEngine;
import app.crypto.primitives.CryptoTransform;
import app.crypto.primitives.DES;
import app.crypto.primitives.DigestAlgorithm;
import app.crypto.primitives.OsInfo;
import app.crypto.primitives.SymmetricAlgorithm;
import app.crypto.primitives.SymmetricCipher;
import app.crypto.rsa.RsaCipher;
import app.crypto.rsa.RsaEngine;
import app.text.encoding.codecs.CodePageEncoding;
import app.util.hash.ValueConverter;

public abstract class CipherMode {

	public static byte[] EMPTY = new byte[0];
	private short algorithmId;
	private String name;
	private int engineType;
	private int keyVariant;
	private int digestKind;
	private boolean streaming;
	private int paddingMode;
	private byte sizeA;
	private byte sizeB;
	private short flags;
	private byte sizeC;
	private byte sizeD;
	private int totalSize;
	private SymmetricCipher cipherAlg;
	private SymmetricCipher auxCipherAlg;
	private CryptoTransform decryptor;
	private CryptoTransform encryptor;
	private BlockCipher primaryCipher;
	private BlockCipher secondaryCipher;
	private SessionContext2 settings;

	public CipherMode(short algorithmId, String name, int engineType, int keyVariant, int digestKind, boolean streaming, boolean padded, byte sizeA, byte sizeB, short flags, byte sizeC, byte sizeD) {
		this.algorithmId = algorithmId;
		this.name = name;
		this.engineType = engineType;
		this.keyVariant = keyVariant;
		this.digestKind = digestKind;
		this.streaming = streaming;
		// paddingMode stays 0 unless padded. Value 1 turns on padding in encryptParts and
		// decryptAndSplit and cipher configuration in init.
		if (padded) {
			paddingMode = 1;
		}
		this.sizeA = sizeA;
		this.sizeB = sizeB;
		this.flags = flags;
		this.sizeC = sizeC;
		this.sizeD = sizeD;
		// Twice the sum of sizeA, the tag length and sizeC. With converted values sizeA 20, sizeC
		// 16 and keyVariant 0 (tag 16), this is (20+16+16)*2 = 104.
		totalSize = (ValueConverter.toInt(sizeA, 6) + getBlockLength() + ValueConverter.toInt(this.sizeC, 6)) << 1;
	}

	/**
	 * Writes big-endian, most significant byte first. The guard only rejects offsets that leave
	 * fewer than 8 bytes before the end.
	 */
	static void writeLong(byte[] bytes, int offset, long value) {
		if (offset > bytes.length - 8) {
			throw new ArgumentRangeException("offset");
		}
		bytes[offset] = ValueConverter.toByte(value >> 56, 12);
		bytes[offset + 1] = ValueConverter.toByte(value >> 48, 12);
		bytes[offset + 2] = ValueConverter.toByte(value >> 40, 12);
		bytes[offset + 3] = ValueConverter.toByte(value >> 32, 12);
		bytes[offset + 4] = ValueConverter.toByte(value >> 24, 12);
		bytes[offset + 5] = ValueConverter.toByte(value >> 16, 12);
		bytes[offset + 6] = ValueConverter.toByte(value >> 8, 12);
		bytes[offset + 7] = ValueConverter.toByte(value, 12);
	}

	/**
	 * Big-endian two-byte form of writeLong, with the same end-of-array guard.
	 */
	static void writeShort(byte[] bytes, int offset, short value) {
		if (offset > bytes.length - 2) {
			throw new ArgumentRangeException("offset");
		}
		bytes[offset] = ValueConverter.toByte(value >> 8, 9);
		bytes[offset + 1] = ValueConverter.toByte(value, 7);
	}

	public byte getSizeC() {
		return sizeC;
	}

	public int getDerivedSize() {
		return totalSize;
	}

	/**
	 * Decrypts in place, overwriting data. The decrypted layout is body, then tag, then padding
	 * whose last byte is the pad count. Example: 48 bytes, 16-byte tag, last byte 3 gives 48-16 =
	 * 32, minus 4 = 28. The body is bytes 0–27 and the tag is bytes 28–43.
	 */
	public void decryptAndSplit(byte[] data, byte[][] body, byte[][] tag) {
		decryptor.transformBlock(data, 0, data.length, data, 0);
		int bodyLength = data.length - getBlockLength();
		if (bodyLength < 0) {
			throw new ArgumentRangeException("data");
		}
		// Removes the pad count plus the count byte itself, and only when padding is on and a body
		// remains.
		if (getPaddingMode() == 1 && bodyLength > 0) {
			int padLen = ValueConverter.toInt(data[data.length - 1], 6);
			if (padLen + 1 > bodyLength) {
				// Out-of-range padding is handled as zero-length padding so the record fails the MAC check like any other.
				padLen = 0;
			}
			bodyLength -= padLen + 1;
		}
		// Results are handed back through the first slot of each one-element array.
		body[0] = new byte[bodyLength];
		tag[0] = new byte[getBlockLength()];
		BufferCopier.copy(Group.wrap(data), 0, Group.wrap(body[0]), 0, body[0].length);
		BufferCopier.copy(Group.wrap(data), body[0].length, Group.wrap(tag[0]), 0, tag[0].length);
	}

	public void setSettings(SessionContext2 value) {
		settings = value;
	}

	public int getPaddingMode() {
		return paddingMode;
	}

	public abstract void applyKey(byte[] key);

	// Expands the secret to the requested length by chaining keyed digests over the seed.
	public byte[] deriveKey(CipherEngine engine, byte[] password, byte[] salt, int length) {
		// Rounds up, so a length of 40 with a 16-byte digest runs 3 rounds. The 48 produced bytes
		// are then cut to 40.
		int blockSize = engine.getBlockBits() / 8;
		int blockCount = length / blockSize;
		if (length % blockSize > 0) {
			++blockCount;
		}
		CipherEngine prf = new RsaEngine(engine, password);
		TlsDataStream output = new TlsDataStream();
		// blocks[0] is the salt and each later entry is the keyed digest of the one before. Every
		// output chunk is the keyed digest of that entry followed by the salt.
		byte[][] blocks = new byte[blockCount + 1][];
		blocks[0] = salt;
		for (int counter = 1; counter <= blockCount; ++counter) {
			TlsDataStream block = new TlsDataStream();
			int prev = counter - 1;
			prf.update(blocks[prev], 0, blocks[prev].length);
			blocks[counter] = prf.finish();
			block.writeAll(blocks[counter]);
			block.writeAll(salt);
			// getPosition gives how many bytes were written, so only the filled part of the buffer
			// is digested.
			prf.update(block.toByteArray(), 0, ValueConverter.toInt(block.getPosition(), 11));
			output.writeAll(prf.finish());
			block.reset();
		}
		byte[] result = new byte[length];
		BufferCopier.copy(Group.wrap(output.toByteArray()), 0, Group.wrap(result), 0, length);
		output.reset();
		return result;
	}

	public abstract byte[] encryptBlock(byte index, byte[] input);

	public abstract byte[] decryptBlock(byte index, byte[] input);

	protected final BlockCipher getSecondaryCipher() {
		return secondaryCipher;
	}

	public short getAlgorithmId() {
		return algorithmId;
	}

	/**
	 * Tag length: 16 for keyVariant 0, 20 for keyVariant 2. Any other variant gives 0, which
	 * leaves decryptAndSplit an empty tag.
	 */
	public int getBlockLength() {
		switch (keyVariant) {
			case 0:
				return 16;

			case 2:
				return 20;

			default:
				return 0;
		}
	}

	public byte[] getHeader() {
		SessionContext2 session = settings;
		// The cast throws ClassCastException when settings is not a CacheEntry.
		CacheEntry entry = (CacheEntry) session;
		byte[] header = session.allocate(48);
		// The retry count goes into the first two bytes, high byte first. The other 46 bytes stay
		// as allocate returned them.
		header[0] = ValueConverter.toByte(entry.getRetryCount() >> 8, 9);
		header[1] = ValueConverter.toByte(entry.getRetryCount(), 7);
		return header;
	}

	public boolean isStreaming() {
		return streaming;
	}

	public byte getSizeA() {
		return sizeA;
	}

	public byte[] encryptParts(byte[] first, byte[] second) {
		int total = first.length + second.length;
		int padCount;
		// The extra byte holds the pad count. The pad count brings the total to a multiple of
		// sizeD. Example: parts of 5 and 16 bytes with sizeD 8 give 22, so the pad count is 2 and
		// the total is 24.
		if (getPaddingMode() == 1) {
			total += 1;
			padCount = ValueConverter.toInt(sizeD, 6) - (total % ValueConverter.toInt(sizeD, 6));
			// When the total is already aligned, no pad bytes are added. The final byte then stays
			// 0 from the new array, which decryptAndSplit reads as no padding.
			if (padCount == ValueConverter.toInt(sizeD, 6)) {
				padCount = 0;
			}
			total += padCount;
		} else {
			padCount = 0;
		}
		byte[] out = new byte[total];
		BufferCopier.copy(Group.wrap(first), 0, Group.wrap(out), 0, first.length);
		BufferCopier.copy(Group.wrap(second), 0, Group.wrap(out), first.length, second.length);
		if (padCount > 0) {
			int start = first.length + second.length;
			// Fills the pad bytes and the trailing count byte with the pad count: padCount+1
			// positions.
			for (int i = start; i < start + padCount + 1; i++) {
				out[i] = ValueConverter.toByte(padCount, 9);
			}
		}
		encryptor.transformBlock(out, 0, total, out, 0);
		return out;
	}

	public String getName() {
		return name;
	}

	/**
	 * Digest engine matching the tag length. For other variants it returns null, and init passes
	 * that null to RsaEngine.
	 */
	final CipherEngine createEngine() {
		switch (keyVariant) {
			case 0:
				return DigestAlgorithm.getMd5();

			case 2:
				return AltMacFactory.create();

			default:
				return null;
		}
	}

	public SessionContext2 getSettings() {
		return settings;
	}

	protected final BlockCipher getPrimaryCipher() {
		return primaryCipher;
	}

	// Splits the secret into two halves, expands each with a different digest and XORs the results.
	public byte[] combineKeys(byte[] data, String text, byte[] salt, int length) {
		// Rounds up, so for odd lengths both halves share the middle byte. With 5 bytes, low takes
		// bytes 0–2 and high takes bytes 2–4.
		int half = data.length >> 1;
		if ((data.length & 1) == 1) {
			++half;
		}
		TlsDataStream seedStream = new TlsDataStream();
		// The seed is the ASCII form of text followed by the salt. Both halves are expanded with
		// it before the byte-wise XOR.
		seedStream.writeAll(CodePageEncoding.getAscii().encode2(text));
		seedStream.writeAll(salt);
		byte[] seed = seedStream.toByteArray();
		seedStream.reset();
		byte[] low = new byte[half];
		BufferCopier.copy(Group.wrap(data), 0, Group.wrap(low), 0, half);
		byte[] high = new byte[half];
		BufferCopier.copy(Group.wrap(data), data.length - half, Group.wrap(high), 0, half);
		byte[] keyA = deriveKey(DigestAlgorithm.getMd5(), low, seed, length);
		byte[] keyB = deriveKey(AltMacFactory.create(), high, seed, length);
		byte[] mixed = new byte[length];
		for (int i = 0; i < length; ++i) {
			mixed[i] = ValueConverter.toByte(ValueConverter.toInt(keyA[i], 6) ^ ValueConverter.toInt(keyB[i], 6), 9);
		}
		return mixed;
	}

	public abstract void onReady();

	public int getDigestKind() {
		return digestKind;
	}

	public byte getSizeB() {
		return sizeB;
	}

	public void init() {
		// engineType selects the algorithm. Values other than 0, 2, 3, 4 or 6 leave cipherAlg
		// unset.
		switch (engineType) {
			case 0:
				cipherAlg = DES.create();
				break;

			case 3:
				cipherAlg = new RsaCipher();
				break;

			case 4:
				cipherAlg = SymmetricAlgorithm.getRijndael();
				break;

			case 6:
				cipherAlg = OsInfo.create();
				break;

			case 2:
				cipherAlg = AesAlgorithm.create();
				break;
		}
		switch (paddingMode) {
			case 1:
				cipherAlg.setMode(paddingMode);
				cipherAlg.setPadding(1);
				// sizeB and sizeD are byte counts, shifted left by 3 to give the bit sizes the
				// algorithm expects.
				cipherAlg.setKeySize(ValueConverter.toInt(sizeB, 6) << 3);
				cipherAlg.setBlockSize(ValueConverter.toInt(sizeD, 6) << 3);

				break;
		}
		// A CacheEntry encrypts with key and IV A and decrypts with B, and the other side does the
		// reverse. This way each side's encryptor matches the peer's decryptor.
		if (ValueConverter.isInstanceOf(settings, CacheEntry.class)) {
			cipherAlg.setKey(settings.getKeyA());
			cipherAlg.setIV(settings.getIvA());
		} else {
			cipherAlg.setKey(settings.getKeyB());
			cipherAlg.setIV(settings.getIvB());
		}

		encryptor = cipherAlg.createEncryptor();

		// Each branch fills only one digest engine here. The other one is assigned after the
		// decryptor is built.
		if (ValueConverter.isInstanceOf(settings, CacheEntry.class)) {
			secondaryCipher = new RsaEngine(createEngine(), settings.getSpec().getSizeOne());
		} else {
			primaryCipher = new RsaEngine(createEngine(), settings.getSpec().getSizeTwo());
		}
		// A second algorithm instance is used for decryption, so the encryptor and decryptor keep
		// separate key and IV state.
		switch (engineType) {
			case 0:
				auxCipherAlg = DES.create();
				break;

			case 3:
				auxCipherAlg = new RsaCipher();
				break;

			case 4:
				auxCipherAlg = SymmetricAlgorithm.getRijndael();
				break;

			case 6:
				auxCipherAlg = OsInfo.create();
				break;

			case 2:
				auxCipherAlg = AesAlgorithm.create();
				break;
		}
		switch (paddingMode) {
			case 1:
				auxCipherAlg.setMode(paddingMode);
				auxCipherAlg.setPadding(1);
				auxCipherAlg.setKeySize(ValueConverter.toInt(sizeB, 6) << 3);
				auxCipherAlg.setBlockSize(ValueConverter.toInt(sizeD, 6) << 3);
				break;
		}

		if (ValueConverter.isInstanceOf(settings, CacheEntry.class)) {
			auxCipherAlg.setKey(settings.getKeyB());
			auxCipherAlg.setIV(settings.getIvB());
		} else {
			auxCipherAlg.setKey(settings.getKeyA());
			auxCipherAlg.setIV(settings.getIvA());
		}

		decryptor = auxCipherAlg.createDecryptor();

		// This mirrors the earlier choice: CacheEntry gets primary from getSizeTwo and secondary
		// from getSizeOne, and other settings get the reverse.
		if (ValueConverter.isInstanceOf(settings, CacheEntry.class)) {
			primaryCipher = new RsaEngine(createEngine(), settings.getSpec().getSizeTwo());
		} else {
			secondaryCipher = new RsaEngine(createEngine(), settings.getSpec().getSizeOne());
		}

	}

}
