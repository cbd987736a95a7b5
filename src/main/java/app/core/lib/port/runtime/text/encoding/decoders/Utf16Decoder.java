/*
 * Decodes UTF-16 two bytes at a time in the chosen byte order. Ordinary units become one char, and
 * a high surrogate is paired with a following low surrogate or, when its partner may still arrive,
 * held in pending. Any other surrogate goes to emitRaw as its two raw bytes.
 */
package app.core.lib.port.runtime.text.encoding.decoders;

import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.CharCategories;
import app.text.encoding.codecs.DecoderFallback;

public class Utf16Decoder extends FixedUnitDecoder {

    public Utf16Decoder(boolean bigEndian, DecoderFallback fallback) {
        super(bigEndian, fallback);
    }

    @Override
    public int maxOutputFor(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        }

        // Half the bytes rounded up, plus one: 5 bytes give 2 + 1 + 1 = 4.
        return (int) ((byteCount >> 1) + (byteCount & 1) + 1);
    }

    @Override
    public int estimateLength(byte[] bytes, int byteIndex, int byteCount, boolean flush) {
        // Bytes held in pending from earlier calls count too, rounded up to whole units: 3 new
        // plus 2 pending make 5, giving 3.
        int total = byteCount + pending.size();
        int out = total / 2;
        if (total % 2 != 0)
            out++;
        return out;
    }

    @Override
    protected final boolean hasEnoughInput(CodecBuffer target) {
        // True when at least two bytes remain before byteLimit.
        return target.bytePos < target.byteLimit - 1;
    }

    @Override
    protected final void writeCodePoint(CodecBuffer target, int codePoint) {
        char baseChar = (char) codePoint;

        if (CharCategories.isSurrogate(baseChar)) {
            // readWordBytes has already moved bytePos past this unit, so its bytes sit two
            // positions back.
            int startPos = target.bytePos - 2;
            byte[] raw = { target.bytes[startPos], target.bytes[startPos + 1] };
            if (Character.isHighSurrogate(baseChar)) {
                if (!hasEnoughInput(target)) {
                    // With no following unit, the high surrogate is kept for the next call unless
                    // input has ended.
                    if (!target.endOfInput) {
                        pending.add(raw[0]);
                        pending.add(raw[1]);
                    } else {
                        emitRaw(target, raw);
                    }
                    return;
                }

                int lowHigh = target.bytes[target.bytePos] & 0xFF;
                int lowLow = target.bytes[target.bytePos + 1] & 0xFF;
                char lowChar = (char) (bigEndian ? (lowHigh << 8) | lowLow : (lowLow << 8) | lowHigh);
                if (Character.isLowSurrogate(lowChar)) {
                    target.chars[target.charPos++] = baseChar;
                    target.chars[target.charPos++] = lowChar;
                    target.bytePos += 2;
                } else {
                    // The low-unit bytes are not consumed, so the next call decodes that unit on
                    // its own.
                    emitRaw(target, raw);
                }
            } else {
                emitRaw(target, raw);
            }
        } else {
            Branch.writeChar(target, baseChar);
        }
    }

    @Override
    protected final int[] readWordBytes(CodecBuffer target) {
        byte[] source = target.bytes;
        return new int[] {
                source[target.bytePos++] & 0xFF,
                source[target.bytePos++] & 0xFF,
        };
    }

    @Override
    protected final int combineWord(int[] codePoint) {
        // Bytes D8 3D give 0xD83D big-endian and 0x3DD8 little-endian.
        char baseChar = (char) (bigEndian ? ((codePoint[0] << 8) | codePoint[1])
                : ((codePoint[1] << 8) | codePoint[0]));
        return baseChar;
    }
}
