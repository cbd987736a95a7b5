package app.charset.table;

import app.text.encoding.codecs.ByteToCharDecoder;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * HZ input (code page 52936): ASCII outside, 7-bit GB 2312 pairs between "~{" and "~}"; "~~" is
 * '~' and "~" before a line break joins the lines. The pairs are decoded by the JDK's GB2312
 * charset with the high bits set. A pair with no char becomes U+FFFD.
 */
final class HzDecoder extends ByteToCharDecoder {

    private static char gbChar(int lead, int trail) {
        byte[] pair = { (byte) (lead | 0x80), (byte) (trail | 0x80) };
        try {
            CharBuffer out = Charset.forName("GB2312").newDecoder()
                    .onMalformedInput(CodingErrorAction.REPLACE)
                    .onUnmappableCharacter(CodingErrorAction.REPLACE)
                    .decode(ByteBuffer.wrap(pair));
            return out.remaining() == 1 ? out.get() : '\uFFFD';
        } catch (java.nio.charset.CharacterCodingException e) {
            return '\uFFFD';
        }
    }

    /**
     * Decodes the range into chars (or only counts when chars is null) and returns the count.
     */
    private static int run(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        boolean gbMode = false;
        int n = 0;
        int end = byteIndex + byteCount;
        for (int i = byteIndex; i < end; i++) {
            int b = bytes[i] & 0xFF;
            char c;
            if (b == '~' && i + 1 < end) {
                int next = bytes[i + 1] & 0xFF;
                if (next == '{' || next == '}') {
                    gbMode = next == '{';
                    i++;
                    continue;
                }
                if (next == '\n') {
                    i++;
                    continue;
                }
                if (next == '~') {
                    i++;
                }
                c = '~';
            } else if (gbMode && b > 0x20 && b < 0x7F && i + 1 < end) {
                c = gbChar(b, bytes[++i] & 0x7F);
            } else {
                c = (char) b;
            }
            if (chars != null) {
                chars[charIndex + n] = c;
            }
            n++;
        }
        return n;
    }

    @Override
    public int countChars(byte[] bytes, int byteIndex, int byteCount) {
        return run(bytes, byteIndex, byteCount, null, 0);
    }

    @Override
    public int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return run(bytes, byteIndex, byteCount, chars, charIndex);
    }
}
