/*
 * Writes each UTF-16 char as two bytes in the chosen byte order; a surrogate pair is written as
 * its two chars.
 */
package app.system.props.text.encoding.codecs.unicode.encoders;

import app.text.encoding.codecs.CodingErrorAction2;

public class Utf16Encoder extends SurrogateEncoder {

    private boolean bigEndian;

    public Utf16Encoder(boolean bigEndian, CodingErrorAction2 errorAction) {
        super(errorAction);
        this.bigEndian = bigEndian;
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, boolean endOfInput) {
        // Gives two bytes per char from the count alone, without reading the chars.
        return charCount << 1;
    }

    @Override
    protected int maxOutputLength(int count) {
        return ((count + 1) << 1);
    }

    @Override
    protected final void writeSurrogatePair(EncodeBuffer buffer, char high, char low) {
        writeCodePoint(buffer, high);
        writeCodePoint(buffer, low);
    }

    @Override
    protected final void writeCodePoint(EncodeBuffer buffer, int value) {
        // Write 2 bytes
        if (bigEndian) {
            // For 0x20AC, big-endian writes 0x20 then 0xAC; little-endian writes 0xAC then 0x20.
            buffer.writeByte((byte) (value >> 8));
        } else {
            buffer.writeByte((byte) value);
            value >>= 8;
        }
        buffer.writeByte((byte) (value));
    }
}
