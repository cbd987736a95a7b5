package app.charset.table;

import app.text.encoding.codecs.ByteToCharDecoder;
import app.text.encoding.codecs.CharToByteEncoder;

/**
 * Code page 57009 (x-iscii-ma): ISCII for Malayalam, script code 73.
 */
public class CodePage57009Codec extends ByteCharCodec {

    public CodePage57009Codec() {
        super(57009);
    }

    @Override
    public CharToByteEncoder createEncoder() {
        return new SingleByteEncoder((byte)73);
    }

    @Override
    public ByteToCharDecoder createDecoder() {
        return new SingleByteDecoder((byte)73);
    }
}
