package app.charset.table;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * GB18030 decoding pages, filled from the JDK's GB18030 charset. twoByteIndex[lead] and
 * fourByteIndex[high] hold page << 4 | block: the page string and the block of 191 (two-byte) or
 * 256 (four-byte) chars in it. Here each lead byte and each high byte of the four-byte linear index
 * has a page of its own, block 0. A code with no char holds U+FFFD.
 */
final class Gb18030DecodeTables {
    static final int[] twoByteIndex = new int[256];
    static final String[] twoBytePages = new String[256];
    /** Four-byte linear indexes 0 to 39417 (high bytes 0 to 153) go through the table. */
    static final int[] fourByteIndex = new int[154];
    static final String[] fourBytePages = new String[154];

    private Gb18030DecodeTables() {
    }

    private static char decode(CharsetDecoder decoder, byte[] code) {
        try {
            CharBuffer out = decoder.reset().decode(ByteBuffer.wrap(code));
            return out.remaining() == 1 ? out.get() : '\uFFFD';
        } catch (CharacterCodingException e) {
            return '\uFFFD';
        }
    }

    static {
        CharsetDecoder decoder = Charset.forName("GB18030").newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        char[] row = new char[191];
        for (int lead = 0x81; lead <= 0xFE; lead++) {
            for (int second = 0x40; second <= 0xFE; second++) {
                row[second - 0x40] = decode(decoder, new byte[] { (byte) lead, (byte) second });
            }
            twoByteIndex[lead] = lead << 4;
            twoBytePages[lead] = new String(row);
        }
        char[] block = new char[256];
        for (int high = 0; high < fourByteIndex.length; high++) {
            for (int low = 0; low < 256; low++) {
                int value = high << 8 | low;
                byte fourth = (byte) (value % 10 + 48);
                value /= 10;
                byte third = (byte) (value % 126 + 129);
                value /= 126;
                byte second = (byte) (value % 10 + 48);
                value /= 10;
                byte first = (byte) (value + 129);
                block[low] = decode(decoder, new byte[] { first, second, third, fourth });
            }
            fourByteIndex[high] = high << 4;
            fourBytePages[high] = new String(block);
        }
    }
}
