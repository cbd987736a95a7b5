/*
 * Static byte formatting and parsing helpers: formatting goes to NumberFormatter with a format
 * string and a provider, and parsing goes to ByteParser. The formatters without a provider
 * parameter fix it to Branch's invariant info, while the others use the caller's provider. A null
 * format is passed where the caller gives none.
 */
package app.bytes.util;

import lib.shared.compat.netport.platform.system.calendars.Branch;

import app.buffer.arrays.ByteParser;
import app.buffer.arrays.NumberFormatter;

public final class ByteStrings {
   public static String formatByte(byte value) {
      return NumberFormatter.formatValue((String)null, value, Branch.getInvariantInfo());
   }

   public static byte parseByteAt(String value, int position, Provider provider) {
      return ByteParser.parseRadix(value, position, provider);
   }

   public static byte parse(String text, Provider provider) {
      return ByteParser.parse(text, provider);
   }

   public static String formatByteInvariant(byte value, String format) {
      return NumberFormatter.formatValue(format, value, Branch.getInvariantInfo());
   }

   public static String formatByteWithStyle(byte value, Provider provider) {
      return NumberFormatter.formatValue((String)null, value, provider);
   }

   public static String formatByteWithSeparator(byte value, String separator, Provider provider) {
      return NumberFormatter.formatValue(separator, value, provider);
   }
}
