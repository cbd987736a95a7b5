package app.charset.table;

import app.text.encoding.codecs.ByteToCharDecoder;

/**
 * EUC-CN decoder for code page 51936, done by the JDK's GB2312 charset; a byte sequence with no
 * char becomes U+FFFD.
 */
final class Utf16Decoder extends ByteToCharDecoder {

    @Override
    public int countChars(byte[] bytes, int byteIndex, int byteCount) {
        return SingleByteDecoder.decodeWith("GB2312", bytes, byteIndex, byteCount).length;
    }

    @Override
    public int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        char[] decoded = SingleByteDecoder.decodeWith("GB2312", bytes, byteIndex, byteCount);
        System.arraycopy(decoded, 0, chars, charIndex, decoded.length);
        return decoded.length;
    }
}
