package app.bytes.util;

import app.buffer.arrays.Delegate;

public final class LongParser {
   /**
    * Passes straight to Delegate.parseLong with position forwarded unchanged.
    */
   public static long parseLong(String value, int position, Provider provider) {
      return Delegate.parseLong(value, position, provider);
   }
}
