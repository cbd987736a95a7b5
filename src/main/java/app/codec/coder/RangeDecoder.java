/*
 * Decodes single bits from an AsyncStream with an adaptive, table-driven arithmetic decoder. Call
 * init with the stream and a byte budget, then initRange, then decodeBit once per bit. Each
 * decodeBit call reads and rewrites one context byte of a ByteBuffer2, narrows range and bound,
 * and doubles both until bit 31 of range is set, pulling bytes in through normalize. setCount
 * refills the budget and flush consumes what remains of it.
 */
package app.codec.coder;

import app.file.stream.AsyncStream;

public final class RangeDecoder {

    /**
     * Indexed by a context's state number; the entry is taken from range on every decodeBit call.
     */
    private static long[] rangeTable = new long[] { 1442906112, 872480768, 402718720,
            180420608, 86048768, 35717120,
            1442906112, 1409351680, 1208025088,
            939589632, 805371904, 604045312,
            469827584, 369164288, 1442906112,
            1409351680, 1359020032, 1208025088,
            939589632, 872480768, 805371904,
            671154176, 604045312, 570490880, 469827584,
            402718720, 369164288, 335609856, 302055424,
            285278208, 180420608, 163643392, 144769024,
            86048768, 71368704, 44105728, 35717120, 21037056,
            17891328, 8716288, 4784128, 2424832, 1376256,
            589824, 327680, 65536, 1442906112 };

    /**
     * State reached after a decision that returns the context's stored bit.
     */
    private static int[] nextStateTable = new int[] { 1, 2, 3, 4,
            5, 38, 7, 8, 9, 10, 11,
            12, 13, 29, 15, 16, 17, 18, 19,
            20, 21, 22, 23, 24, 25,
            26, 27, 28, 29, 30, 31,
            32, 33, 34, 35, 36, 37,
            38, 39, 40, 41, 42, 43,
            44, 45, 45, 46 };

    /**
     * State reached after a decision that returns the opposite bit.
     */
    private static int[] stateTable = new int[] { 1, 6, 9, 12,
            29, 33, 6, 14, 14,
            14, 17, 18, 20, 21,
            14, 14, 15, 16, 17,
            18, 19, 19, 20, 21,
            22, 23, 24, 25, 26,
            27, 28, 29, 30, 31,
            32, 33, 34, 35, 36,
            37, 38, 39, 40, 41,
            42, 43, 46 };

    /**
     * Nonzero only at indices 0, 6 and 14, where a stateTable move also flips the stored bit.
     */
    private static int[] posBits = new int[] { 1, 0, 0, 0, 0,
            0, 1, 0, 0, 0, 0, 0,
            0, 0, 1, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0 };

    private long code;
    private long range;
    private int bitCount;
    private long bound;
    private long nextByte;
    private AsyncStream input = null;
    /**
     * Once readByte drops this below zero, it returns 255 instead of reading.
     */
    private int pending = 0;
    private boolean started = false;

    private long readByte() {
        if (started) {
            pending--;
            if (pending < 0) {
                return 255;
            }
        }
        return (input.readByte() & 0xFFFFFFFFL) & 255;
    }

    /**
     * For a current byte other than 255, it adds (255 minus the lookahead byte) shifted left 8 and
     * allows 8 shifts, so 0x10 adds 0xEF00; after a 255, the byte goes one bit higher and allows 7
     * shifts.
     */
    private void normalize() {
        long next0 = (code & 0xFFFFFFFFL);
        long next1 = nextByte;
        if (next0 == 255) {
            // A byte above 143 after a 255 is not consumed: bound gains nothing, and every later
            // call meets the same pair.
            if ((next1 & 0xFFFFFFFFL) > 143) {
                bitCount = 8;
                return;
            }
            code = next1;
            nextByte = readByte();
            bound = (bound & 0xFFFFFFFFL) + (long) 65024
                    - (0xFFFFFFFFL & (code << 9));
            bitCount = 7;
        } else {
            code = next1;
            nextByte = readByte();
            bound = (bound & 0xFFFFFFFFL) + (long) 65280
                    - (0xFFFFFFFFL & (code << 8));
            bitCount = 8;
        }
    }

    /**
     * Rereads what the old budget padded with 255: only nextByte at -1, both code and nextByte at
     * -2 or below. For example, an old budget of -1 followed by setCount(5) reads one byte and
     * leaves 4.
     */
    public final void setCount(int i) {
        int sv = pending;
        pending = i;
        if (sv == -1) {
            nextByte = readByte();
        } else if (sv <= -2) {
            code = readByte();
            nextByte = readByte();
        }
    }

    /**
     * readByte lowers pending on each pass, so this reads out the rest of the budget and stops at
     * zero.
     */
    public final void flush() {
        if (started) {
            while (pending > 0) {
                code = nextByte;
                nextByte = readByte();
            }
        }
    }

    /**
     * Example: range 0x80000000 at state 0 drops to 704577536. If bound is not below that, a range
     * under the entry 1442906112 keeps the stored bit and moves to state 1, and range becomes
     * 1442906112, which doubles once to 2885812224.
     */
    public final int decodeBit(int index, ByteBuffer2 buf) {
        // Decodes one bit using the adaptive state stored at data[index] and updates that state.
        byte[] data = buf.data;

        int stateIdx = (data[index] & 255) >> 1;
        int i = ((data[index] & 0xFF)) & 1;
        long prob = rangeTable[stateIdx];
        long next = (range & 0xFFFFFFFFL) - (prob & 0xFFFFFFFFL);
        range = next;
        long new_bound = bound;
        // When bound is below the reduced range and bit 31 is still set, the stored bit is
        // returned without touching the state or the input.
        if ((new_bound & 0xFFFFFFFFL) < (next & 0xFFFFFFFFL)) {
            if ((next & 0xFFFFFFFFL & 0x80000000L) == 0) {
                if ((next & 0xFFFFFFFFL) < (prob & 0xFFFFFFFFL)) {
                    int d = 1 - i;
                    if (posBits[stateIdx] != 0) {
                        data[index] = (byte) (
                                stateTable[stateIdx] << 1 | d);
                    } else {
                        data[index] = (byte) (
                                stateTable[stateIdx] << 1 | i);
                    }
                    i = d;
                } else {
                    data[index] = (byte) (
                            nextStateTable[stateIdx] << 1 | i);
                }
                do {
                    if (bitCount == 0) {
                        normalize();
                    }
                    next = (range <<= 1);
                    bound <<= 1;
                    bitCount--;
                } while ((next & 0xFFFFFFFFL & 0x80000000L) == 0);
            }
        } else {
            // When bound is at or above the reduced range, that amount is subtracted from bound
            // and range shrinks to the entry; here a range under the entry keeps the bit.
            bound = (new_bound & 0xFFFFFFFFL)
                    - (next & 0xFFFFFFFFL);
            if ((next & 0xFFFFFFFFL) < (prob & 0xFFFFFFFFL)) {
                data[index] = (byte) (
                        nextStateTable[stateIdx] << 1 | i);
            } else {
                int d = 1 - i;
                if (posBits[stateIdx] != 0) {
                    data[index] = (byte) (
                            stateTable[stateIdx] << 1 | d);
                } else {
                    data[index] = (byte) (
                            stateTable[stateIdx] << 1 | i);
                }
                i = d;
            }
            range = prob;
            do {
                if (bitCount == 0) {
                    normalize();
                }
                next = (range <<= 1);
                bound <<= 1;
                bitCount--;
            } while ((next & 0xFFFFFFFFL & 0x80000000L) == 0);
        }
        return i;
    }

    public final void init(AsyncStream s, int i) {
        input = s;
        pending = i;
        started = true;
    }

    /**
     * Puts the inverted first byte at bit 16 of bound, so byte 0 gives 0xFF0000, lets normalize
     * add the second byte, then shifts 7 more to line up with range 0x80000000.
     */
    public final void initRange() {
        code = readByte();
        nextByte = readByte();
        bound = (code & 0xFFFFFFFFL) ^ 0xFF;
        bound = (bound << 16) & 0xFFFFFFFFL;
        normalize();
        bound <<= 7;
        bitCount -= 7;
        range = 0x80000000L;
    }

}
