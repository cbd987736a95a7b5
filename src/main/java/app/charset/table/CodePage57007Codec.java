package app.charset.table;

import app.text.encoding.codecs.ByteToCharDecoder;
import app.text.encoding.codecs.CharToByteEncoder;

/**
 * Code page 57007 (x-iscii-or): ISCII for Oriya, script code 71.
 */
public class CodePage57007Codec extends ByteCharCodec {

    public CodePage57007Codec() {
        super(57007);
    }

    @Override
    public CharToByteEncoder createEncoder() {
        return new SingleByteEncoder((byte)71);
    }

    @Override
    public ByteToCharDecoder createDecoder() {
        return new SingleByteDecoder((byte)71);
    }
}
