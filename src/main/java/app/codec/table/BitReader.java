package app.codec.table;

import app.codec.coder.ByteBuffer2;
import app.codec.coder.RangeDecoder;
import app.file.stream.AsyncStream;

/**
 * Arithmetic (MQ) decoding of a JBIG2 stream (ITU T.88 Annex E), with the integer (Annex A.2) and
 * symbol ID (Annex A.3) decoding procedures on top of it.
 */
final class BitReader {

    private final RangeDecoder decoder = new RangeDecoder();
    private AsyncStream stream;

    /**
     * Adaptive context states, one byte per context (state index in bits 1-7, MPS in bit 0).
     */
    static final class ContextArray {
        final ByteBuffer2 buffer;
        final byte[] contexts;

        ContextArray(int size) {
            this.buffer = new ByteBuffer2(size);
            this.contexts = buffer.data;
        }

        void reset() {
            java.util.Arrays.fill(contexts, (byte) 0);
        }

        void copyFrom(ContextArray other) {
            System.arraycopy(other.contexts, 0, contexts, 0, contexts.length);
        }

        ContextArray copy() {
            ContextArray result = new ContextArray(contexts.length);
            result.copyFrom(this);
            return result;
        }
    }

    void setStream(AsyncStream stream) {
        this.stream = stream;
    }

    /**
     * Starts arithmetic decoding at the current stream position (INITDEC).
     */
    void align() {
        decoder.init(stream, Integer.MAX_VALUE);
        decoder.initRange();
    }

    int decodeBit(long context, ContextArray contexts) {
        return decoder.decodeBit((int) context, contexts.buffer);
    }

    /**
     * Integer decoding procedure (A.2); returns false for the out-of-band value.
     */
    boolean readInto(int[] result, ContextArray contexts) {
        int[] prev = {1};
        int sign = readIntBit(prev, contexts);
        int value;
        if (readIntBit(prev, contexts) == 0) {
            value = readIntBits(prev, contexts, 2);
        } else if (readIntBit(prev, contexts) == 0) {
            value = readIntBits(prev, contexts, 4) + 4;
        } else if (readIntBit(prev, contexts) == 0) {
            value = readIntBits(prev, contexts, 6) + 20;
        } else if (readIntBit(prev, contexts) == 0) {
            value = readIntBits(prev, contexts, 8) + 84;
        } else if (readIntBit(prev, contexts) == 0) {
            value = readIntBits(prev, contexts, 12) + 340;
        } else {
            value = readIntBits(prev, contexts, 32) + 4436;
        }
        if (sign != 0 && value == 0) {
            return false;
        }
        result[0] = (sign != 0) ? -value : value;
        return true;
    }

    private int readIntBit(int[] prev, ContextArray contexts) {
        int bit = decodeBit(prev[0], contexts);
        prev[0] = (prev[0] < 256) ? (prev[0] << 1 | bit) : (((prev[0] << 1 | bit) & 511) | 256);
        return bit;
    }

    private int readIntBits(int[] prev, ContextArray contexts, int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = value << 1 | readIntBit(prev, contexts);
        }
        return value;
    }

    /**
     * Symbol ID decoding procedure (A.3) for codes of codeLen bits.
     */
    int decodeSymbol(int codeLen, ContextArray contexts) {
        int prev = 1;
        for (int i = 0; i < codeLen; i++) {
            prev = prev << 1 | decodeBit(prev, contexts);
        }
        return prev - (1 << codeLen);
    }
}
