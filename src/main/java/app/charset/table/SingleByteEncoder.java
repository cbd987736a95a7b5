package app.charset.table;

import app.text.encoding.codecs.CharToByteEncoder;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * ISCII encoder for one script (see SingleByteDecoder): chars of the script's Unicode block are
 * moved to Devanagari and encoded by the JDK's ISCII charset; a char it has no code for becomes
 * '?'.
 */
class SingleByteEncoder extends CharToByteEncoder {
    private final int block;

    SingleByteEncoder(byte script) {
        this.block = SingleByteDecoder.scriptBlock(script);
    }

    /**
     * Encodes the range with the named JDK charset; a char it has no code for becomes its
     * replacement byte ('?').
     */
    static byte[] encodeWith(String charsetName, char[] chars, int charIndex, int charCount) {
        ByteBuffer out;
        try {
            out = Charset.forName(charsetName).newEncoder()
                    .onMalformedInput(CodingErrorAction.REPLACE)
                    .onUnmappableCharacter(CodingErrorAction.REPLACE)
                    .encode(CharBuffer.wrap(chars, charIndex, charCount));
        } catch (java.nio.charset.CharacterCodingException e) {
            throw new IllegalStateException(e);
        }
        byte[] bytes = new byte[out.remaining()];
        out.get(bytes);
        return bytes;
    }

    private byte[] encodeRange(char[] chars, int charIndex, int charCount) {
        char[] moved = new char[charCount];
        for (int i = 0; i < charCount; i++) {
            char c = chars[charIndex + i];
            moved[i] = c >= block && c < block + 0x80 ? (char) (c - block + 0x0900) : c;
        }
        return encodeWith("x-ISCII91", moved, 0, charCount);
    }

    @Override
    public int maxBytesNeeded(char[] chars, int charIndex, int charCount, boolean flush) {
        return encodeRange(chars, charIndex, charCount).length;
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        byte[] encoded = encodeRange(chars, charIndex, charCount);
        System.arraycopy(encoded, 0, bytes, byteIndex, encoded.length);
        if (flush) {
            flush();
        }
        return encoded.length;
    }
}
