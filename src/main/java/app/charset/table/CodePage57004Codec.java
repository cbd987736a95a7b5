package app.charset.table;

import app.text.encoding.codecs.ByteToCharDecoder;
import app.text.encoding.codecs.CharToByteEncoder;

/**
 * Code page 57004 (x-iscii-ta): ISCII for Tamil, script code 68.
 */
public class CodePage57004Codec extends ByteCharCodec {

    public CodePage57004Codec() {
        super(57004);
    }

    @Override
    public CharToByteEncoder createEncoder() {
        return new SingleByteEncoder((byte)68);
    }

    @Override
    public ByteToCharDecoder createDecoder() {
        return new SingleByteDecoder((byte)68);
    }
}
