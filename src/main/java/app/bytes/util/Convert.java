/*
 * Converts values between boxed primitives, Decimal, DateTime2, String and byte arrays, reporting
 * bad casts and out-of-range values as exceptions. Each To<Type>(Object, Provider) dispatcher
 * returns zero or false for null, finds the runtime class through typeCodeOf and TypeCode, and
 * forwards to the matching single-type overload; a class not listed there goes to a ValueReader
 * cast. The one-argument Object overloads pass ConfigSource.invariant() as the provider. Base64
 * encoding runs through ToBase64String, which checks bounds before toBase64 fills a buffer of four
 * symbols per three bytes. Parsing with a radix goes through normalizeDigits before
 * Integer.parseInt or NumericParser.
 */
package app.bytes.util;

import app.runtime.lang.compat.bytes.buffer.arrays.Base64Codec;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.text.encoding.codecs.CodePageEncoding;

/**
 * All members are static, and the class holds no state apart from BASE64_ALPHABET.
 */
public class Convert {
   /**
    * Every DateTime2 overload here throws InvalidCastException, so the Object dispatchers reject
    * date values for all target types.
    */
   public static double ToDouble(DateTime2 value) {
      throw new InvalidCastException("Invalid cast from 'DateTime' to 'Double'.");
   }

   /**
    * Reads the byte as unsigned, so (byte)-1 masks to 255 rather than -1; ToInt64(Object) uses
    * this for Byte values.
    */
   public static long byteToInt64(Byte value)  {
      return (value & 0xFF);
   }

   public static byte ToByte(Byte value) {
      return value;
   }

   /**
    * Goes through ToInt32(Decimal), so the value is rounded half to even before ToByte(Integer)
    * checks 0..255: 255.5 rounds to 256 and throws OverflowException.
    */
   public static byte ToByte(Decimal value) {
      return ToByte(ToInt32(value));
   }

   /**
    * The 64 Base64 symbols; index i is the symbol for the six-bit value i, so every index toBase64
    * computes lies in 0..63.
    */
   public static byte[] BASE64_ALPHABET = {
      'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
      'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
      'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
      'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
      '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
   };

   /**
    * Encodes inputLength bytes starting at offset into Base64 ASCII bytes with '=' padding. It
    * checks no bounds itself; ToBase64String validates offset and length before calling it.
    */
   public static byte[] toBase64(byte[] input, int offset, int inputLength)  {
      int blockLen =  (inputLength / 3);
      int remainder = (inputLength % 3);
      // Rounds the byte count up to whole three-byte groups of four symbols each: 4 bytes give
      // ((4+2)/3)*4 = 8, 3 bytes give 4, and 0 bytes give an empty array.
      int numberOfWords = (inputLength != 0) ? (((inputLength + 2)/3) * 4) : 0;
      byte[] outBuffer = new byte[numberOfWords];
      byte[] alphabet = BASE64_ALPHABET;
      int inOffset = offset;
      int outOffset = 0;

      // Encode each complete three-byte block
      for( int i=0; i < blockLen; i++ ) {
         // Masking with 0xff turns the signed Java byte into 0..255, so the right shifts below
         // never bring in sign bits.
         int d0 = (input[inOffset+0] & 0xff);
         int d1 = (input[inOffset+1] & 0xff);
         int d2 = (input[inOffset+2] & 0xff);

         // The 24 bits split into four six-bit indexes. For "Man" (77, 97, 110): 77>>2 = 19 'T';
         // (77<<4 & 0x30) | 97>>4 = 16|6 = 22 'W'; (97<<2 & 0x3c) | 110>>6 = 4|1 = 5 'F'; 110 &
         // 0x3f = 46 'u', giving TWFu.
         outBuffer[outOffset+0] = alphabet[d0 >> 0x02];
         outBuffer[outOffset+1] = alphabet[((d0 << 0x04) & 0x30) | (d1 >> 0x04)];
         outBuffer[outOffset+2] = alphabet[((d1 << 0x02) & 0x3c) | (d2 >> 0x06)];
         outBuffer[outOffset+3] = alphabet[d2 & 0x3f];

         inOffset += 3;
         outOffset += 4;
      }

      // Assemble the last block
      switch (remainder) {
         case 1: // One byte left
            // One leftover byte holds 8 bits: six go into the first symbol, and the last two go
            // into the top of the second with zero fill, followed by two pads. A lone 'M' (77)
            // gives 19 and 16, so the output is TQ==.
            int d = (input[inOffset+0] & 0xff);
            outBuffer[outOffset+0] = alphabet[d >> 0x02];
            outBuffer[outOffset+1] = alphabet[(d << 0x04) & 0x30];
            outBuffer[outOffset+2] = '=';
            outBuffer[outOffset+3] = '=';
            break;
         case 2: // Two bytes left
            // Two leftover bytes hold 16 bits, spread over three symbols with the third padded by
            // two zero bits, followed by one '='.
            int d0 = (input[inOffset+0] & 0xff);
            int d1 = (input[inOffset+1] & 0xff);
            outBuffer[outOffset+0] = alphabet[d0 >> 0x02];
            outBuffer[outOffset+1] = alphabet[((d0 << 0x04) & 0x30) | (d1 >> 0x04)];
            outBuffer[outOffset+2] = alphabet[((d1 << 0x02) & 0x3c)];
            outBuffer[outOffset+3] = '=';
            break;
      }

      return outBuffer;
   }

   public static double ToDouble(Double value) {
      return value;
   }

   public static Decimal ToDecimal(Decimal value) {
      return value;
   }

   /**
    * Dispatches on the exact runtime class. Double goes through ToInt32Rounded and Float through
    * ToInt32(Float), which also rounds half to even; Long is range-checked by ToInt32(Long).
    */
   public static int ToInt32(Object obj, Provider provider)  {
      if (obj == null) {
         return 0;
      }

      switch (typeCodeOf(obj)) {
         case BooleanClass:
            return Convert.ToInt32((Boolean)obj);

         case CharClass:
            return Convert.ToInt32((Character)obj);

         case ByteClass:
            return Convert.ToInt32((Byte)obj);

         case ShortClass:
            return Convert.ToInt32((Short)obj);

         case IntClass:
            return Convert.ToInt32((Integer)obj);

         case LongClass:
            return Convert.ToInt32((Long)obj);

         case FloatClass:
            return Convert.ToInt32((Float)obj);

         case DoubleClass:
            return Convert.ToInt32Rounded((Double)obj);

         case DecimalClass:
            return Convert.ToInt32((Decimal)obj);

         case DateTimeClass:
            return Convert.ToInt32((DateTime2)obj);

         case StringClass:
            return Convert.ToInt32((String)obj, provider);

         default:
            // Any class outside TypeCode lands here and must implement ValueReader, otherwise this
            // cast throws ClassCastException.
            return ((ValueReader)obj).readInt(provider);
      }  
   }

   /**
    * A short is at most 32767, which fits in a char, so only negative values overflow and no upper
    * check is needed.
    */
   public static char ToChar(Short value)  {

      if (value < 0) {
         throw new OverflowException("Value was either too large or too small for a character.");
      }
      return (char)value.shortValue();
   }

   /**
    * Same dispatch as ToInt32(Object, Provider). Byte is read as unsigned through byteToInt64, and
    * Float and Double are rounded half to even by Math.rint in ToInt64(Double).
    */
   public static long ToInt64(Object obj, Provider provider)  {
      if (obj == null) {
         return 0L;
      }

      switch (typeCodeOf(obj)) {
         case BooleanClass:
            return Convert.ToInt64((Boolean)obj);

         case CharClass:
            return Convert.ToInt64((Character)obj);

         case ByteClass:
            return byteToInt64((Byte)obj);

         case ShortClass:
            return Convert.ToInt64((Short)obj);

         case IntClass:
            return Convert.ToInt64((Integer)obj);

         case LongClass:
            return Convert.ToInt64((Long)obj);

         case FloatClass:
            return Convert.ToInt64((Float)obj);

         case DoubleClass:
            return Convert.ToInt64((Double)obj);

         case DecimalClass:
            return Convert.ToInt64((Decimal)obj);

         case DateTimeClass:
            return Convert.ToInt64((DateTime2)obj);

         case StringClass:
            return Convert.ToInt64((String)obj, provider);

         default:
            return ((ValueReader)obj).readLong(provider);
      }  
   }

   /**
    * Null maps to 0 rather than throwing; non-null text goes to NumericParser with the fixed
    * argument 7 and the provider.
    */
   public static int ToInt32(String value, Provider provider) {
      if (value == null) {
         return 0;
      }
      else {
         return NumericParser.parseWithProviderAt(value, 7, provider);
      }
   }

   /**
    * Drops one leading '+' before Integer.parseInt, so "+1010" in base 2 parses as 10. A lone "+"
    * becomes empty and parseInt throws NumberFormatException, which ParseInt32 rewraps.
    */
   private static int parseInt(String strVal, int base) {
      return Integer.parseInt(strVal.startsWith("+") ? strVal.substring(1) : strVal, base);
   }

   /**
    * Rounds half to even to an int, then ToInt16(Integer) checks the range: 32767.5 rounds to
    * 32768 and throws OverflowException.
    */
   public static short ToInt16(Double value) {
      return ToInt16(ToInt32Rounded(value));
   }

   /**
    * Any non-zero bit pattern, including a negative byte, is true.
    */
   public static boolean ToBoolean(Byte value) {
      return (value != 0);
   }

   public static Decimal ToDecimal(Boolean value) {
      return Decimal.fromInt32((value ? 1 : 0));
   }

   /**
    * A null from Base64Codec.decode is reported as InvalidFormatException; any other array is
    * returned as is.
    */
   public static byte[] FromBase64String(String s) throws InvalidFormatException {
      byte[] result = Base64Codec.decode(s);
      
      if (result == null) {
         throw new InvalidFormatException("The string contains invalid characters");
      }
      else {
         return result;
      }
   }

   /**
    * Compares the float with 0: both 0.0f and -0.0f give false, and NaN gives true.
    */
   public static boolean ToBoolean(Float value) {
      return (value != 0);
   }

   /**
    * Does a linear scan comparing the exact runtime class with equals rather than instanceof, so
    * only the listed classes themselves match. Any other class, including a subclass, yields
    * ObjectClass and reaches the dispatchers' default branch. value must be non-null, and every
    * caller checks for null first.
    */
   private static TypeCode typeCodeOf(Object value) {
      for (TypeCode each : TypeCode.all()) {
         if (each.type.equals(value.getClass())) {
            return each;
         }
      }
      return TypeCode.ObjectClass;
   }

   /**
    * Long widens to float, which holds integers exactly only up to 2^24, so 16777217 becomes
    * 16777216.0f.
    */
   public static float ToSingle(Long value) {
      return (float)value;
   }

   /**
    * Same dispatch as the other Object overloads. Character and DateTime2 values end in
    * InvalidCastException, and null gives Decimal.zero.
    */
   public static Decimal ToDecimal(Object value, Provider provider)  {
      if (value == null) {
         return Decimal.zero;
      }

      switch (typeCodeOf(value)) {
         case BooleanClass:
            return Convert.ToDecimal((Boolean)value);

         case CharClass:
            return Convert.ToDecimal((Character)value);

         case ByteClass:
            return Convert.ToDecimal((Byte)value);

         case ShortClass:
            return Convert.ToDecimal((Short)value);

         case IntClass:
            return Convert.ToDecimal((Integer)value);

         case LongClass:
            return Convert.ToDecimal((Long)value);

         case FloatClass:
            return Convert.ToDecimal((Float)value);

         case DoubleClass:
            return Convert.ToDecimal((Double)value);

         case DecimalClass:
            return Convert.ToDecimal((Decimal)value);

         case DateTimeClass:
            return Convert.ToDecimal((DateTime2)value);

         case StringClass:
            return Convert.ToDecimal((String)value, provider);

         default:
            return ((ValueReader)value).readObject(provider);
      }  
   }

   public static char ToChar(Character value) {
      return value;
   }
   
   /**
    * Validates and trims the string in array[0] and writes the result back into that slot, so the
    * one-element array acts as an in/out parameter for ParseInt32. Checks run in this order: base,
    * empty string, sign, hex prefixes.
    */
   private static void normalizeDigits(String[] array, int base) {
      String str = array[0];

      if ((base != 2) && (base != 8) && (base != 10) && (base != 16)) {
          throw new ArgumentRangeException("Invalid Base.");
      }

      if (str.equals("")) {
         throw new ArgumentOutOfRangeException("value");
      }

      // Only base 10 accepts a leading minus; bases 2, 8 and 16 reject it.
      if ((base != 10) && str.startsWith("-")) {
          throw new ArgumentRangeException("value");
      }

      // For hex, one '+' is stripped and then a 0x or 0X prefix, so "+0x1F" becomes "1F". Other
      // bases keep a leading '+', and parseInt removes it later.
      if (base == 16) {
         if (str.startsWith("+")) {
            str = str.substring(1);
         }
         if (str.startsWith("0X") || str.startsWith("0x")) {
            str = str.substring(2);
         }
      }
      array[0] = str;               
   }

   public static boolean ToBoolean(DateTime2 value) {
      throw new InvalidCastException("Invalid cast from 'DateTime' to 'Boolean'.");
   }

   /**
    * Accepts 0..65535, the full char range; -1 or 65536 throw. The mask after the check does not
    * change the value.
    */
   public static char ToChar(Long value) {

      if (value < 0 || value > 0xFFFF) {
         throw new OverflowException("Value was either too large or too small for a character.");
      }
      return (char)(value & 0xFFFF);
   }

   /**
    * Treats the target as unsigned 0..255: 200 passes and is stored as the bit pattern Java reads
    * as -56.
    */
   public static byte ToByte(Short value) {

      if (value < 0 || value > 0xFF) {
         throw new OverflowException("Value was either too large or too small for an unsigned byte.");
      }
      return (byte)(value & 0xFF);
   }

   public static double ToDouble(Boolean value) {
      return (value ? 1 : 0);
   }

   public static long ToInt64(DateTime2 value) {
      throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int64'.");
   }

   /**
    * Null gives 0. The string is normalized first, then hex text goes to NumericParser with the
    * fixed argument 515 and other bases go to parseInt. Exceptions from normalizeDigits are thrown
    * before the try block and pass through unchanged.
    */
   public static int ParseInt32(String value, int base) {
      if (value == null) {
         return 0;
      }
      // A one-element array, so normalizeDigits can hand back the trimmed string.
      String[] str = { value };

      normalizeDigits(str, base);
      value = str[0];

      try {
          return (base == 16)
                  ? NumericParser.parseIntAt(value, 515)
                  : parseInt(value, base);
      }
      catch (NumberFormatException e) {
          // Only NumberFormatException is rewrapped, and it keeps its message.
          throw new InvalidFormatException(e.getMessage());
      }
   }

   /**
    * Null gives 0.0. Byte widens as unsigned, and Character and DateTime2 throw
    * InvalidCastException.
    */
   public static double ToDouble(Object value, Provider provider)  {
      if (value == null) {
         return 0.0;
      }

      switch (typeCodeOf(value)) {
         case BooleanClass:
            return Convert.ToDouble((Boolean)value);

         case CharClass:
            return Convert.ToDouble((Character)value);

         case ByteClass:
            return Convert.ToDouble((Byte)value);

         case ShortClass:
            return Convert.ToDouble((Short)value);

         case IntClass:
            return Convert.ToDouble((Integer)value);

         case LongClass:
            return Convert.ToDouble((Long)value);

         case FloatClass:
            return Convert.ToDouble((Float)value);

         case DoubleClass:
            return Convert.ToDouble((Double)value);

         case DecimalClass:
            return Convert.ToDouble((Decimal)value);

         case DateTimeClass:
            return Convert.ToDouble((DateTime2)value);

         case StringClass:
            return Convert.ToDouble((String)value, provider);

         default:
            return ((ValueReader)value).readDouble(provider);
      }  
   }

   /**
    * Checks -32768..32767 on the long first, because shortValue alone would silently drop the high
    * bits.
    */
   public static short ToInt16(Long value) {
      if (value < -0x8000 || value > 0x7FFF) {
         throw new OverflowException("Value was either too large or too small for an Int16.");
      }
      return value.shortValue();
   }

   public static float ToSingle(Integer value) {
      return (float)value;
   }   

   /**
    * Parses the text as a Decimal and compares it with Decimal.fromLongScale19 of Long.MAX_VALUE
    * and Long.MIN_VALUE, throwing OverflowException outside them. The actual parse is done by
    * ToInt64(String, Provider) with the invariant provider, which repeats the same check.
    */
   public static long ToInt64(String value) {
      if (value == null) {
         return 0;
      }
      else {
         Decimal dec = Decimal.parse(value);
         
         if ((Decimal.compare(dec, Decimal.fromLongScale19(Long.MAX_VALUE)) > 0) || 
             (Decimal.compare(dec, Decimal.fromLongScale19(Long.MIN_VALUE)) < 0)) 
            throw new OverflowException();

         return ToInt64(value, ConfigSource.invariant()); 
      }
   }

   /**
    * Double, Float and Decimal are rounded half to even before the Int16 range check. Character
    * above 32767, and Integer or Long outside -32768..32767, throw OverflowException.
    */
   public static short ToInt16(Object value, Provider provider)  {
      if (value == null) {
         return 0;
      }

      switch (typeCodeOf(value)) {
         case BooleanClass:
            return Convert.ToInt16((Boolean)value);

         case CharClass:
            return Convert.ToInt16((Character)value);

         case ByteClass:
            return Convert.ToInt16((Byte)value);

         case ShortClass:
            return Convert.ToInt16((Short)value);

         case IntClass:
            return Convert.ToInt16((Integer)value);

         case LongClass:
            return Convert.ToInt16((Long)value);

         case FloatClass:
            return Convert.ToInt16((Float)value);

         case DoubleClass:
            return Convert.ToInt16((Double)value);

         case DecimalClass:
            return Convert.ToInt16((Decimal)value);

         case DateTimeClass:
            return Convert.ToInt16((DateTime2)value);

         case StringClass:
            return Convert.ToInt16((String)value, provider);

         default:
            return ((ValueReader)value).readShort(provider);
      }  
   }

   public static Decimal ToDecimal(Integer value) {
      return Decimal.fromInt32(value);
   }

   public static char ToChar(Double value) {
      throw new InvalidCastException("Invalid cast from 'Double' to 'Char'.");
   }

   public static short ToInt16(DateTime2 value) {
      throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int16'.");
   }

   /**
    * Short, Integer, Long and Character values must lie in 0..255. Double, Float and Decimal are
    * rounded half to even first, so 0.5 gives 0 and 1.5 gives 2.
    */
   public static byte ToByte(Object value, Provider provider)  {
      if (value == null) {
         return 0;
      }

      switch (typeCodeOf(value)) {
         case BooleanClass:
            return Convert.ToByte((Boolean)value);

         case CharClass:
            return Convert.ToByte((Character)value);

         case ByteClass:
            return Convert.ToByte((Byte)value);

         case ShortClass:
            return Convert.ToByte((Short)value);

         case IntClass:
            return Convert.ToByte((Integer)value);

         case LongClass:
            return Convert.ToByte((Long)value);

         case FloatClass:
            return Convert.ToByte((Float)value);

         case DoubleClass:
            return Convert.ToByte((Double)value);

         case DecimalClass:
            return Convert.ToByte((Decimal)value);

         case DateTimeClass:
            return Convert.ToByte((DateTime2)value);

         case StringClass:
            return Convert.ToByte((String)value, provider);

         default:
            return ((ValueReader)value).readByte(provider);
      }  
   }

   /**
    * Unlike the numeric String overloads, null throws ArgumentNullException instead of returning a
    * default. The string must be exactly one char long, and provider is not used.
    */
   public static char ToChar(String value, Provider provider)  {
      
      if (value == null) {
         throw new ArgumentNullException("value");
      }

      if (value.length() != 1) {
         throw new InvalidFormatException("String must be exactly one character long.");
      }
      return value.charAt(0);      
   }

   public static float ToSingle(Boolean value) {

      if (value) {
         return 1.0f;
      }
      return 0.0f;
   }  

   /**
    * Widens the char to its code unit, 0..65535.
    */
   public static long ToInt64(Character value) {
      return value;
   }

   public static float ToSingle(Float value) {
      return value;
   }

   /**
    * Null returns 0. After the same Decimal range check used for strings, the value is converted
    * through its double value and ToInt64(Double), which rounds half to even with Math.rint.
    */
   public static long ToInt64(Decimal value) {   
      if (value == null) {
         return 0;
      }

      if ((Decimal.compare(value, Decimal.fromLongScale19(Long.MAX_VALUE)) > 0) || 
          (Decimal.compare(value, Decimal.fromLongScale19(Long.MIN_VALUE)) < 0)) 
         throw new OverflowException();

      return ToInt64(Decimal.toDoubleValue(value));
   }

  /**
   * A long outside -2147483648..2147483647 throws; inside that range intValue keeps the value
   * exactly.
   */
  public static int ToInt32(Long value) {
      if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
         throw new OverflowException("Value was either too large or too small for an Int32.");
      }
      return value.intValue();
   }

   public static double ToDouble(Short value) {
      return value;
   }

   /**
    * Null gives 0; otherwise DoubleHelper.parseDouble is called with the fixed argument 231 and
    * the provider.
    */
   public static double ToDouble(String value, Provider provider) {
      
      if (value == null) {
         return 0;
      }
      else {
         return DoubleHelper.parseDouble(value, 231, provider); 
      }
   }

   public static boolean ToBoolean(Integer value) {
      return (value != 0);
   }

   public static long ToInt64(Short value) {
      return (long)value;
   }

   /**
    * Null returns char 0. Only Character, Byte, Short, Integer, Long and String convert; the
    * Boolean, Float, Double, Decimal and DateTime2 overloads throw InvalidCastException.
    */
   public static char ToChar(Object value, Provider provider)  {
      if (value == null) {
         return 0;
      }

      switch (typeCodeOf(value)) {
         case BooleanClass:
            return Convert.ToChar((Boolean)value);

         case CharClass:
            return Convert.ToChar((Character)value);

         case ByteClass:
            return Convert.ToChar((Byte)value);

         case ShortClass:
            return Convert.ToChar((Short)value);

         case IntClass:
            return Convert.ToChar((Integer)value);

         case LongClass:
            return Convert.ToChar((Long)value);

         case FloatClass:
            return Convert.ToChar((Float)value);

         case DoubleClass:
            return Convert.ToChar((Double)value);

         case DecimalClass:
            return Convert.ToChar((Decimal)value);

         case DateTimeClass:
            return Convert.ToChar((DateTime2)value);

         case StringClass:
            return Convert.ToChar((String)value, provider);

         default:
            return ((ValueReader)value).readChar(provider);
       }  
    }

   public static boolean ToBoolean(Long value) {
      return (value != 0);
   }

   /**
    * The null test returns the same Decimal.zero the two-argument overload would; non-null values
    * use the invariant provider.
    */
   public static Decimal ToDecimal(Object value)  {
      return (value != null) ? ToDecimal(value, ConfigSource.invariant()) : Decimal.zero;
   }

   public static float ToSingle(Character value) {
      throw new InvalidCastException("Invalid cast from 'Character' to 'Single'.");
   }

   public static long ToInt64(Object value)  {
      return ToInt64(value, ConfigSource.invariant());
   }

   public static boolean ToBoolean(Character value) {
      throw new InvalidCastException("Invalid cast from 'Character' to 'Boolean'.");
   }
   
   public static char ToChar(Boolean value) {
      throw new InvalidCastException("Invalid cast from 'Boolean' to 'Char'.");
   }

   /**
    * Tests with isEqualTo against Decimal.zero. The dispatcher never passes null, but a direct
    * null argument fails on the method call.
    */
   public static boolean ToBoolean(Decimal value) {
      return (!value.isEqualTo(Decimal.zero));
   }

   /**
    * Range 0..255, as in ToByte(Short); 255 gives the byte pattern -1.
    */
   public static byte ToByte(Integer value) {

      if (value < 0 || value > 0xFF) {
         throw new OverflowException("Value was either too large or too small for an unsigned byte.");
      }
      return (byte)(value & 0xFF);
   }

   public static Decimal ToDecimal(Double value) {
         return Decimal.ofDouble(value);
   }

   public static Decimal ToDecimal(Long value)  {
         return Decimal.fromInt64(value);
   }

   // Rounds half to even; throws when the result does not fit an Int32.
   public static int ToInt32Rounded(Double value) {
      // Positive and negative values are handled separately because intValue truncates toward
      // zero, so dif has the same sign as value. NaN fails both value >= 0 and the lower-bound
      // test, so it reaches the throw.
      if (value >= 0)
      {
          // 2147483647.5 would round up to 2147483648, past Integer.MAX_VALUE, so it and anything
          // larger is rejected; 2147483647.4 still returns 2147483647.
          if (value < 2147483647.5)
          {
              int result = value.intValue();
              double dif = value - result;

              // Rounds up when the fraction exceeds a half, or equals a half and the truncated
              // result is odd: 2.5 stays 2, 3.5 becomes 4, and 2.7 becomes 3.
              if (dif > 0.5 || dif == 0.5 && (result & 1) != 0) {
                  result++;
              }
              return result;
          }
      }
      else
      {
          // -2147483648.5 itself is allowed: it truncates to Integer.MIN_VALUE, which is even, so
          // no decrement happens.
          if (value >= -2147483648.5)
          {
              int result = value.intValue();
              double dif = value - result;

              // Mirrors the positive case: -2.5 stays -2, and -3.5 becomes -4.
              if (dif < -0.5 || dif == -0.5 && (result & 1) != 0 ) {
                  result--;
              }
              return result;
          }
      }
      throw new OverflowException("Value was either too large or too small for an Int32.");
   }

   public static Decimal ToDecimal(DateTime2 value) {
      throw new InvalidCastException("Invalid cast from 'DateTime' to 'Decimal'.");
   }

   /**
    * Null is false; any other string goes to BoolConverter.parseBoolean, and provider is not used.
    */
   public static boolean ToBoolean(String value, Provider provider)  {
      
      if (value == null) {
         return false;
      }
      else {
         return BoolConverter.parseBoolean(value);
      }
   }

   public static Decimal ToDecimal(Character value) {
      throw new InvalidCastException("Invalid cast from 'Character' to 'Decimal'.");
   }

   public static double ToDouble(Object value)  {
      return ToDouble(value, ConfigSource.invariant());
   }

   public static int ToInt32(Boolean value) {
      return (value ? 1 : 0);
   }

   public static byte ToByte(DateTime2 value) {
      throw new InvalidCastException("Invalid cast from 'DateTime' to 'Byte'.");
   }

   public static short ToInt16(Boolean value) {
      return (short)(value ? 1 : 0);
   }

   /**
    * Checks arguments before encoding, then turns the Base64 bytes into a String with the ASCII
    * code page; every output byte is a letter, a digit, '+', '/' or '='.
    */
   public static String ToBase64String(byte[] inArray, int offset, int length)  {

      if (inArray == null) {
         throw new ArgumentNullException("inArray");
      }

      if (offset < 0 || length < 0) {
         throw new ArgumentOutOfRangeException("offset < 0 || length < 0");
      }

      // Written as a subtraction rather than offset + length, so large values cannot overflow int
      // and slip past; both values are already known to be non-negative here.
      if (offset > inArray.length - length) {
         throw new ArgumentOutOfRangeException("offset + length > array.Length");
      }

      byte[] bytes = toBase64(inArray, offset, length);
 
      return CodePageEncoding.getAscii().decodeToString(bytes);
   }  

   /**
    * Null gives Decimal.zero; otherwise Decimal.parseStyled is called with the fixed argument 111
    * and the provider.
    */
   public static Decimal ToDecimal(String value, Provider provider)  {
      
      if (value == null) {
         return Decimal.zero;
      }
      else {
         return Decimal.parseStyled(value, 111, provider);
      }
   }

   /**
    * Widens to double, then rounds half to even, so 1.5f gives 2.
    */
   public static int ToInt32(Float value) {
      return ToInt32Rounded((double) value);
   }

   public static Decimal ToDecimal(Short value) {
      return Decimal.fromShort(value);
   }

   /**
    * Rounds through the Decimal's double value, so 2.5 gives 2 and values outside the Int32 range
    * throw OverflowException.
    */
   public static int ToInt32(Decimal value) {
      return ToInt32Rounded(Decimal.toDoubleValue(value));
   }

   /**
    * Only bases 2, 8, 10 and 16 are allowed. For the non-decimal bases the minus sign is dropped
    * from Integer.toString's output, so -255 in base 16 returns ff, while base 10 keeps -255.
    */
   public static String toStringWithBase(int intValue, int base) {
      if ((base != 2) && (base != 8) && (base != 10) && (base != 16)) {
         throw new ArgumentRangeException("Invalid Base.");
      }

      String result = Integer.toString(intValue, base);

      return (base != 10  && result.startsWith("-")) ? result.substring(1) : result;
   }

   public static Decimal ToDecimal(Float value) {
      return Decimal.fromFloat(value);
   }

   public static double ToDouble(Float value) {
      return value;
   }

   public static int ToInt32(Object value)  {
      return ToInt32(value, ConfigSource.invariant());
   }

   public static char ToChar(Float value) {
      throw new InvalidCastException("Invalid cast from 'Float' to 'Char'.");
   }

   /**
    * Rounds half to even to an int, then applies the Int16 range check.
    */
   public static short ToInt16(Decimal value)  {
      return ToInt16(ToInt32(value));
   }

   /**
    * Null gives 0.0f. Character and DateTime2 throw InvalidCastException, and the other numeric
    * types widen or narrow to float.
    */
   public static float ToSingle(Object value, Provider provider)  {
      if (value == null) {
         return 0.0f;
      }

      switch (typeCodeOf(value)) {
         case BooleanClass:
            return Convert.ToSingle((Boolean)value);

         case CharClass:
            return Convert.ToSingle((Character)value);

         case ByteClass:
            return Convert.ToSingle((Byte)value);

         case ShortClass:
            return Convert.ToSingle((Short)value);

         case IntClass:
            return Convert.ToSingle((Integer)value);

         case LongClass:
            return Convert.ToSingle((Long)value);

         case FloatClass:
            return Convert.ToSingle((Float)value);

         case DoubleClass:
            return Convert.ToSingle((Double)value);

         case DecimalClass:
            return Convert.ToSingle((Decimal)value);

         case DateTimeClass:
            return Convert.ToSingle((DateTime2)value);

         case StringClass:
            return Convert.ToSingle((String)value, provider);

         default:
            return ((ValueReader)value).readFloat(provider);
      }  
   }

   /**
    * Chars above 32767 throw; below that limit the code unit fits a short unchanged.
    */
   public static short ToInt16(Character value)  {
      if (value > Short.MAX_VALUE) {
         throw new OverflowException("Value was either too large or too small for an Int16.");
      }
      return (short)value.charValue();
   }

   public static long ToInt64(Long value) {
      return value;
   }

   /**
    * Null gives 0.0f; otherwise FloatUtils.parseFloatWithStyle is called with the fixed argument
    * 231 and the provider.
    */
   public static float ToSingle(String value, Provider provider)  {

      if (value == null) {
         return 0.0f;
      }
      else {
         return FloatUtils.parseFloatWithStyle(value, 231, provider); 
      }
   }

   public static char ToChar(Decimal value) {
      throw new InvalidCastException("Invalid cast from 'Decimal' to 'Char'.");
   }

   public static double ToDouble(Character value) {
      throw new InvalidCastException("Invalid cast from 'Character' to 'Double'.");
   }


   public static long ToInt64(Integer value) {
      return value;
   }

   public static short ToInt16(Short value) {
      return value;
   }

   /**
    * Unboxes to int and then widens to double; every int is exact in a double.
    */
   public static double ToDouble(Integer value) {
      return (int)value;
   }

   /**
    * NaN compares unequal to 0, so it gives true; 0.0 and -0.0 give false.
    */
   public static boolean ToBoolean(Double value) {
      return (value != 0);
   }

   /**
    * Makes two passes over the text. Decimal.parse, without the provider, feeds the range check
    * against fromLongScale19 of Long.MAX_VALUE and Long.MIN_VALUE; then LongUtils.parseLong, with
    * the fixed argument 7 and the provider, produces the value.
    */
   public static long ToInt64(String value, Provider provider)  {

      if (value == null) {
         return 0;
      }
      else {
         Decimal dec = Decimal.parse(value);
         
         if ((Decimal.compare(dec, Decimal.fromLongScale19(Long.MAX_VALUE)) > 0) || 
             (Decimal.compare(dec, Decimal.fromLongScale19(Long.MIN_VALUE)) < 0)) 
            throw new OverflowException();

         return LongUtils.parseLong(value, 7, provider); 
      }
   }

   public static byte ToByte(Long value) {

      if (value < 0 || value > 0xFF) {
         throw new OverflowException("Value was either too large or too small for an unsigned byte.");
      }
      return (byte)(value & 0xFF);
   }

   public static boolean ToBoolean(Short value) {
      return (value != 0);
   }

   public static double ToDouble(Byte value) {
      return (value & 0xFF);
   }

   public static int ToInt32(Character value) {
      return value;
   }
  
   /**
    * Null gives 0; otherwise ValueCodec.readShort is called with the fixed argument 7 and the
    * provider.
    */
   public static short ToInt16(String value, Provider provider)  {
      if (value == null) {
         return 0;
      }
      else {
         return ValueCodec.readShort(value, 7, provider);
      }
   }

   public static char ToChar(DateTime2 value) {
      throw new InvalidCastException("Invalid cast from 'DateTime' to 'Char'.");
   }

   /**
    * Accepts chars 0..255 only; a char cannot be negative, so only the upper bound is checked.
    */
   public static byte ToByte(Character value) {

      if (value > 0xFF) {
         throw new OverflowException("Value was either too large or too small for an unsigned byte.");
      }
      return (byte)value.charValue();
   }

   /**
    * Null is false. Numeric types are true when non-zero, Character and DateTime2 throw
    * InvalidCastException, and strings go to BoolConverter.
    */
   public static boolean ToBoolean(Object value, Provider provider)  {

      if (value == null) {
         return false;
      }

      switch (typeCodeOf(value)) {
         case BooleanClass:
            return Convert.ToBoolean((Boolean)value);

         case CharClass:
            return Convert.ToBoolean((Character)value);

         case ByteClass:
            return Convert.ToBoolean((Byte)value);

         case ShortClass:
            return Convert.ToBoolean((Short)value);

         case IntClass:
            return Convert.ToBoolean((Integer)value);

         case LongClass:
            return Convert.ToBoolean((Long)value);

         case FloatClass:
            return Convert.ToBoolean((Float)value);

         case DoubleClass:
            return Convert.ToBoolean((Double)value);

         case DecimalClass:
            return Convert.ToBoolean((Decimal)value);

         case DateTimeClass:
            return Convert.ToBoolean((DateTime2)value);

         case StringClass:
            return Convert.ToBoolean((String)value, provider);

         default:
            return ((ValueReader)value).readBoolean(provider);
      }  
   }

   /**
    * (double) value is boxed to Double, so this goes through ToInt16(Double) and its half-to-even
    * rounding.
    */
   public static short ToInt16(Float value) {
      return ToInt16((double) value);
   }

   /**
    * Encodes the whole array; the null check comes first because inArray.length would otherwise
    * throw NullPointerException.
    */
   public static String ToBase64String(byte[] inArray)  {
      if (inArray == null) {
         throw new ArgumentNullException("inArray");
      }
      return ToBase64String(inArray, 0, inArray.length);
   }

   /**
    * Follows the same rules as ToChar(String, Provider), but the format exception carries no
    * message.
    */
   public static char ToChar(String value)  {
      if (value == null) {
         throw new ArgumentNullException("value");
      }
      if (value.length() != 1) {
         throw new InvalidFormatException();
      }
      return value.charAt(0);
   }

   public static Decimal ToDecimal(Byte value) {
      return Decimal.fromUnsignedByte(value);
   }

   /**
    * Reads the byte as unsigned, so (byte)-1 gives 255.
    */
   public static short ToInt16(Byte value) {
      return (short)(value & 0xFF);
   }

   /**
    * Checks -32768..32767 before masking, and the mask and cast keep negative values: -1 becomes
    * 0xFFFF and then short -1.
    */
   public static short ToInt16(Integer value) {
      if (value < -0x8000 || value > 0x7FFF) {
         throw new OverflowException("Value was either too large or too small for an Int16.");
      }
      return (short)(value & 0xFFFF);
   }

   /**
    * Rejects magnitudes above 9223372036854775807.0, then Math.rint rounds half to even before
    * longValue: 2.5 gives 2 and 3.5 gives 4.
    */
   public static long ToInt64(Double value) {
      if (value > 9223372036854775807.0 || value < -9223372036854775807.0) {
         throw new OverflowException();
      }
      return Double.valueOf(Math.rint(value.doubleValue())).longValue();
   }

   public static int ToInt32(Byte value) {
      return (value & 0xFF);
   }

   /**
    * floatValue narrows, so doubles beyond the float range become infinity.
    */
   public static float ToSingle(Double value) {
      return value.floatValue();
   }

   public static int ToInt32(DateTime2 value) {
      throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int32'.");
   }

   /**
    * Reads the byte as unsigned, so (byte)-1 gives 255.0f.
    */
   public static float ToSingle(Byte value) {
      return (value & 0xFF);
   }

   public static float ToSingle(Object value)  {
      return ToSingle(value, ConfigSource.invariant());
   }

   public static int ToInt32(Short value) {
      return (int)value;
   }

   public static double ToDouble(Decimal value) {
      return Decimal.toDoubleValue(value);
   }

   public static double ToDouble(Long value) {
      return value;
   }

   public static float ToSingle(DateTime2 value) {
      throw new InvalidCastException("Invalid cast from 'DateTime' to 'Single'.");
   }

   /**
    * Reads the byte as unsigned, so (byte)-1 gives char 255.
    */
   public static char ToChar(Byte value) {
      return (char)(value & 0xFF);
   }

   public static boolean ToBoolean(Boolean value) {
      return value;
   }

   public static int ToInt32(Integer value) {
      return value;
   }

   public static byte ToByte(Boolean value) {
      return (byte)(value ? 1 : 0);
   }

   public static long ToInt64(Float value) {
      return ToInt64((double) value);
   }

   public static long ToInt64(Boolean value) {
      return (value ? 1L : 0L);
   }

   /**
    * Rounds half to even to an int, then ToByte(Integer) checks 0..255: -0.5 rounds to 0 and
    * passes, while 255.5 rounds to 256 and throws.
    */
   public static byte ToByte(Double value) {
      return ToByte(ToInt32Rounded(value));
   }

   /**
    * Null gives 0; otherwise the cast narrows the result of ByteStrings.parse to byte.
    */
   public static byte ToByte(String value, Provider provider)  {
      if (value == null) {
         return 0;
      }
      else {
         return (byte) ByteStrings.parse(value, provider);
      }
   }

   public static byte ToByte(String value)  {
      return ToByte(value, ConfigSource.invariant());
   }

   public static float ToSingle(Short value) {
      return value;
   }

   public static float ToSingle(Decimal value) {
      return Decimal.toFloat(value);
   }

   /**
    * Boxed to Double, so the Double overload does the rounding and the range check.
    */
   public static byte ToByte(Float value) {
      return ToByte((double) value);
   }

   /**
    * Accepts the full char range, 0..65535.
    */
   public static char ToChar(Integer value) {
      if (value < 0 || value > 0xFFFF) {
         throw new OverflowException("Value was either too large or too small for a character.");
      }
      return (char)(value & 0xFFFF);
   }

   /**
    * Maps each class the dispatchers recognise to a constant, and typeCodeOf compares a value's
    * exact class with type. ObjectClass is the fallback for any unmatched class; it has no case of
    * its own in the switches, so it reaches default.
    */
   enum TypeCode 
   {
      BooleanClass(Boolean.class),
      CharClass(Character.class),
      ByteClass(Byte.class),
      ShortClass(Short.class),
      IntClass(Integer.class),
      LongClass(Long.class),
      FloatClass(Float.class),
      DoubleClass(Double.class),
      DecimalClass(Decimal.class),
      StringClass(String.class),
      DateTimeClass(DateTime2.class),
      ObjectClass(Object.class)
      ;

      private final Class<?> type;
    
      TypeCode(Class<?> type) {
         this.type = type;
      }
      
      /**
       * Gives typeCodeOf the constants in declaration order, as a separate array on each call.
       */
      public static TypeCode[] all() {
         return values().clone();
      }   
   }
}
