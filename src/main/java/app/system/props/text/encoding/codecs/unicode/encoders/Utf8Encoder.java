/*
 * Encodes chars as UTF-8: under 0x80 one byte, under 0x800 two, other non-surrogates three, and a
 * surrogate pair four. encodeChar writes these directly and leaves surrogates to
 * encodeWithSurrogates, which calls writeSurrogatePair or sends lone ones to the replacer, whose
 * chars come back through writeCodePoint. encode counts the same bytes without writing, placing
 * the carried high surrogate in front the way createBuffer does.
 */
package app.system.props.text.encoding.codecs.unicode.encoders;

import app.bytes.util.CharCategories;
import app.text.encoding.codecs.CodingErrorAction2;

import java.util.ArrayList;
import java.util.List;

public class Utf8Encoder extends SurrogateEncoder {

    public Utf8Encoder(CodingErrorAction2 errorAction) {
        super(errorAction);
    }


    // ------------------------------ Static helpers --------------------------------------

    private static boolean isAscii(char c) {
        return c < 0x0080;
    }

    private static void writeTwoBytes(EncodeBuffer buffer, char c) {
        // For 0xE9 this gives 0xC3 then 0xA9.
        buffer.writeByte((byte) ((c >> 6) | 0xC0));
        buffer.writeByte((byte) ((c & 0x3F) | 0x80));
    }

    private static boolean isTwoByteChar(char c) {
        return c < 0x800;
    }

    private static boolean isThreeByteChar(char c) {
        // Only meaningful once isAscii and isTwoByteChar are false: every remaining non-surrogate
        // fits in three bytes.
        return !CharCategories.isSurrogate(c);
    }

    private static void writeThreeBytes(EncodeBuffer buffer, char c) {
        // For 0x20AC this gives 0xE2, 0x82, 0xAC.
        buffer.writeByte((byte) ((c >> 12) | 0xE0));
        buffer.writeByte((byte) (((c >> 6) & 0x3F) | 0x80));
        buffer.writeByte((byte) ((c & 0x3F) | 0x80));
    }


    // ---------------------------- Instance helpers ----------------------------------

    @Override
    public int encode(char[] chars, int charIndex, int charCount, boolean endOfInput) {
        // Counts the bytes the chars encode to, including fallback replacements. A high surrogate
        // carried from the previous call is counted in front of the input, where createBuffer puts
        // it when writing.
        if (getPendingHighSurrogate() != 0) {
            char[] carried = new char[charCount + 1];
            carried[0] = getPendingHighSurrogate();
            System.arraycopy(chars, charIndex, carried, 1, charCount);
            chars = carried;
            charIndex = 0;
            charCount++;
        }
        // The cursor only reads; nothing here changes pendingHighSurrogate.
        CharCursor cursor = new CharCursor(chars, charIndex, charCount, endOfInput);
        int totalBytes = 0;

        while (cursor.pos < cursor.limit) {
            char c = cursor.chars[cursor.pos++];
            int byteCount;
            if (isAscii(c))
                byteCount = 1;
            else if (isTwoByteChar(c))
                byteCount = 2;
            else if (isThreeByteChar(c))
                byteCount = 3;
            else if (cursor.pos < cursor.limit && CharCategories.isSurrogatePair(c, cursor.chars[cursor.pos])) {
                cursor.pos++;
                byteCount = 4;
            } else if (Character.isHighSurrogate(c) && cursor.pos == cursor.limit && !cursor.endOfInput) {
                // A high surrogate that ends a call that is not final is held back and writes
                // nothing yet.
                byteCount = 0;
            } else {
                int lastCharPos = cursor.pos;
                List<Character> tmp = new ArrayList<Character>();
                // Counting asks the replacer for its chars just as writing does, so it uses up the
                // same replacer state.
                if (replacer.canAppend(c, lastCharPos)) {
                    while (replacer.remaining() > 0) {
                        tmp.add(replacer.next());
                    }
                    replacer.drain();
                }

                byteCount = 0;
                for (char val : tmp) {
                    // Replacement chars are sized with the same thresholds; a surrogate among them
                    // is counted as 4.
                    if (isAscii(val))
                        byteCount++;
                    else if (isTwoByteChar(val))
                        byteCount += 2;
                    else if (isThreeByteChar(val))
                        byteCount += 3;
                    else
                        byteCount += 4;
                }
            }

            totalBytes += byteCount;
        }

        return totalBytes;
    }

    // Three bytes per char, with room for one extra char
    @Override
    protected int maxOutputLength(int count) {
        // A pair takes 4 bytes for 2 chars, so 3 bytes per char also covers pairs.
        return (count + 1) * 3;
    }

    @Override
    protected final void writeSurrogatePair(EncodeBuffer buffer, char high, char low) {
        // A surrogate pair is written as a 4 byte sequence
        // 0xD800-0xDBFF high 0xDC00-0xDFFF low

        int surrogateValue = Character.toCodePoint(high, low);
        // For 0x1F600 the four bytes are 0xF0, 0x9F, 0x98, 0x80.
        buffer.writeByte((byte) ((surrogateValue >> 18) | 0xF0));
        buffer.writeByte((byte) (((surrogateValue >> 12) & 0x3F) | 0x80));
        buffer.writeByte((byte) (((surrogateValue >> 6) & 0x3F) | 0x80));
        buffer.writeByte((byte) ((surrogateValue & 0x3F) | 0x80));
    }

    @Override
    protected final void writeCodePoint(EncodeBuffer buffer, int codePoint) {
        // The cast keeps the low 16 bits, so values are expected to fit in a char; surrogate
        // values go through encodeWithSurrogates like input chars.
        char c = (char) codePoint;
        if (isAscii(c))
            buffer.writeByte((byte) c);
        else if (isTwoByteChar(c))
            writeTwoBytes(buffer, c);
        else if (isThreeByteChar(c))
            writeThreeBytes(buffer, c);
        else
            encodeWithSurrogates(buffer, c);
    }


    // ---------------------------- Writing method -------------------------------------------

    @Override
    protected final void encodeChar(EncodeBuffer buffer) {
        // Overrides SurrogateEncoder's dispatch so non-surrogates are written here without going
        // through writeCodePoint.
        char c = buffer.chars[buffer.charPos++];
        if (isAscii(c))
            buffer.writeByte((byte) c);
        else if (isTwoByteChar(c))
            writeTwoBytes(buffer, c);
        else if (isThreeByteChar(c))
            writeThreeBytes(buffer, c);
        else
            encodeWithSurrogates(buffer, c);
    }



    // ================================ Helper Nested Class =====================================

    static final class CharCursor {

        /**
         * Count-only cursor.
         */
        public char[] chars;
        public int pos;
        public int limit;
        public boolean endOfInput;

        /**
         * limit is exclusive, as with EncodeBuffer.charLimit; the cursor has no output array.
         */
        public CharCursor(char[] chars, int charIndex, int charCount, boolean endOfInput) {
            this.chars = chars;
            pos = charIndex;
            limit = charIndex + charCount;
            this.endOfInput = endOfInput;
        }
    }

}
