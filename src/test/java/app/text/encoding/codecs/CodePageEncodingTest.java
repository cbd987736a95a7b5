package app.text.encoding.codecs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.system.props.text.encoding.codecs.unicode.encoders.Utf8Encoder;
import org.junit.Test;

/**
 * Text the PDF engine reads and writes goes through these encodings: windows-1252 (WinAnsi) and
 * UTF-8.
 */
public class CodePageEncodingTest {

    @Test
    public void windows1252EncodesEuroAsByte80AndReadsItBack() {
        CodePageEncoding cp1252 = CodePageEncoding.getEncodingByName("windows-1252");
        byte[] bytes = cp1252.encode("Caf\u00e9 \u20ac");
        assertArrayEquals(new byte[] { 'C', 'a', 'f', (byte) 0xE9, ' ', (byte) 0x80 }, bytes);
        assertEquals("Caf\u00e9 \u20ac", cp1252.decodeToString(bytes));
    }

    @Test
    public void utf8ReadsMultiByteSequencesAndReplacesInvalidBytes() {
        CodePageEncoding utf8 = CodePageEncoding.getEncoding(65001);
        byte[] bytes = utf8.encode("\u00e9\u20ac\ud83d\ude00");
        assertArrayEquals(new byte[] { (byte) 0xC3, (byte) 0xA9, (byte) 0xE2, (byte) 0x82, (byte) 0xAC,
                (byte) 0xF0, (byte) 0x9F, (byte) 0x98, (byte) 0x80 }, bytes);
        assertEquals("\u00e9\u20ac\ud83d\ude00", utf8.decodeToString(bytes));
        assertEquals("\u00e9\ufffdA", utf8.decodeToString(new byte[] { (byte) 0xC3, (byte) 0xA9, (byte) 0xFF, 'A' }));
    }

    @Test
    public void utf8CountMatchesTheBytesWrittenAcrossChunks() {
        Utf8Encoder encoder = new Utf8Encoder(CodePageEncoding.getEncoding(65001).getDecoderFallback());
        char[] first = { 'a', '\ud83d' };
        assertEquals(1, encoder.encode(first, 0, 2, false));
        assertEquals(1, encoder.encodeInto(first, 0, 2, new byte[8], 0, false));
        char[] second = { '\ude00' };
        assertEquals(4, encoder.encode(second, 0, 1, true));
        assertEquals(4, encoder.encodeInto(second, 0, 1, new byte[8], 0, true));
    }
}
