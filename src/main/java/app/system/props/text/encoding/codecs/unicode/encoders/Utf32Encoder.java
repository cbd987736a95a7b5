/*
 * Writes each code point as four bytes in the chosen byte order, joining a high and low surrogate
 * into one code point first; lone surrogates are handled by SurrogateEncoder.
 */
package app.system.props.text.encoding.codecs.unicode.encoders;

import app.bytes.util.CharCategories;
import app.text.encoding.codecs.CodingErrorAction2;

public class Utf32Encoder extends SurrogateEncoder {

    private boolean bigEndian;

    public Utf32Encoder(boolean bigEndian, CodingErrorAction2 errorAction) {
        super(errorAction);
        this.bigEndian = bigEndian;
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, boolean endOfInput) {
        int totalBytes = 0;
        int limit = charIndex + charCount;
        for (int i = charIndex; i < limit; i++) {
            char c = chars[i];
            // A high surrogate directly followed by a low one is counted once, as 4 bytes, by
            // skipping the low one.
            if (CharCategories.isSurrogate(c) && i + 1 < chars.length && CharCategories.isHighSurrogate(chars[i]) && CharCategories.isLowSurrogate(chars[i + 1])) {
                i++;
            }
            totalBytes += 4;
        }
        return totalBytes;
    }

    @Override
    protected int maxOutputLength(int count) {
        // Four bytes per char, plus one char of room for a carried high surrogate.
        return ((count + 1) << 2);
    }

    @Override
    protected final void writeSurrogatePair(EncodeBuffer buffer, char high, char low) {
        writeCodePoint(buffer, Character.toCodePoint(high, low));
    }

    @Override
    protected final void writeCodePoint(EncodeBuffer buffer, int value) {
        byte finalByte;

        // Write 4 bytes
        if (bigEndian) {
            buffer.writeByte((byte) (value >> 24));
            buffer.writeByte((byte) (value >> 16));
            buffer.writeByte((byte) (value >> 8));
            finalByte = (byte) value;
        } else {
            buffer.writeByte((byte) value);
            value >>= 8;
            buffer.writeByte((byte) value);
            value >>= 8;
            buffer.writeByte((byte) value);
            // value has been shifted by 16 so far, so this takes bits 24 to 31; for 0x1F600
            // little-endian gives 00 F6 01 00 and big-endian 00 01 F6 00.
            finalByte = (byte) (value >> 8);
        }

        buffer.writeByte(finalByte);
    }
}
