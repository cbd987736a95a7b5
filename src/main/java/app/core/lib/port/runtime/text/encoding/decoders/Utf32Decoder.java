/*
 * Decodes UTF-32 four bytes at a time in the chosen byte order. A value accepted by Branch.isBmp
 * becomes one char unless it lies in the surrogate range, and a supplementary code point becomes a
 * surrogate pair. Any other value, surrogates included, is passed to emitRaw as the four bytes
 * just read.
 */
package app.core.lib.port.runtime.text.encoding.decoders;

import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.CharCategories;
import app.text.encoding.codecs.DecoderFallback;

public class Utf32Decoder extends FixedUnitDecoder {
    public Utf32Decoder(boolean bigEndian, DecoderFallback fallback) {
        super(bigEndian, fallback);
    }

    @Override
    protected final boolean hasEnoughInput(CodecBuffer target) {
        // True when at least four bytes remain before byteLimit.
        return target.bytePos < target.byteLimit - 3;
    }

    @Override
    protected final void writeCodePoint(CodecBuffer target, int codePoint) {
        if (Branch.isBmp(codePoint)) {
            char c = (char) codePoint;
            if (CharCategories.isSurrogate(c)) {
                byte[] surrogateBytes = new byte[4];
                // readWordBytes has moved bytePos past the unit, so its bytes are the four just
                // before it.
                surrogateBytes[0] = target.bytes[target.bytePos - 4];
                surrogateBytes[1] = target.bytes[target.bytePos - 3];
                surrogateBytes[2] = target.bytes[target.bytePos - 2];
                surrogateBytes[3] = target.bytes[target.bytePos - 1];
                emitRaw(target, surrogateBytes);
            } else {
                Branch.writeChar(target, c);
            }
        } else if (Character.isSupplementaryCodePoint(codePoint)) {
            // Example: big-endian 00 01 F6 00 combines to 0x1F600 and is written as two chars.
            Branch.writeChar(target, Branch.highSurrogate(codePoint));
            Branch.writeChar(target, Branch.lowSurrogate(codePoint));
        } else {
            byte[] fallbackBytes = new byte[4];
            fallbackBytes[0] = target.bytes[target.bytePos - 4];
            fallbackBytes[1] = target.bytes[target.bytePos - 3];
            fallbackBytes[2] = target.bytes[target.bytePos - 2];
            fallbackBytes[3] = target.bytes[target.bytePos - 1];
            emitRaw(target, fallbackBytes);
        }
    }

    @Override
    public int maxOutputFor(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        }
        // Half the byte count plus two: 8 bytes give 6.
        return (byteCount / 2) + 2;
    }

    @Override
    protected final int[] readWordBytes(CodecBuffer target) {
        byte[] source = target.bytes;
        int[] units = new int[4];
        units[0] = source[target.bytePos++] & 0xFF;
        units[1] = source[target.bytePos++] & 0xFF;
        units[2] = source[target.bytePos++] & 0xFF;
        units[3] = source[target.bytePos++] & 0xFF;
        return units;
    }

    @Override
    protected final int combineWord(int[] codePoint) {
        // Little-endian puts the first byte lowest, so 00 F6 01 00 gives 0x0001F600.
        return this.bigEndian
                ? ((codePoint[0] << 24) | (codePoint[1] << 16) | (codePoint[2] << 8) | codePoint[3])
                : (codePoint[0] | (codePoint[1] << 8) | (codePoint[2] << 16) | (codePoint[3] << 24));
    }
}
