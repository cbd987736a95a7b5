package app.core.lib.port.runtime.text.encoding.decoders;

import app.text.encoding.codecs.DecoderFallback;
import app.text.encoding.codecs.EncoderFallbackBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the stream decoders: runs decodeUnit over the input until it is used up. Bytes of an
 * incomplete sequence at the end of a call are kept in pending and put in front of the next
 * call's input; at the end of the input (flush) they go to the fallback instead, as do malformed
 * sequences.
 */
public abstract class Branch implements StreamCoder {

    protected DecoderFallback replacement;
    protected List<Byte> pending = new ArrayList<Byte>();
    private EncoderFallbackBuffer fallbackBuffer;

    protected Branch(DecoderFallback fallback) {
        this.replacement = fallback;
    }

    /**
     * Decodes one char or sequence at target.bytePos and moves bytePos past what it used.
     */
    protected abstract void decodeUnit(CodecBuffer target);

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        // The input is copied behind the pending bytes, so the buffer ends exactly at its limit.
        byte[] input = new byte[pending.size() + byteCount];
        for (int i = 0; i < pending.size(); i++) {
            input[i] = pending.get(i);
        }
        System.arraycopy(bytes, byteIndex, input, pending.size(), byteCount);
        pending.clear();
        CodecBuffer target = new CodecBuffer(input, 0, input.length, chars, charIndex, flush);
        while (target.bytePos < target.byteLimit) {
            decodeUnit(target);
        }
        return target.charPos - charIndex;
    }

    /**
     * Number of chars the input gives, counted by decoding into a scratch array; the pending
     * bytes are left as they were.
     */
    @Override
    public int estimateLength(byte[] bytes, int byteIndex, int byteCount, boolean flush) {
        List<Byte> saved = new ArrayList<Byte>(pending);
        try {
            char[] scratch = new char[maxOutputFor(saved.size() + byteCount) * countFactor()];
            return decode(bytes, byteIndex, byteCount, scratch, 0, flush);
        } finally {
            pending = saved;
        }
    }

    private int countFactor() {
        // A fallback may put several chars in place of one byte.
        return replacement != null && replacement.getMaxCharCount() > 1 ? replacement.getMaxCharCount() : 1;
    }

    /**
     * Counts as for complete input.
     */
    @Override
    public int flushPending(byte[] bytes, int byteIndex, int byteCount) {
        return estimateLength(bytes, byteIndex, byteCount, true);
    }

    @Override
    public void resetState() {
        pending.clear();
        if (fallbackBuffer != null) {
            fallbackBuffer.reset();
        }
    }

    public int countChars(byte[] bytes, int byteIndex, int byteCount) {
        return flushPending(bytes, byteIndex, byteCount);
    }

    public int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return decode(bytes, byteIndex, byteCount, chars, charIndex, true);
    }

    /**
     * The rest of the input is an incomplete sequence: kept for the next call, or at the end of
     * the input handed to the fallback.
     */
    protected void underflow(CodecBuffer target) {
        byte[] rest = new byte[target.byteLimit - target.bytePos];
        System.arraycopy(target.bytes, target.bytePos, rest, 0, rest.length);
        target.bytePos = target.byteLimit;
        if (target.endOfInput) {
            emitRaw(target, rest);
        } else {
            for (byte b : rest) {
                pending.add(b);
            }
        }
    }

    /**
     * The count bytes just before bytePos are not a valid sequence.
     */
    protected void malformed(CodecBuffer target, int count) {
        byte[] raw = new byte[count];
        System.arraycopy(target.bytes, target.bytePos - count, raw, 0, count);
        emitRaw(target, raw);
    }

    /**
     * Writes what the fallback gives for bytes that decode to no char.
     */
    protected void emitRaw(CodecBuffer target, byte[] raw) {
        if (replacement == null) {
            return;
        }
        if (fallbackBuffer == null) {
            fallbackBuffer = replacement.createFallbackBuffer();
        }
        if (fallbackBuffer.fallback(raw, 0)) {
            while (fallbackBuffer.getRemaining() > 0) {
                target.putChar(fallbackBuffer.getNextChar());
            }
        }
        fallbackBuffer.reset();
    }

    protected static void writeChar(CodecBuffer target, char c) {
        target.putChar(c);
    }

    protected static boolean isSurrogate(char c) {
        return Character.isSurrogate(c);
    }

    protected static boolean isBmp(int codePoint) {
        return codePoint < 0x10000;
    }

    protected static char highSurrogate(int codePoint) {
        return Character.highSurrogate(codePoint);
    }

    protected static char lowSurrogate(int codePoint) {
        return Character.lowSurrogate(codePoint);
    }
}
