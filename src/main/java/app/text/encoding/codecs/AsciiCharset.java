/*
 * Converts single chars and bytes for US-ASCII, keeping values 0 to 0x7F and replacing anything
 * higher.
 */
package app.text.encoding.codecs;

import app.charset.table.SingleByteCodec;

public class AsciiCharset extends SingleByteCodec {

    public AsciiCharset() {
        // 20127 is the US-ASCII code page
        super(20127);
    }

    @Override
    protected final byte encodeChar(char ch) {
        if (ch <= 0x7F) {
            return (byte) ch;
        }
        // 63 is the code of '?'.
        return 63;
    }

    @Override
    protected final char decodeChar(byte b) {
        // Masking reads byte -1 as 255, so high bytes fail the check.
        int value = (b & 0xFF);
        if (value <= 0x7F) {
            return (char) value;
        }
        return '?';
    }
}
