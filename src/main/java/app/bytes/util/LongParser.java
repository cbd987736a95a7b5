package app.bytes.util;


public final class LongParser {
   /**
    * Passes straight to the parser of app.buffer.arrays with position forwarded unchanged.
    */
   public static long parseLong(String value, int position, Provider provider) {
      return app.buffer.arrays.LongParser.parseRadix(value, position, provider);
   }
}
