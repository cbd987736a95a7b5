package app.charset.table;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * Pair tables of the double-byte code pages, filled from the JDK charsets that define them.
 * DEFAULT holds bytePairs (EUC-JP, two bytes per char), charToBytes (GB 2312 in the 7-bit form
 * HZ writes between "~{" and "~}") and charMap (KS C 5601 in the 7-bit form ISO-2022-KR reads);
 * INSTANCE holds charTable (EUC-JP, byte pair to char). A char with no code gets the pair 0, '?'
 * (the byte '?'); a pair with no char gets '?' in charMap and U+30FB in charTable.
 */
final class EncoderTable {
    static final EncoderTable DEFAULT = new EncoderTable(false);
    static final EncoderTable INSTANCE = new EncoderTable(true);

    final byte[] bytePairs;
    final byte[] charToBytes;
    final char[] charMap;
    final char[] charTable;

    private EncoderTable(boolean decodeTable) {
        if (decodeTable) {
            bytePairs = null;
            charToBytes = null;
            charMap = null;
            charTable = decodePairs(Charset.forName("EUC-JP"), 0, '\u30FB');
        } else {
            bytePairs = encodePairs(Charset.forName("EUC-JP"), 0xFF);
            charToBytes = encodePairs(Charset.forName("GB2312"), 0x7F);
            charMap = decodePairs(Charset.forName("EUC-KR"), 0x80, '?');
            charTable = null;
        }
    }

    /**
     * Two bytes per char at 2c and 2c+1; a one-byte code has a zero lead byte. Double-byte codes
     * are masked with mask, so 0x7F gives the 7-bit form.
     */
    private static byte[] encodePairs(Charset charset, int mask) {
        byte[] table = new byte[0x20000];
        CharsetEncoder encoder = charset.newEncoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        char[] one = new char[1];
        for (int c = 0; c <= 0xFFFF; c++) {
            byte[] code = null;
            if (!Character.isSurrogate((char) c)) {
                one[0] = (char) c;
                try {
                    ByteBuffer out = encoder.reset().encode(CharBuffer.wrap(one));
                    code = new byte[out.remaining()];
                    out.get(code);
                } catch (CharacterCodingException e) {
                    code = null;
                }
            }
            if (code != null && code.length == 1) {
                table[(c << 1) + 1] = code[0];
            } else if (code != null && code.length == 2) {
                table[c << 1] = (byte) (code[0] & mask);
                table[(c << 1) + 1] = (byte) (code[1] & mask);
            } else {
                table[(c << 1) + 1] = '?';
            }
        }
        return table;
    }

    /**
     * Char for each pair lead << 8 | trail. With high 0 the pairs are read as the charset's
     * 8-bit lead bytes 0xA1 to 0xFE and 0x8E; with high 0x80 as 7-bit bytes 0x21 to 0x7E that get
     * the high bit before decoding.
     */
    private static char[] decodePairs(Charset charset, int high, char missing) {
        char[] table = new char[0x10000];
        java.util.Arrays.fill(table, missing);
        CharsetDecoder decoder = charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        int first = high == 0 ? 0x8E : 0x21;
        int last = high == 0 ? 0xFE : 0x7E;
        byte[] pair = new byte[2];
        for (int lead = first; lead <= last; lead++) {
            if (high == 0 && lead != 0x8E && lead < 0xA1) {
                continue;
            }
            for (int trail = first == 0x8E ? 0xA1 : 0x21; trail <= last; trail++) {
                pair[0] = (byte) (lead | high);
                pair[1] = (byte) (trail | high);
                try {
                    CharBuffer out = decoder.reset().decode(ByteBuffer.wrap(pair));
                    if (out.remaining() == 1) {
                        table[lead << 8 | trail] = out.get();
                    }
                } catch (CharacterCodingException e) {
                    // no char for this pair
                }
            }
        }
        return table;
    }
}
