/*
 * Computes a SHA-256 digest incrementally on top of CipherEngine. writeBlock() splits input into
 * 64-byte blocks: whole blocks go straight to compressBlock(), and any shorter tail waits in
 * buffer until more data arrives. compressBlock() folds each block into the eight-word hashState.
 * digestFinal() pads the buffered tail with 0x80, zeros and the big-endian bit length, compresses
 * the last one or two blocks and returns hashState as 32 big-endian bytes. Because digestFinal()
 * alters hashState, a new digest needs reset() first.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.digest;

import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.dictionary.GenericList;
import app.crypto.primitives.CipherEngine;

public final class HashDigest extends CipherEngine {
    /**
     * Per-round constants: round i of compressBlock() adds roundValues[i], so the table must hold
     * exactly 64 entries.
     */
    private static long[] roundValues = {0x428a2f98L, 0x71374491L, 0xb5c0fbcfL, 0xe9b5dba5L, 0x3956c25bL, 0x59f111f1L,
            0x923f82a4L, 0xab1c5ed5L, 0xd807aa98L, 0x12835b01L, 0x243185beL, 0x550c7dc3L, 0x72be5d74L, 0x80deb1feL,
            0x9bdc06a7L, 0xc19bf174L, 0xe49b69c1L, 0xefbe4786L, 0x0fc19dc6L, 0x240ca1ccL, 0x2de92c6fL, 0x4a7484aaL,
            0x5cb0a9dcL, 0x76f988daL, 0x983e5152L, 0xa831c66dL, 0xb00327c8L, 0xbf597fc7L, 0xc6e00bf3L, 0xd5a79147L,
            0x06ca6351L, 0x14292967L, 0x27b70a85L, 0x2e1b2138L, 0x4d2c6dfcL, 0x53380d13L, 0x650a7354L, 0x766a0abbL,
            0x81c2c92eL, 0x92722c85L, 0xa2bfe8a1L, 0xa81a664bL, 0xc24b8b70L, 0xc76c51a3L, 0xd192e819L, 0xd6990624L,
            0xf40e3585L, 0x106aa070L, 0x19a4c116L, 0x1e376c08L, 0x2748774cL, 0x34b0bcb5L, 0x391c0cb3L, 0x4ed8aa4aL,
            0x5b9cca4fL, 0x682e6ff3L, 0x748f82eeL, 0x78a5636fL, 0x84c87814L, 0x8cc70208L, 0x90befffaL, 0xa4506cebL,
            0xbef9a3f7L, 0xc67178f2L};
    /**
     * Chaining value carried from block to block; reset() reloads these same eight starting words.
     */
    private long[] hashState = {0x6a09e667L, 0xbb67ae85L, 0x3c6ef372L, 0xa54ff53aL, 0x510e527fL, 0x9b05688cL,
            0x1f83d9abL, 0x5be0cd19L};
    /**
     * Holds the part of the input that is shorter than one block; reset() allocates it at 64
     * bytes.
     */
    private byte[] buffer;
    /**
     * Number of bytes of buffer in use, kept in 0..63 between calls because a buffer that fills up
     * is compressed at once.
     */
    private int bufferLength;
    /**
     * Counts only bytes already compressed, so it is always a multiple of 64. digestFinal() adds the
     * buffered bytes itself.
     */
    private long byteCount;

    public HashDigest() {
        // 256 matches the eight 32-bit words that digestFinal() emits, which is 32 bytes.
        this.hashSize = 256;
        this.reset();
    }

    // SHA-256 compression of one 64-byte block starting at offset
    private void compressBlock(byte[] block, int offset) {
        long[] messageSchedule = new long[64];
        long a, b, c, d, e, f, g, h;
        a = this.hashState[0];
        b = this.hashState[1];
        c = this.hashState[2];
        d = this.hashState[3];
        e = this.hashState[4];
        f = this.hashState[5];
        g = this.hashState[6];
        h = this.hashState[7];
        // Rejects a block with fewer than 64 bytes from offset; the check runs before hashState
        // changes, so a failed call leaves the state as it was.
        if (offset + 64 > block.length) {
            throw new ArgumentRangeException("OutOfBound");
        }
        long[] words16 = new long[16];
        for (int i = 0; i < 16; i++) {
            // Reads four bytes per word, most significant first, so bytes 01 02 03 04 give
            // 0x01020304.
            words16[i] = ((long) (((block[offset++] & 0xFF) & 0xFFFFFFFFL & 0xFF) << 24) & 0xFFFFFFFFL) |
                    ((long) (((block[offset++] & 0xFF) & 0xFFFFFFFFL & 0xFF) << 16) & 0xFFFFFFFFL) |
                    ((long) ((block[offset++] & 0xFF) & 0xFFFFFFFFL & 0xFF) << 8 & 0xFFFFFFFFL) |
                    (block[offset++] & 0xFF) & 0xFFFFFFFFL & 0xFF;
        }
        System.arraycopy(words16, 0, messageSchedule, 0, 16);
        for (int i = 16; i < 64; i++) {
            // Each rotation is a right shift of the masked word ORed with a masked left shift; the
            // sums stay unwrapped here and are masked wherever a schedule word is read again.
            messageSchedule[i] = ((((messageSchedule[i - 2] & 0xFFFFFFFFL) >> 17 |
                    messageSchedule[i - 2] << 15 & 0xFFFFFFFFL) ^ ((messageSchedule[i - 2] & 0xFFFFFFFFL) >> 19 |
                    messageSchedule[i - 2] << 13 & 0xFFFFFFFFL) ^
                    (messageSchedule[i - 2] & 0xFFFFFFFFL) >> 10) + (messageSchedule[i - 7] & 0xFFFFFFFFL)) +
                    (((messageSchedule[i - 15] & 0xFFFFFFFFL) >> 7 | messageSchedule[i - 15] << 25 & 0xFFFFFFFFL) ^
                    ((messageSchedule[i - 15] & 0xFFFFFFFFL) >> 18 | messageSchedule[i - 15] << 14 & 0xFFFFFFFFL) ^
                    (messageSchedule[i - 15] & 0xFFFFFFFFL) >> 3) + (messageSchedule[i - 16] & 0xFFFFFFFFL);
        }
        for (int i = 0; i < 64; i++) {
            // t1 adds h, three rotations of e, the bits of f or g chosen by e, the round constant
            // and the schedule word.
            long t1 = (h & 0xFFFFFFFFL) + (((e & 0xFFFFFFFFL) >> 6 | e << 26 & 0xFFFFFFFFL) ^
                    ((e & 0xFFFFFFFFL) >> 11 | e << 21 & 0xFFFFFFFFL) ^ ((e & 0xFFFFFFFFL) >> 25 | e << 7 &
                    0xFFFFFFFFL)) + ((e & 0xFFFFFFFFL) & (f & 0xFFFFFFFFL) ^ (~e & 0xFFFFFFFFL) & (g & 0xFFFFFFFFL)) +
                    (roundValues[i] & 0xFFFFFFFFL) + (messageSchedule[i] & 0xFFFFFFFFL);
            // t2 is three rotations of a plus the bitwise majority of a, b and c.
            long t2 = (((a & 0xFFFFFFFFL) >> 2 | a << 30 & 0xFFFFFFFFL) ^ ((a & 0xFFFFFFFFL) >> 13 | a << 19 &
                    0xFFFFFFFFL) ^ ((a & 0xFFFFFFFFL) >> 22 | a << 10 & 0xFFFFFFFFL)) + ((a & 0xFFFFFFFFL) &
                    (b & 0xFFFFFFFFL) ^ (a & 0xFFFFFFFFL) & (c & 0xFFFFFFFFL) ^ (b & 0xFFFFFFFFL) &
                    (c & 0xFFFFFFFFL));
            t1 = t1 & 0xFFFFFFFFL;

            h = g;
            g = f;
            f = e;
            // e and a can exceed 32 bits here; the next round masks them before using them.
            e = (d & 0xFFFFFFFFL) + t1;
            d = c;
            c = b;
            b = a;
            t2 = t2 & 0xFFFFFFFFL;
            a = t1 + t2;
        }
        // These sums are not wrapped here. digestFinal() masks each word to 32 bits before output.
        this.hashState[0] = (this.hashState[0] & 0xFFFFFFFFL) + (a & 0xFFFFFFFFL);
        this.hashState[1] = (this.hashState[1] & 0xFFFFFFFFL) + (b & 0xFFFFFFFFL);
        this.hashState[2] = (this.hashState[2] & 0xFFFFFFFFL) + (c & 0xFFFFFFFFL);
        this.hashState[3] = (this.hashState[3] & 0xFFFFFFFFL) + (d & 0xFFFFFFFFL);
        this.hashState[4] = (this.hashState[4] & 0xFFFFFFFFL) + (e & 0xFFFFFFFFL);
        this.hashState[5] = (this.hashState[5] & 0xFFFFFFFFL) + (f & 0xFFFFFFFFL);
        this.hashState[6] = (this.hashState[6] & 0xFFFFFFFFL) + (g & 0xFFFFFFFFL);
        this.hashState[7] = (this.hashState[7] & 0xFFFFFFFFL) + (h & 0xFFFFFFFFL);
    }

    @Override
    protected final void writeBlock(byte[] input, int offset, int length) {
        // readCount is the next unread index of input, starting at offset.
        int remaining = length;
        int readCount = offset;
        if (this.bufferLength > 0) {
            // If the new bytes cannot complete the buffered block, they are only appended:
            // bufferLength 40 and length 10 give bufferLength 50 and no compression.
            if (remaining < 64 - this.bufferLength) {
                Group.copy(Group.wrap(input), readCount, Group.wrap(this.buffer),
                        this.bufferLength, remaining);
                this.bufferLength = this.bufferLength + remaining;
                remaining = 0;
            } else {
                // Otherwise the buffer is topped up and compressed: with bufferLength 40 and
                // length 30, 24 bytes fill it and 6 are left for the steps below.
                int bytesToFill = 64 - this.bufferLength;
                Group.copy(Group.wrap(input), readCount, Group.wrap(this.buffer),
                        this.bufferLength, bytesToFill);
                this.compressBlock(this.buffer, 0);
                this.byteCount = this.byteCount + 64;
                this.bufferLength = 0;
                readCount = readCount + bytesToFill;
                remaining = remaining - bytesToFill;
            }
        }

        int processed = 0;
        // Compresses whole blocks directly from input without copying; remaining - remaining % 64
        // is the number of bytes they cover.
        while (processed < remaining - remaining % 64) {
            this.compressBlock(input, readCount + processed);
            this.byteCount = this.byteCount + 64;
            processed = processed + 64;
        }

        // The tail goes to the start of buffer, which is empty here because its earlier contents,
        // if any, were just compressed.
        if (remaining % 64 != 0) {
            Group.copy(Group.wrap(input), remaining - remaining % 64 + readCount,
                    Group.wrap(this.buffer), 0, remaining % 64);
            this.bufferLength = remaining % 64;
        }
    }

    @Override
    protected final byte[] digestFinal() {
        byte[] buffer = this.buffer;
        int bufferLength = this.bufferLength;
        long totalLength = this.byteCount + bufferLength;
        // byteCount is a multiple of 64, so totalLength % 64 equals bufferLength; the padding runs
        // up to byte 56 of a block, and 56 or more buffered bytes push it into a second block.
        int paddingLength = 56 - (int) (totalLength % 64);
        if (paddingLength <= 0) {
            paddingLength = paddingLength + 64;
        }
        // Worked sizes: bufferLength 10 gives padding 46 and one 64-byte block, while bufferLength
        // 56 gives padding 0 + 64 and a 128-byte message.
        int messageLength = 8 + bufferLength + paddingLength;
        byte[] finalBuffer = new byte[messageLength];
        Group bufferAdapter = Group.wrap(buffer);
        Group finalAdapter = Group.wrap(finalBuffer);
        int i = 0;
        Group.copy(bufferAdapter, i, finalAdapter, i, bufferLength);

        // The 0x80 marker takes the first padding byte; the other padding bytes stay zero from the
        // array allocation.
        finalBuffer[bufferLength] = (byte) 0x80;

        // Total length in bits, written big-endian into the last eight bytes: 3 bytes give 24, so
        // the final byte is 0x18.
        long lengthInBits = (this.byteCount + bufferLength) << 3;
        long[] bits = {lengthInBits};
        byte[] temp = new byte[8];
        for (i = 0; i <= 0; ++i) {
            for (int s = 0; s < 8; ++s) {
                temp[7 - s + i * 8] = (byte) (bits[i] >> s * 8);
            }
        }
        Group.copy(Group.wrap(temp), 0, Group.wrap(finalBuffer), messageLength - 8, 8);
        // The final blocks are folded into hashState itself, and digestFinal() does not call reset().
        this.compressBlock(finalBuffer, 0);
        // messageLength can only be 64 or 128, so at most one more block remains.
        if (messageLength == 128) {
            this.compressBlock(finalBuffer, 64);
        }
        GenericList result = new GenericList();
        // Each word is written as four bytes, most significant first, giving 32 bytes in hashState
        // order.
        for (long pt : this.hashState) {
            pt = pt & 0xFFFFFFFFL;
            long[] key = {pt};
            byte[] sixb = new byte[4];
            for (i = 0; i <= 0; ++i) {
                for (int s = 0; s < 4; ++s) {
                    sixb[3 - s + i * 4] = (byte) ((key[i] & 0xFFFFFFFFL) >> s * 8);
                }
            }
            for (byte b : sixb) {
                result.append(b);
            }
        }
        // Copies the collected bytes from the list into a plain array for the caller.
        byte[] output = new byte[result.size()];
        for (i = 0; i < output.length; ++i) {
            output[i] = (byte) result.getAt(i);
        }

        return output;
    }

    @Override
    public final void reset() {
        // Assigns fresh arrays instead of overwriting in place; the constructor relies on this
        // call to allocate buffer.
        this.hashState = new long[]{0x6a09e667L, 0xbb67ae85L, 0x3c6ef372L, 0xa54ff53aL, 0x510e527fL, 0x9b05688cL,
                0x1f83d9abL, 0x5be0cd19L};
        this.byteCount = 0L;
        this.bufferLength = 0;
        this.buffer = new byte[64];
    }
}
