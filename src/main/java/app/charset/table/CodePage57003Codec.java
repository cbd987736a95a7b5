package app.charset.table;

import app.text.encoding.codecs.ByteToCharDecoder;
import app.text.encoding.codecs.CharToByteEncoder;

/**
 * Code page 57003 (x-iscii-be): ISCII for Bengali, script code 67.
 */
public class CodePage57003Codec extends ByteCharCodec {

    public CodePage57003Codec() {
        super(57003);
    }

    @Override
    public CharToByteEncoder createEncoder() {
        return new SingleByteEncoder((byte)67);
    }

    @Override
    public ByteToCharDecoder createDecoder() {
        return new SingleByteDecoder((byte)67);
    }
}
