package app.charset.table;

import app.text.encoding.codecs.CharToByteEncoder;

/**
 * EUC-CN encoder for code page 51936, done by the JDK's GB2312 charset; a char with no code
 * becomes '?'.
 */
final class Utf16Encoder extends CharToByteEncoder {

    @Override
    public int maxBytesNeeded(char[] chars, int charIndex, int charCount, boolean flush) {
        return SingleByteEncoder.encodeWith("GB2312", chars, charIndex, charCount).length;
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        byte[] encoded = SingleByteEncoder.encodeWith("GB2312", chars, charIndex, charCount);
        System.arraycopy(encoded, 0, bytes, byteIndex, encoded.length);
        if (flush) {
            flush();
        }
        return encoded.length;
    }
}
