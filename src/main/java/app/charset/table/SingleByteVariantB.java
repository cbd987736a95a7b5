/*
 * Single-byte codec for code page 57005, whose encoder and decoder are both built with the byte
 * argument 69.
 */
package app.charset.table;

import app.text.encoding.codecs.ByteToCharDecoder;
import app.text.encoding.codecs.CharToByteEncoder;

public class SingleByteVariantB extends ByteCharCodec {

    public SingleByteVariantB(){
        super(57005);
    }

    @Override
    public CharToByteEncoder createEncoder() {
        return new SingleByteEncoder((byte)69);
    }

    @Override
    public ByteToCharDecoder createDecoder() {
        return new SingleByteDecoder((byte)69);
    }
}
