package app.charset.table;

import app.text.encoding.codecs.ByteToCharDecoder;
import app.text.encoding.codecs.CharToByteEncoder;

/**
 * Code page 57011 (x-iscii-pa): ISCII for Punjabi, script code 75.
 */
public class CodePage57011Codec extends ByteCharCodec {

    public CodePage57011Codec() {
        super(57011);
    }

    @Override
    public CharToByteEncoder createEncoder() {
        return new SingleByteEncoder((byte)75);
    }

    @Override
    public ByteToCharDecoder createDecoder() {
        return new SingleByteDecoder((byte)75);
    }
}
