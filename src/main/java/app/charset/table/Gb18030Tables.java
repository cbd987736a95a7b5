package app.charset.table;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * GB18030 encoding pages, filled from the JDK's GB18030 charset. encodeIndex[c >> 8] holds
 * page << 4 | block of the 256 entries for the chars c & 0xFF00 to c | 0xFF (here one page each,
 * block 0). An entry is the two-byte code, or for a four-byte code its linear index less the base
 * of its range (0, 33469 from U+E000, 37801 from U+F900) as (value / 256 + 32) << 8 | value % 256;
 * a char with no code holds U+FFFD.
 */
final class Gb18030Tables {
    static final short[] encodeIndex = new short[256];
    static final String[] encodePages = new String[256];

    private Gb18030Tables() {
    }

    static {
        CharsetEncoder encoder = Charset.forName("GB18030").newEncoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        char[] page = new char[256];
        for (int hi = 0; hi < 256; hi++) {
            for (int lo = 0; lo < 256; lo++) {
                char c = (char) (hi << 8 | lo);
                page[lo] = '\uFFFD';
                if (Character.isSurrogate(c)) {
                    continue;
                }
                byte[] code;
                try {
                    ByteBuffer out = encoder.reset().encode(CharBuffer.wrap(new char[] { c }));
                    code = new byte[out.remaining()];
                    out.get(code);
                } catch (CharacterCodingException e) {
                    continue;
                }
                if (code.length == 2) {
                    page[lo] = (char) ((code[0] & 0xFF) << 8 | (code[1] & 0xFF));
                } else if (code.length == 4) {
                    int linear = (((code[0] & 0xFF) - 129) * 10 + ((code[1] & 0xFF) - 48)) * 126 + (code[2] & 0xFF) - 129;
                    linear = linear * 10 + (code[3] & 0xFF) - 48;
                    int base = c >= '\uF900' ? 37801 : c >= '\uE000' ? 33469 : 0;
                    int value = linear - base;
                    if (value >= 0 && value < (128 - 32 + 1) * 256) {
                        page[lo] = (char) ((value / 256 + 32) << 8 | value % 256);
                    }
                }
            }
            encodeIndex[hi] = (short) (hi << 4);
            encodePages[hi] = new String(page);
        }
    }
}
