/*
 * Derives key material and builds record MACs using a two-stage keyed MD5 construction with fixed
 * pad bytes. computeHmac hashes a label, a secret and a seed, then hashes the secret with that
 * result. reseed and deriveKeys call it repeatedly with growing letter labels to stretch its
 * output. buildHeaderMac and buildBodyMac wrap one record in an inner and an outer hash, using a
 * secret, the pads and an 11-byte sequence block. Every method reads and writes through state(),
 * so its result depends on what earlier calls stored there.
 */
package app.crypto.mode;

import app.bytes.util.BufferCopier;
import app.bytes.util.CharCategories;
import app.bytes.util.Group;
import app.bytes.util.StringUtil;
import app.crypto.primitives.AltMacFactory;
import app.crypto.primitives.DigestAlgorithm;
import app.crypto.primitives.HashFunction;
import app.text.encoding.codecs.CodePageEncoding;
import app.util.hash.ValueConverter;

final class HmacPrng extends CipherMode {
	/**
	 * A scratch block allocated on the first MAC call and overwritten by every later header or
	 * body MAC, so both MAC methods share it.
	 */
	private byte[] counterBlock;
	private byte[] ipadKey;
	private byte[] opadKey;

	public HmacPrng(short cipher_id, String cipher_name, int iter, int bits, int block_size, boolean sign, boolean fp, byte count_bytes, byte iter_bytes, short mac_id, byte key_bytes, byte iv_bytes) {
		super(cipher_id, cipher_name, iter, bits, block_size, sign, fp, count_bytes, iter_bytes, mac_id, key_bytes, iv_bytes);
		int bytes = 0;
		// bits selects the pad length: 0 gives 48 pad bytes, and any other value gives 40.
		if (bits == 0) {
			bytes = 48;
		} else {
			bytes = 40;
		}
		this.ipadKey = new byte[bytes];
		this.opadKey = new byte[bytes];
		// Both pads have the same length and are filled once here; the MAC methods only read them.
		for (int i = 0; i < bytes; ++i) {
			ipadKey[i] = 0x36;
			opadKey[i] = 0x5c;
		}
	}

	/* Inner hash over label, secret and seed, outer MD5 hash over secret and the inner result. */
	private static byte[] computeHmac(final byte[] secret, final String label, final byte[] seed) {
		final HashFunction md5 = DigestAlgorithm.getMd5();
		final HashFunction md5_alt = AltMacFactory.create();
		final TlsDataStream output = new TlsDataStream();
		// ASCII encoding turns each letter of a label into exactly one byte.
		output.writeAll(CodePageEncoding.getAscii().encode2(label));
		output.writeAll(secret);
		output.writeAll(seed);
		byte[] temp = md5_alt.doFinal(output.toByteArray(), 0, ValueConverter.toInt(output.getPosition(), 11));
		output.reset();
		output.writeAll(secret);
		output.writeAll(temp);
		temp = md5.doFinal(output.toByteArray(), 0, ValueConverter.toInt(output.getPosition(), 11));
		output.reset();
		return temp;
	}

	@Override
	public final void reseed(final byte[] primary) {
		final TlsDataStream result = new TlsDataStream();
		// The three calls share the secret and seed and differ only in the label. The new key is
		// therefore three hash outputs joined together, for example 48 bytes if each output is 16.
		result.writeAll(computeHmac(primary, "A", this.state().getSeed()));
		result.writeAll(computeHmac(primary, "BB", this.state().getSeed()));
		result.writeAll(computeHmac(primary, "CCC", this.state().getSeed()));
		this.state().setKey(result.toByteArray());
	}

	@Override
	public final byte[] buildHeaderMac(final byte type, final byte[] plain_text) {
		final HashFunction primary = this.createMac();
		final byte[] file = this.state().getDigest().getBytes();
		// Inner hash input order is the digest secret, the inner pad, the sequence block, then the
		// payload.
		primary.process(file, 0, file.length, file, 0);
		primary.process(ipadKey, 0, ipadKey.length, ipadKey, 0);
		if (counterBlock == null) {
			counterBlock = new byte[11];
		}
		long counter = 0;
		// The counter source depends on the state's type: a CacheEntry supplies getLongCounter,
		// and any other state supplies getCounter.
		if (ValueConverter.isInstanceOf(this.state(), CacheEntry.class)) {
			counter = this.state().getLongCounter();
		} else {
			counter = this.state().getCounter();
		}
		// Block layout is bytes 0 to 7 for the counter, byte 8 for the record type, and bytes 9
		// and 10 for the payload length.
		CipherMode.writeLong(counterBlock, 0, counter);
		counterBlock[8] = type;
		CipherMode.writeShort(counterBlock, 9, ValueConverter.toShort(plain_text.length, 9));
		primary.process(counterBlock, 0, counterBlock.length, counterBlock, 0);
		primary.process(plain_text, 0, plain_text.length, plain_text, 0);
		primary.update(CipherMode.EMPTY, 0, 0);
		final byte[] digest = primary.doFinal();
		// Resetting lets the same MAC object compute the outer hash over the secret, the outer pad
		// and the inner digest.
		primary.reset();
		primary.process(file, 0, file.length, file, 0);
		primary.process(opadKey, 0, opadKey.length, opadKey, 0);
		primary.process(digest, 0, digest.length, digest, 0);
		primary.update(CipherMode.EMPTY, 0, 0);
		return primary.doFinal();
	}

	@Override
	public final byte[] buildBodyMac(final byte type, final byte[] output) {
		final HashFunction primary = this.createMac();
		// Same construction as buildHeaderMac, but keyed by the hashed digest instead of the plain
		// one.
		final byte[] file = this.state().getHashedDigest().getBytes();
		primary.process(file, 0, file.length, file, 0);
		primary.process(ipadKey, 0, ipadKey.length, ipadKey, 0);
		if (counterBlock == null) {
			counterBlock = new byte[11];
		}
		long counter = 0;
		// The counter choice is the reverse of buildHeaderMac: a CacheEntry supplies getCounter
		// here, and other states supply getLongCounter.
		if (ValueConverter.isInstanceOf(this.state(), CacheEntry.class)) {
			counter = this.state().getCounter();
		} else {
			counter = this.state().getLongCounter();
		}
		CipherMode.writeLong(counterBlock, 0, counter);
		counterBlock[8] = type;
		CipherMode.writeShort(counterBlock, 9, ValueConverter.toShort(output.length, 9));
		primary.process(counterBlock, 0, counterBlock.length, counterBlock, 0);
		primary.process(output, 0, output.length, output, 0);
		primary.update(CipherMode.EMPTY, 0, 0);
		final byte[] digest = primary.doFinal();
		primary.reset();
		primary.process(file, 0, file.length, file, 0);
		primary.process(opadKey, 0, opadKey.length, opadKey, 0);
		primary.process(digest, 0, digest.length, digest, 0);
		primary.update(CipherMode.EMPTY, 0, 0);
		return primary.doFinal();
	}

	@Override
	public final void deriveKeys() {
		final TlsDataStream fingerprint = new TlsDataStream();
		/* Labels run "A", "BB", "CCC", ... until enough key material is produced */
		for (int ch = 'A', i = 1; fingerprint.getPosition() < this.getOutputLength(); ++ch, ch = (char)ch, ++i) {
			String msg = StringUtil.EMPTY;
			for (int j = 0; j < i; ++j) {
				msg = StringUtil.concat(msg, CharCategories.toStringOfChar((char)ch));
			}
			final byte[] temp = computeHmac(this.state().getSalt(), msg.toString(), this.state().getSecondarySeed());
			// The last block is cut so the stream ends at exactly getOutputLength(). In the
			// 40-byte example, the third block adds only 40-32=8 bytes.
			fingerprint.write(temp, 0, fingerprint.getPosition() + temp.length > this.getOutputLength() ? this.getOutputLength() - ValueConverter.toInt(Long.valueOf(fingerprint.getPosition()), 11) : temp.length);
		}
		final TlsDataStream output = new TlsDataStream(fingerprint.toByteArray());
		// The stream is consumed in a fixed order: two hash-length values, then the seed and IV of
		// getCountBytes() each, then optionally primary and secondary. getOutputLength() must
		// cover all of them.
		this.state().getStore().setFirst(output.readBytes(this.getHashLength()));
		this.state().getStore().setSecond(output.readBytes(this.getHashLength()));
		this.state().setSeed(output.readBytes(ValueConverter.toInt(this.getCountBytes(), 6)));
		this.state().setIv(output.readBytes(ValueConverter.toInt(this.getCountBytes(), 6)));
		// Without the extended flag, primary and secondary come straight from the stream, or are
		// set empty when the iteration count is zero.
		if (!this.isExtended()) {
			if (ValueConverter.toInt(Byte.valueOf(this.getIterations()), 6) != 0) {
				this.state().setPrimary(output.readBytes(ValueConverter.toInt(this.getIterations(), 6)));
				this.state().setSecondary(output.readBytes(ValueConverter.toInt(this.getIterations(), 6)));
			} else {
				this.state().setPrimary(CipherMode.EMPTY);
				this.state().setSecondary(CipherMode.EMPTY);
			}
		} else {
			// In the extended path, the seed is replaced by MD5 of the key plus the old seed, and
			// the IV by MD5 of the private key plus the secondary seed. Both are truncated to
			// getExpandedLength().
			final HashFunction md5 = DigestAlgorithm.getMd5();
			final byte[] kdf = new byte[md5.getBitLength() >> 3];
			md5.process(this.state().getKey(), 0, this.state().getKey().length, kdf, 0);
			md5.update(this.state().getSeed(), 0, this.state().getSeed().length);
			final byte[] new_seed = new byte[this.getExpandedLength()];
			BufferCopier.copy(Group.wrap(md5.doFinal()), 0, Group.wrap(new_seed), 0, ValueConverter.toInt(this.getExpandedLength(), 6));
			md5.reset();
			md5.process(this.state().getPrivateKey(), 0, this.state().getPrivateKey().length, kdf, 0);
			md5.update(this.state().getSecondarySeed(), 0, this.state().getSecondarySeed().length);
			final byte[] new_iv = new byte[this.getExpandedLength()];
			BufferCopier.copy(Group.wrap(md5.doFinal()), 0, Group.wrap(new_iv), 0, ValueConverter.toInt(this.getExpandedLength(), 6));
			// The new seed and IV are stored only after both hashes are done, so the IV hash still
			// reads the values derived from the stream.
			this.state().setSeed(new_seed);
			this.state().setIv(new_iv);
			if (ValueConverter.toInt(this.getIterations(), 6) > 0) {
				md5.reset();
				byte[] encrypted = md5.doFinal(this.state().getSeed(), 0, this.state().getSeed().length);
				this.state().setPrimary(new byte[this.getIterations()]);
				BufferCopier.copy(Group.wrap(encrypted), 0, Group.wrap(this.state().getRawKey()), 0, ValueConverter.toInt(this.getIterations(), 6));
				md5.reset();
				encrypted = md5.doFinal(this.state().getSecondarySeed(), 0, this.state().getSecondarySeed().length);
				this.state().setSecondary(new byte[this.getIterations()]);
				BufferCopier.copy(Group.wrap(encrypted), 0, Group.wrap(this.state().getPublicKey()), 0, ValueConverter.toInt(this.getIterations(), 6));
			} else {
				this.state().setPrimary(CipherMode.EMPTY);
				this.state().setSecondary(CipherMode.EMPTY);
			}
		}
		// Runs after every key field in state() has been set, so it sees the final derived values.
		ProtocolVersion.apply(this.state());
		output.reset();
		fingerprint.reset();
	}
}
