/*
 * Computes a 16-byte MD4 hash. writeBlock collects input in the 64-byte buffer and runs
 * processBlock on each full block. digestFinal pads the message, appends its bit length and emits
 * the four state words little-endian. Arithmetic is done in longs and masked to 32 bits on use, so
 * bits left above bit 31 in state or temporaries drop out at the next step. reset restores the
 * starting state; it runs on construction and after every digestFinal, so one instance can hash
 * one message after another.
 */
package app.crypto.rsa;

import app.bytes.util.Group;
import app.bytes.util.ArrayUtils2;
import app.bytes.util.BufferCopier;

public class MD4Digest extends DigestAlgorithm
{
    /**
     * The four chaining words, updated by every processed block.
     */
    private long[] state;
    /**
     * Message length in bits, split into low (count[0]) and high (count[1]) 32-bit halves; the
     * number of buffered bytes is derived from it rather than stored.
     */
    private long[] count;
    /**
     * Holds a partial block of fewer than 64 bytes between writeBlock calls.
     */
    private byte[] buffer;
    private byte[] digestBytes;
    /**
     * The 16 message words of the block currently being compressed.
     */
    private long[] wordBlock;

    public MD4Digest()
    {
        state = new long[4];
        count = new long[2];
        buffer = new byte[64];
        digestBytes = new byte[16];
        wordBlock = new long[16];

        reset();
    }

    /**
     * Writes array.length / 4 words of input, least significant byte first, using only the low 32
     * bits of each word; for count this puts count[0] in bytes 0-3 and count[1] in bytes 4-7.
     */
    private static void encodeLittleEndian(byte[] array, long[] input)
    {
        int i = 0;
        for (int j = 0; j < array.length; j += 4)
        {
            array[j] = (byte) input[i];
            array[j + 1] = (byte) ((input[i] & 0xffffffffL) >> 8);
            array[j + 2] = (byte) ((input[i] & 0xffffffffL) >> 16);
            array[j + 3] = (byte) ((input[i] & 0xffffffffL) >> 24);
            i += 1;
        }
    }

    /**
     * Third-round step: adds the XOR of the other three registers, the message word and a round
     * constant to the register held in tempState[0], then rotates it left by shift.
     */
    private void roundH(long[] tempState, long second, long third, long fourth, long keyStream, byte shift)
    {
        tempState[0] = tempState[0] & 0xffffffffL;

        long tempStateP = second & 0xffffffffL;
        long tempState1 = third & 0xffffffffL;
        long keyStreamP = fourth & 0xffffffffL;

        tempState[0] += ((tempStateP ^ tempState1 ^ keyStreamP) & 0xffffffffL) + (keyStream & 0xffffffffL) + 1859775393L;

        tempState[0] = rotateLeft(tempState[0], shift);
    }

    /**
     * Second-round step: x is the bitwise majority of the other three registers, so a bit is set
     * where at least two of them have it; it is added with the message word and a round constant
     * before the rotation.
     */
    private void roundG(long[] tempState, long second, long third, long fourth, long keyStream, byte shift)
    {
        long tempState1  = tempState[0] & 0xffffffffL;
        long tempStateP  = second & 0xffffffffL;
        long keyStreamP = third & 0xffffffffL;
        long keyStreamP2 = fourth & 0xffffffffL;

        long x = tempStateP & keyStreamP | tempStateP & keyStreamP2 | keyStreamP & keyStreamP2;

        tempState[0] = tempState1 + ((x & 0xffffffffL) + (keyStream & 0xffffffffL)) + 1518500249L;

        tempState[0] = rotateLeft(tempState[0], shift);
    }

    /**
     * Rotates the low 32 bits of l left by b; for b = 3, 0x80000001 becomes 0x0000000C, because v2
     * is 4 and v3 is 8.
     */
    private static long rotateLeft(long l, byte b)
    {
        long v1 = l & 0xffffffffL;

        long v2 = v1 >> (32 - (b & 0xff));
        long v3 = v1 << (b & 0x1f) & 0xffffffffL;

        return v2 | v3;
    }

    /**
     * Compresses one 64-byte block starting at inputOffset into digestState; it reads 16 words
     * into wordBlock first.
     */
    private void processBlock(long[] digestState, byte[] input, int inputOffset)
    {
        // each register is a one-element array so the round functions can update it in place
        long[] a = { digestState[0] };
        long[] b = { digestState[1] };
        long[] c = { digestState[2] };
        long[] d = { digestState[3] };

        int i = 0;

        // Each word is assembled little-endian from four bytes. The int expression sign-extends
        // when the top byte is 0x80 or more, and the 32-bit masks in the round functions discard
        // those extra bits.
        for (int blockOffset = 0; i < this.wordBlock.length; blockOffset = blockOffset + 4)
        {
            this.wordBlock[i] = ((input[inputOffset + blockOffset] & 0xff) | (input[inputOffset + blockOffset + 1] & 0xff) << 8
                    | (input[inputOffset + blockOffset + 2] & 0xff) << 16 | (input[inputOffset + blockOffset + 3] & 0xff) << 24);
            i += 1;
        }

        // Each step updates one register from the current values of the other three, so the order
        // of these 48 calls matters. The target register cycles a, d, c, b. Message words are
        // taken in order in round one, by column in round two and in bit-reversed order in round
        // three.
        roundF(a, b[0], c[0], d[0], this.wordBlock[0], (byte) 3);
        roundF(d, a[0], b[0], c[0], this.wordBlock[1], (byte) 7);
        roundF(c, d[0], a[0], b[0], this.wordBlock[2], (byte) 11);
        roundF(b, c[0], d[0], a[0], this.wordBlock[3], (byte) 19);
        roundF(a, b[0], c[0], d[0], this.wordBlock[4], (byte) 3);
        roundF(d, a[0], b[0], c[0], this.wordBlock[5], (byte) 7);
        roundF(c, d[0], a[0], b[0], this.wordBlock[6], (byte) 11);
        roundF(b, c[0], d[0], a[0], this.wordBlock[7], (byte) 19);
        roundF(a, b[0], c[0], d[0], this.wordBlock[8], (byte) 3);
        roundF(d, a[0], b[0], c[0], this.wordBlock[9], (byte) 7);
        roundF(c, d[0], a[0], b[0], this.wordBlock[10], (byte) 11);
        roundF(b, c[0], d[0], a[0], this.wordBlock[11], (byte) 19);
        roundF(a, b[0], c[0], d[0], this.wordBlock[12], (byte) 3);
        roundF(d, a[0], b[0], c[0], this.wordBlock[13], (byte) 7);
        roundF(c, d[0], a[0], b[0], this.wordBlock[14], (byte) 11);
        roundF(b, c[0], d[0], a[0], this.wordBlock[15], (byte) 19);

        roundG(a, b[0], c[0], d[0], this.wordBlock[0], (byte) 3);
        roundG(d, a[0], b[0], c[0], this.wordBlock[4], (byte) 5);
        roundG(c, d[0], a[0], b[0], this.wordBlock[8], (byte) 9);
        roundG(b, c[0], d[0], a[0], this.wordBlock[12], (byte) 13);
        roundG(a, b[0], c[0], d[0], this.wordBlock[1], (byte) 3);
        roundG(d, a[0], b[0], c[0], this.wordBlock[5], (byte) 5);
        roundG(c, d[0], a[0], b[0], this.wordBlock[9], (byte) 9);
        roundG(b, c[0], d[0], a[0], this.wordBlock[13], (byte) 13);
        roundG(a, b[0], c[0], d[0], this.wordBlock[2], (byte) 3);
        roundG(d, a[0], b[0], c[0], this.wordBlock[6], (byte) 5);
        roundG(c, d[0], a[0], b[0], this.wordBlock[10], (byte) 9);
        roundG(b, c[0], d[0], a[0], this.wordBlock[14], (byte) 13);
        roundG(a, b[0], c[0], d[0], this.wordBlock[3], (byte) 3);
        roundG(d, a[0], b[0], c[0], this.wordBlock[7], (byte) 5);
        roundG(c, d[0], a[0], b[0], this.wordBlock[11], (byte) 9);
        roundG(b, c[0], d[0], a[0], this.wordBlock[15], (byte) 13);

        roundH(a, b[0], c[0], d[0], this.wordBlock[0], (byte) 3);
        roundH(d, a[0], b[0], c[0], this.wordBlock[8], (byte) 9);
        roundH(c, d[0], a[0], b[0], this.wordBlock[4], (byte) 11);
        roundH(b, c[0], d[0], a[0], this.wordBlock[12], (byte) 15);
        roundH(a, b[0], c[0], d[0], this.wordBlock[2], (byte) 3);
        roundH(d, a[0], b[0], c[0], this.wordBlock[10], (byte) 9);
        roundH(c, d[0], a[0], b[0], this.wordBlock[6], (byte) 11);
        roundH(b, c[0], d[0], a[0], this.wordBlock[14], (byte) 15);
        roundH(a, b[0], c[0], d[0], this.wordBlock[1], (byte) 3);
        roundH(d, a[0], b[0], c[0], this.wordBlock[9], (byte) 9);
        roundH(c, d[0], a[0], b[0], this.wordBlock[5], (byte) 11);
        roundH(b, c[0], d[0], a[0], this.wordBlock[13], (byte) 15);
        roundH(a, b[0], c[0], d[0], this.wordBlock[3], (byte) 3);
        roundH(d, a[0], b[0], c[0], this.wordBlock[11], (byte) 9);
        roundH(c, d[0], a[0], b[0], this.wordBlock[7], (byte) 11);
        roundH(b, c[0], d[0], a[0], this.wordBlock[15], (byte) 15);

        // Update state
        digestState[0] = (digestState[0] & 0xffffffffL) + (a[0] & 0xffffffffL);
        digestState[1] = (digestState[1] & 0xffffffffL) + (b[0] & 0xffffffffL);
        digestState[2] = (digestState[2] & 0xffffffffL) + (c[0] & 0xffffffffL);
        digestState[3] = (digestState[3] & 0xffffffffL) + (d[0] & 0xffffffffL);
    }

    /**
     * First-round step: for each bit, takes the bit of third where second has a 1 and the bit of
     * fourth where it has a 0, then adds the message word and rotates, with no added constant.
     */
    private void roundF(long[] tempState, long second, long third, long fourth, long keyStream, byte shift)
    {
        long tempState1 = tempState[0]  & 0xffffffffL;
        long tempStateP  = second & 0xffffffffL;
        long keyStreamP = third & 0xffffffffL;
        long keyStreamP2 = fourth & 0xffffffffL;

        tempState[0] = (tempState1 + (((~tempStateP & keyStreamP2 | tempStateP & keyStreamP) & 0xffffffffL) + (keyStream & 0xffffffffL)));
        tempState[0] = rotateLeft(tempState[0], shift);
    }

    @Override
    protected final void writeBlock(byte[] input, int offset, int length)
    {
        // Bytes already waiting in buffer: the byte count (bits >> 3) modulo 64.
        int count = (int) ((this.count[0] & 0xffffffffL) >> 3 & 0x3fL);
        int idx = 0;

        this.count[0] = this.count[0] & 0xffffffffL;

        // Adds the new length in bits to the low half. If the masked sum is smaller than the
        // amount added, it wrapped, and the carry goes into count[1], which also receives the top
        // three bits of length through length >> 29.
        this.count[0] += (length << 3) & 0xffffffffL;

        if ((this.count[0] & 0xffffffffL) < (length << 3))
        {
            this.count[1] += 1;
        }

        this.count[1] = this.count[1] & 0xffffffffL;

        this.count[1] += (length >> 29) & 0xffffffffL;

        // Example: with 60 bytes buffered and length 10, partialLen is 4. Those 4 bytes complete
        // the buffer, which is processed; no full block follows, idx becomes 4, and the last 6
        // bytes are stored at buffer offset 0.
        int partialLen = 64 - count;

        if (length >= partialLen)
        {
            BufferCopier.copy(Group.wrap(input), offset, Group.wrap(this.buffer), count, partialLen);
            processBlock(this.state, this.buffer, 0);

            // Full 64-byte blocks are hashed directly from input without copying; partialLen ends
            // at the offset of the first unprocessed byte.
            for (; partialLen + 63 < length; partialLen += 64)
                processBlock(this.state, input, offset + partialLen);

            count = 0;
            idx = partialLen;
        }

        // The tail, shorter than a block, stays in buffer at offset count for the next call or for
        // digestFinal.
        BufferCopier.copy(Group.wrap(input), offset + idx, Group.wrap(this.buffer), count, length - idx);
    }

    @Override
    protected final byte[] digestFinal()
    {
        // The bit length is captured before padding, because the writeBlock calls below also
        // increase count.
        byte[] countBytes = new byte[8];
        encodeLittleEndian(countBytes, this.count);

        long countL = (this.count[0] & 0xffffffffL) >> 3 & 0x3fL & 0xffffffffL;

        // Pads until the buffered length is 56 modulo 64, leaving room for the 8-byte length. 3
        // buffered bytes get 53 bytes of padding, and 60 get 60, so the message ends after two
        // blocks. lengthPadding is therefore always between 1 and 64, and the padding is 0x80
        // followed by zeros.
        int lengthPadding = (int) ((countL >= 56 ? 120 : 56) - countL);

        byte[] padding = null;

        if (lengthPadding > 0)
        {
            padding = new byte[lengthPadding];
            padding[0] = (byte) 128;
        }

        writeBlock(padding, 0, lengthPadding);
        writeBlock(countBytes,  0, 8);

        encodeLittleEndian(this.digestBytes, this.state);

        // The returned array is the instance's own digestBytes field; reset leaves it alone, but
        // the next digestFinal rewrites its contents.
        reset();

        return (this.digestBytes);
    }

    /**
     * Zeroes the bit count, loads the fixed starting chaining words and clears the buffer and word
     * block; digestBytes is not touched.
     */
    @Override
    public void reset()
    {
        this.count[0] = this.count[1] = 0;

        this.state[0] = 1732584193L;
        this.state[1] = 4023233417L;
        this.state[2] = 2562383102L;
        this.state[3] = 271733878L;

        ArrayUtils2.clearBytes(this.buffer, 0, 64);
        ArrayUtils2.clearLongs(this.wordBlock, 0, 16);
    }
}
