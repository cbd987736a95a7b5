package app.charset.table;

import app.text.encoding.codecs.ByteToCharDecoder;
import app.text.encoding.codecs.CharToByteEncoder;

/**
 * Code page 57010 (x-iscii-gu): ISCII for Gujarati, script code 74.
 */
public class CodePage57010Codec extends ByteCharCodec {

    public CodePage57010Codec() {
        super(57010);
    }

    @Override
    public CharToByteEncoder createEncoder() {
        return new SingleByteEncoder((byte)74);
    }

    @Override
    public ByteToCharDecoder createDecoder() {
        return new SingleByteDecoder((byte)74);
    }
}
