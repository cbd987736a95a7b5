/*
 * Computes a SHA-512 hash over 64-bit UnsignedLong words. Input enters through writeBlock, gathers
 * 8 bytes at a time into a word, and every 16 words are run through processBlock. digestFinal pads
 * the message, appends the length and writes out 64 bytes. A byte count, split into a low and a
 * high part, goes with the data so the bit length can be added at the end; the state is reset
 * after every digest.
 */
package app.crypto.primitives;

import app.bytes.util.UnsignedLong;

public class Sha512Digest extends Sha512 {

	/**
	 * The first 16 slots hold the words of the current block and the rest are filled during
	 * expansion; every slot is zeroed after each block.
	 */
	private UnsignedLong[] messageSchedule;
	/**
	 * Collects bytes until a full 8-byte word is formed; bufferOffset counts how many are held.
	 */
	private byte[] xBuf;
	/**
	 * All 64 bits set. ANDing with it after additions and shifts keeps results in 64 bits, and XOR
	 * with it gives the bitwise NOT.
	 */
	private UnsignedLong mask;
	private int bufferOffset;
	/**
	 * Number of words of the current block already placed in messageSchedule.
	 */
	private int wordIndex;
	/**
	 * Counts bytes, not bits; carryHighBits moves the top bits into bitCountHigh so that shifting
	 * left by 3 at the end loses nothing.
	 */
	private UnsignedLong bitCountLow;
	private UnsignedLong bitCountHigh;
	private UnsignedLong stateA;
	private UnsignedLong stateB;
	private UnsignedLong stateC;
	private UnsignedLong stateD;
	private UnsignedLong stateE;
	private UnsignedLong stateF;
	private UnsignedLong stateG;
	private UnsignedLong stateH;

	public Sha512Digest() {
		mask = new UnsignedLong(-1L);
		bitCountLow = new UnsignedLong("0");
		bitCountHigh = new UnsignedLong("0");
		xBuf = new byte[8];
		messageSchedule = new UnsignedLong[80];
		for (int i = 0; i < 80; i++) {
			messageSchedule[i] = new UnsignedLong("0");
		}
		initState(false);
	}

	private void updateByte(final byte b) {
		xBuf[bufferOffset++] = b;
		if (bufferOffset == xBuf.length) {
			addBlockWord(xBuf, 0);
			bufferOffset = 0;
		}
		// One byte is counted for each call, including the padding bytes written by digestFinal.
		bitCountLow = UnsignedLong.increment(bitCountLow);
	}

	private static void writeBigEndian(final UnsignedLong value, final byte[] output, final int outputOffset) {
		// Most significant byte first, for example 0x0102030405060708 becomes 01 02 03 04 05 06 07
		// 08.
		output[outputOffset] = (UnsignedLong.shiftRightUnsigned(value, 56)).byteValue();
		output[outputOffset + 1] = (UnsignedLong.shiftRightUnsigned(value, 48)).byteValue();
		output[outputOffset + 2] = (UnsignedLong.shiftRightUnsigned(value, 40)).byteValue();
		output[outputOffset + 3] = (UnsignedLong.shiftRightUnsigned(value, 32)).byteValue();
		output[outputOffset + 4] = (UnsignedLong.shiftRightUnsigned(value, 24)).byteValue();
		output[outputOffset + 5] = (UnsignedLong.shiftRightUnsigned(value, 16)).byteValue();
		output[outputOffset + 6] = (UnsignedLong.shiftRightUnsigned(value, 8)).byteValue();
		output[outputOffset + 7] = value.byteValue();
	}

	private UnsignedLong rotateRight64(UnsignedLong x, int n) {
		// Bits shifted out on the right return on the left. For n = 1 the value 1 becomes
		// 0x8000000000000000, and the mask drops bits above 64.
		x = UnsignedLong.or(UnsignedLong.shiftRightUnsigned(x, n), UnsignedLong.shiftLeft(x, 64 - n));
		x = UnsignedLong.and(x, mask);
		return x;
	}

	// Moves the bits above bit 61 of the byte count into the high counter.
	private void carryHighBits() {
		// For example, a low count of exactly 2^61 bytes adds 1 to the high count and leaves 0 in
		// the low count.
		if (UnsignedLong.isGreaterThan(bitCountLow, new UnsignedLong("0x1fffffffffffffffL"))) {
			bitCountHigh = UnsignedLong.add(bitCountHigh, UnsignedLong.shiftRightUnsigned(bitCountLow, 61));
			bitCountLow = UnsignedLong.and(bitCountLow, new UnsignedLong("0x1fffffffffffffffL"));
		}
	}

	/**
	 * The constructor passes false because its counters and buffers are already new; reset passes
	 * true to clear them as well.
	 */
	private void initState(boolean initCounts) {
		// These are the standard SHA-512 initial hash values.
		stateA = new UnsignedLong("0x6a09e667f3bcc908L");
		stateB = new UnsignedLong("0xbb67ae8584caa73bL");
		stateC = new UnsignedLong("0x3c6ef372fe94f82bL");
		stateD = new UnsignedLong("0xa54ff53a5f1d36f1L");
		stateE = new UnsignedLong("0x510e527fade682d1L");
		stateF = new UnsignedLong("0x9b05688c2b3e6c1fL");
		stateG = new UnsignedLong("0x1f83d9abfb41bd6bL");
		stateH = new UnsignedLong("0x5be0cd19137e2179L");
		if (initCounts) {
			bitCountLow = new UnsignedLong("0");
			bitCountHigh = new UnsignedLong("0");
			bufferOffset = 0;
			for (int i = 0; i < xBuf.length; i++) {
				xBuf[i] = 0;
			}
			wordIndex = 0;
			for (int i = 0; i < messageSchedule.length; i++) {
				messageSchedule[i] = new UnsignedLong("0");
			}
		}
	}

	private void processBlock() {
		// Carrying first keeps the byte count from outgrowing the low word as blocks go by.
		carryHighBits();
		// Expands the 16 message words into 80 using the small sigma functions, with rotations 19
		// and 61 plus a shift of 6, and rotations 1 and 8 plus a shift of 7.
		for (int i = 16; i <= 79; i++) {
			messageSchedule[i] = UnsignedLong.and(UnsignedLong.add(UnsignedLong.add(UnsignedLong.xor(UnsignedLong.xor(rotateRight64(messageSchedule[i - 2], 19), rotateRight64(messageSchedule[i - 2], 61)), UnsignedLong.shiftRightUnsigned(messageSchedule[i - 2], 6)), messageSchedule[i - 7]), UnsignedLong.add(UnsignedLong.xor(UnsignedLong.xor(rotateRight64(messageSchedule[i - 15], 1), rotateRight64(messageSchedule[i - 15], 8)), UnsignedLong.shiftRightUnsigned(messageSchedule[i - 15], 7)), messageSchedule[i - 16])), mask);
		}
		UnsignedLong a = stateA;
		UnsignedLong b = stateB;
		UnsignedLong c = stateC;
		UnsignedLong d = stateD;
		UnsignedLong e = stateE;
		UnsignedLong f = stateF;
		UnsignedLong g = stateG;
		UnsignedLong h = stateH;
		for (int i = 0; i <= 79; i++) {
			// t1 adds h, the big sigma of e, the choice (e AND f) XOR (NOT e AND g), the round
			// constant and the schedule word.
			UnsignedLong t1 = UnsignedLong.and(UnsignedLong.add(UnsignedLong.add(UnsignedLong.add(h, UnsignedLong.xor(UnsignedLong.xor(rotateRight64(e, 14), rotateRight64(e, 18)), rotateRight64(e, 41))), UnsignedLong.add(UnsignedLong.xor(UnsignedLong.and(e, f), UnsignedLong.and(UnsignedLong.xor(e, mask), g)), Sha512Constants.K[i])), messageSchedule[i]), mask);
			// t2 is the big sigma of a plus the majority of a, b and c.
			UnsignedLong t2 = UnsignedLong.and(UnsignedLong.add(UnsignedLong.xor(UnsignedLong.xor(rotateRight64(a, 28), rotateRight64(a, 34)), rotateRight64(a, 39)), UnsignedLong.xor(UnsignedLong.xor(UnsignedLong.and(a, b), UnsignedLong.and(a, c)), UnsignedLong.and(b, c))), mask);
			h = g;
			g = f;
			f = e;
			e = UnsignedLong.and(UnsignedLong.add(d, t1), mask);
			d = c;
			c = b;
			b = a;
			a = UnsignedLong.and(UnsignedLong.add(t1, t2), mask);
		}
		// Adding the working values into the chaining state ends the block.
		stateA = UnsignedLong.and(UnsignedLong.add(stateA, a), mask);
		stateB = UnsignedLong.and(UnsignedLong.add(stateB, b), mask);
		stateC = UnsignedLong.and(UnsignedLong.add(stateC, c), mask);
		stateD = UnsignedLong.and(UnsignedLong.add(stateD, d), mask);
		stateE = UnsignedLong.and(UnsignedLong.add(stateE, e), mask);
		stateF = UnsignedLong.and(UnsignedLong.add(stateF, f), mask);
		stateG = UnsignedLong.and(UnsignedLong.add(stateG, g), mask);
		stateH = UnsignedLong.and(UnsignedLong.add(stateH, h), mask);
		// Clearing the schedule means any slots left unwritten in the final block read as zero.
		wordIndex = 0;
		for (int i = 0; i < messageSchedule.length; i++) {
			messageSchedule[i] = new UnsignedLong("0");
		}
	}

	private void addBlockWord(final byte[] messageBlock, int messageOffset) {
		// Builds one big-endian word from 8 bytes. The & 255 turns each signed byte into 0 to 255
		// before it is shifted.
		messageSchedule[wordIndex++] = UnsignedLong.or(UnsignedLong.or(UnsignedLong.or(UnsignedLong.and(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(messageBlock[messageOffset] & 255)), 56), mask), UnsignedLong.and(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(messageBlock[(messageOffset + 1)] & 255)), 48), mask)), UnsignedLong.or(UnsignedLong.and(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(messageBlock[(messageOffset + 2)] & 255)), 40), mask), UnsignedLong.and(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(messageBlock[(messageOffset + 3)] & 255)), 32), mask))), UnsignedLong.or(UnsignedLong.or(UnsignedLong.and(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(messageBlock[(messageOffset + 4)] & 255)), 24), mask), UnsignedLong.and(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(messageBlock[(messageOffset + 5)] & 255)), 16), mask)), UnsignedLong.or(UnsignedLong.and(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(messageBlock[(messageOffset + 6)] & 255)), 8), mask), UnsignedLong.and(new UnsignedLong(String.valueOf(messageBlock[(messageOffset + 7)] & 255)), mask))));
		if (wordIndex == 16) {
			processBlock();
		}
	}

	@Override
	protected final void writeBlock(final byte[] input, int inputOffset, int length) {
		// First the pending word is completed one byte at a time until bufferOffset returns to 0,
		// so the next loop works on whole words.
		for (; bufferOffset != 0 && length > 0; --length) {
			updateByte(input[inputOffset]);
			++inputOffset;
		}
		// Takes whole words straight from the input while more than 8 bytes remain, so an exact 8
		// goes through the byte path. For example, with 5 bytes buffered and 20 bytes of input: 3
		// bytes fill the word, two words are taken directly, and 1 byte is buffered.
		while (length > xBuf.length) {
			addBlockWord(input, inputOffset);
			inputOffset += xBuf.length;
			length -= xBuf.length;
			// Words added directly skip updateByte, so their 8 bytes are counted here.
			bitCountLow = UnsignedLong.add(bitCountLow, new UnsignedLong(String.valueOf(xBuf.length)));
		}
		for (; length > 0; --length) {
			updateByte(input[inputOffset]);
			++inputOffset;
		}
	}

	@Override
	public void reset() {
		initState(true);
	}

	@Override
	protected final byte[] digestFinal() {
		carryHighBits();
		// The bit count is taken before padding, because updateByte keeps counting the padding
		// bytes.
		UnsignedLong bitCountLow = UnsignedLong.shiftLeft(this.bitCountLow, 3);
		UnsignedLong bitCountHigh = this.bitCountHigh;
		// Padding is one 0x80 byte and then zeros up to the next word boundary.
		updateByte((byte) 128);
		while (bufferOffset != 0) {
			updateByte((byte) 0);
		}
		// A block that already holds 15 words has no room for the two length words, so it is
		// processed and the length goes into a fresh zeroed block.
		if (wordIndex > 14) {
			processBlock();
		}
		messageSchedule[14] = bitCountHigh;
		messageSchedule[15] = bitCountLow;
		processBlock();
		byte[] output = new byte[64];
		writeBigEndian(stateA, output, 0);
		writeBigEndian(stateB, output, 8);
		writeBigEndian(stateC, output, 16);
		writeBigEndian(stateD, output, 24);
		writeBigEndian(stateE, output, 32);
		writeBigEndian(stateF, output, 40);
		writeBigEndian(stateG, output, 48);
		writeBigEndian(stateH, output, 56);
		// Resetting after output lets the same instance start a new hash.
		reset();
		return output;
	}

}
