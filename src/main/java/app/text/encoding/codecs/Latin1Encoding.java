package app.text.encoding.codecs;

import app.charset.table.SingleByteCodec;

/**
 * ISO-8859-1, code page 28591: every byte is the char with the same number.
 */
public class Latin1Encoding extends SingleByteCodec {

    public Latin1Encoding() {
        super(28591);
    }

    @Override
    protected final byte encodeChar(char ch) {
        if (ch <= 0xFF) {
            return (byte) ch;
        }
        // Chars above U+00FF have no byte; 63 is '?'.
        return 63;
    }

    @Override
    protected final char decodeChar(byte b) {
        return (char) (b & 0xFF);
    }
}
