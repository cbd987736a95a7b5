/*
 * Single-byte codec for code page 57008, whose encoder and decoder are both built with the byte
 * argument 72.
 */
package app.charset.table;

import app.text.encoding.codecs.ByteToCharDecoder;
import app.text.encoding.codecs.CharToByteEncoder;

public class SingleByteVariantA extends ByteCharCodec {

    public SingleByteVariantA(){
        super(57008);
    }

    @Override
    public CharToByteEncoder createEncoder() {
        return new SingleByteEncoder((byte)72);
    }

    @Override
    public ByteToCharDecoder createDecoder() {
        return new SingleByteDecoder((byte)72);
    }

}
