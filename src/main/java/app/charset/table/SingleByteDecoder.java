package app.charset.table;

import app.text.encoding.codecs.ByteToCharDecoder;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * ISCII decoder for one script. The script is named by its ISCII attribute code ('B' Devanagari
 * to 'K' Gurmukhi). The JDK's ISCII charset decodes to Devanagari; the result is moved into the
 * script's own Unicode block.
 */
class SingleByteDecoder extends ByteToCharDecoder {
    private final int shift;

    SingleByteDecoder(byte script) {
        this.shift = scriptBlock(script) - 0x0900;
    }

    /**
     * First char of the Unicode block of an ISCII script code.
     */
    static int scriptBlock(byte script) {
        switch (script) {
            case 0x43: // Bengali
            case 0x46: // Assamese, written in the Bengali block
                return 0x0980;
            case 0x44:
                return 0x0B80; // Tamil
            case 0x45:
                return 0x0C00; // Telugu
            case 0x47:
                return 0x0B00; // Oriya
            case 0x48:
                return 0x0C80; // Kannada
            case 0x49:
                return 0x0D00; // Malayalam
            case 0x4A:
                return 0x0A80; // Gujarati
            case 0x4B:
                return 0x0A00; // Gurmukhi
            default:
                return 0x0900; // Devanagari
        }
    }

    /**
     * Decodes the range with the named JDK charset; a sequence with no char becomes U+FFFD.
     */
    static char[] decodeWith(String charsetName, byte[] bytes, int byteIndex, int byteCount) {
        CharBuffer out;
        try {
            out = Charset.forName(charsetName).newDecoder()
                    .onMalformedInput(CodingErrorAction.REPLACE)
                    .onUnmappableCharacter(CodingErrorAction.REPLACE)
                    .decode(ByteBuffer.wrap(bytes, byteIndex, byteCount));
        } catch (java.nio.charset.CharacterCodingException e) {
            throw new IllegalStateException(e);
        }
        char[] chars = new char[out.remaining()];
        out.get(chars);
        return chars;
    }

    private char[] decodeRange(byte[] bytes, int byteIndex, int byteCount) {
        char[] chars = decodeWith("x-ISCII91", bytes, byteIndex, byteCount);
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= 0x0900 && chars[i] <= 0x097F && chars[i] != 0x0964 && chars[i] != 0x0965) {
                chars[i] = (char) (chars[i] + shift);
            }
        }
        return chars;
    }

    @Override
    public int countChars(byte[] bytes, int byteIndex, int byteCount) {
        return decodeRange(bytes, byteIndex, byteCount).length;
    }

    @Override
    public int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        char[] decoded = decodeRange(bytes, byteIndex, byteCount);
        System.arraycopy(decoded, 0, chars, charIndex, decoded.length);
        return decoded.length;
    }
}
