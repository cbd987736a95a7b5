/*
 * Static helpers delegating to BitByteConverter: they read ints and longs from byte buffers, turn
 * numbers into byte arrays, and render bytes as hyphen-separated hex text. decode and decodeFrom
 * both funnel into decodeRange, which copies the requested span before formatting it.
 */
package app.bytes.util;

import app.buffer.arrays.BitByteConverter;

public class ByteCodec {
   public static int readInt(byte[] buffer, int index) {
      // The index is scaled by 8 before the call, so index 2 is passed as 16; readLong does the
      // same.
      return BitByteConverter.readInt(buffer, index << 3, true);
   }

   public static byte[] doubleToBytes(double value) {
      return BitByteConverter.doubleToBytes(value, true);
   }

   public static byte[] intToBytes(int value) {
      return BitByteConverter.intToBytes(value, true);
   }

   public static String decode(byte[] bytes) {
      return decodeFrom(bytes, 0);
   }

   public static long readLong(byte[] buffer, int index) {
      return BitByteConverter.readLong(buffer, index << 3, true);
   }

   public static String decodeRange(byte[] buffer, int startIndex, int length) {
      byte[] bytes = new byte[length];
      System.arraycopy(buffer, startIndex, bytes, 0, length);
      return BitByteConverter.formatBytes(bytes, BitByteConverter.NumberFormat.HEX, BitByteConverter.Separator.HYPHEN, false, BitByteConverter.ArrayStyle.NONE);
   }

   public static String decodeFrom(byte[] bytes, int startIndex) {
      // A startIndex beyond bytes.length gives a negative length, and the array allocation in
      // decodeRange then throws.
      return decodeRange(bytes, startIndex, bytes.length - startIndex);
   }

   public ByteCodec() {
   }
}
