/*
 * Registers a codec by passing a fixed number to its base class; its two factory methods each
 * return a new single-byte encoder or decoder, both built with byte 70.
 */
package app.charset.table;

import app.text.encoding.codecs.CharToByteEncoder;
import app.text.encoding.codecs.ByteToCharDecoder;

public class Iso2022KrCharset extends ByteCharCodec {

   public Iso2022KrCharset() {
      super(57006);
   }

   @Override
   public CharToByteEncoder createNativeDecoder() {
      return new SingleByteEncoder((byte)70);
   }

   @Override
   public ByteToCharDecoder createDecoder() {
      return new SingleByteDecoder((byte)70);
   }
}
