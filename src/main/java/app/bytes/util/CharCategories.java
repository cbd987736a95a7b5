/*
 * Classifies characters into this class's own category numbering and offers predicates, surrogate
 * checks and case conversion built on it. getCategory first consults categoryMap, which the static
 * initializer fills once from ranges and single code points, and otherwise translates
 * Character.getType through mapUnicodeCategory. The predicates compare that number against fixed
 * values; for example, letters are 0 to 4 and decimal digits are 8. Case conversion either goes
 * through a ConfigSource's case mapping, which must be non-null, or straight through Character.
 */
package app.bytes.util;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;

import java.util.HashMap;
import java.util.Map;

public final class CharCategories {
   // Category overrides for characters whose result differs from Character.getType.
   private static Map<Integer, Integer> categoryMap;

   /**
    * Throws ArgumentNullException naming "culture" when cultureInfo is null; otherwise the
    * culture's case mapping decides, so the result can differ from toLowerChar.
    */
   public static char toLowerCulture(char c, ConfigSource cultureInfo) {
      if (cultureInfo == null) {
         throw new ArgumentNullException("culture");
      } else {
         return cultureInfo.caseMapping().lowerChar(c);
      }
   }

   public static int getCategory(char c) {
      // Overrides win: a char present in categoryMap returns its stored number without consulting
      // Character.getType.
      if (categoryMap.containsKey(Integer.valueOf(c))) {
         return ((Integer)categoryMap.get(Integer.valueOf(c))).intValue();
      } else {
         int javaType = Character.getType(c);
         return mapUnicodeCategory(javaType);
      }
   }

   // Translates a Character.getType value into this class's category numbering.
   private static int mapUnicodeCategory(int javaCategory) {
      // The mapping is not a plain shift by one: Java's DECIMAL_DIGIT_NUMBER (9) becomes 8, which
      // isDecimalDigit tests, while 7 and 8 swap and 18, 19, 23, 29 and 30 move to 17, 16, 18, 22
      // and 23.
      switch(javaCategory) {
      case 1:
         return 0;
      case 2:
         return 1;
      case 3:
         return 2;
      case 4:
         return 3;
      case 5:
         return 4;
      case 6:
         return 5;
      case 7:
         return 7;
      case 8:
         return 6;
      case 9:
         return 8;
      case 10:
         return 9;
      case 11:
         return 10;
      case 12:
         return 11;
      case 13:
         return 12;
      case 14:
         return 13;
      case 15:
         return 14;
      case 16:
         return 15;
      // Any getType value without its own case, such as 0 or 17, yields 29, which none of the
      // predicates here accept.
      case 17:
      default:
         return 29;
      case 18:
         return 17;
      case 19:
         return 16;
      case 20:
         return 19;
      case 21:
         return 20;
      case 22:
         return 21;
      case 23:
         return 18;
      case 24:
         return 24;
      case 25:
         return 25;
      case 26:
         return 26;
      case 27:
         return 27;
      case 28:
         return 28;
      case 29:
         return 22;
      case 30:
         return 23;
      }
   }

   /**
    * Covers both halves, D800 through DFFF inclusive; isHighSurrogate and isLowSurrogate split
    * this range between DBFF and DC00.
    */
   public static boolean isSurrogate(char c) {
      return c >= '\ud800' && c <= '\udfff';
   }

   public static boolean sameChar(char a, char b) {
      return a == b;
   }

   public static boolean isWhiteSpaceAt(String text, int index) {
      // Validates first, so a null string or an index outside 0 to length-1 throws instead of
      // reading a char.
      checkStringIndex(text, index);
      return isWhiteSpace(text.charAt(index));
   }

   public static boolean isHighSurrogate(char c) {
      return c >= '\ud800' && c <= '\udbff';
   }

   public static boolean isDecimalDigit(char c) {
      return getCategory(c) == 8;
   }

   public static boolean isLowSurrogate(char c) {
      return c >= '\udc00' && c <= '\udfff';
   }

   /**
    * Both ends are inclusive, and a later put replaces an earlier one for the same key.
    */
   private static void fillRange(int start, int end, int category) {
      for(; start <= end; ++start) {
         categoryMap.put(Integer.valueOf(start), Integer.valueOf(category));
      }

   }

   /**
    * An empty string fails for every index, since no index satisfies 0 <= index < 0.
    */
   private static void checkStringIndex(String s, int index) {
      if (s == null) {
         throw new ArgumentNullException("s");
      } else if (index >= 0 && index < s.length()) {
      } else {
         throw new ArgumentOutOfRangeException("The value of index is less than zero, or greater than or equal to the length of s.");
      }
   }

   public static boolean isSurrogatePair(char high, char low) {
      // Argument order matters: a low surrogate followed by a high one returns false.
      return high >= '\ud800' && high <= '\udbff' && low >= '\udc00' && low <= '\udfff';
   }

   public static boolean isLowerCase(char c) {
      return getCategory(c) == 1;
   }

   public static String toStringOfChar(char c) {
      return StringUtil.repeat(c, 1);
   }

   public static char toLowerInvariant(char c) {
      return toLowerCulture(c, ConfigSource.invariant());
   }

   public static boolean isLetterOrDigit(char c) {
      int cat = getCategory(c);
      // Accepts the letter range 0 to 4 plus decimal digit 8; categories 9 and 10, which isNumber
      // accepts, are excluded.
      return cat <= 4 || cat == 8;
   }

   public static boolean isWhiteSpace(char c) {
      if (c < 5760) {
         // Below 5760 a fixed list decides: space, the controls 9 through 13, 133 and 160.
         return c == ' ' || c >= '\t' && c <= '\r' || c == 133 || c == 160;
      } else {
         // From 5760 upward categoryMap is bypassed and the raw getType mapping is used;
         // categories 11 to 13 count as white space, except char 8203.
         int javaType = Character.getType(c);
         int cat = mapUnicodeCategory(javaType);
         return cat > 10 && cat <= 13 && c != 8203;
      }
   }

   public static char toLowerChar(char c) {
      // Uses Character directly, with no culture, unlike toLowerCulture.
      return Character.toLowerCase(c);
   }

   public static char toUpperCulture(char c, ConfigSource cultureInfo) {
      if (cultureInfo == null) {
         throw new ArgumentNullException("culture");
      } else {
         return cultureInfo.caseMapping().upperChar(c);
      }
   }

   public static boolean isLetter(char c) {
      return getCategory(c) <= 4;
   }

   public static boolean isNumber(char c) {
      int cat = getCategory(c);
      // Categories 8 through 10 count, so every decimal digit is also a number.
      return cat >= 8 && cat <= 10;
   }

   public static char toUpperChar(char c) {
      return Character.toUpperCase(c);
   }

   static {
      // Overrides replace the getType-based result in getCategory. The single entries come after
      // the ranges, so they win on overlap: 42933 and 42935 are first set to 0 by the 42928 to
      // 42935 range and then to 1.
      categoryMap = new HashMap<>();
      fillRange(2209, 2228, 4);
      fillRange(3558, 3567, 8);
      fillRange(5024, 5109, 0);
      fillRange(5112, 5117, 1);
      fillRange(5873, 5880, 4);
      fillRange(6576, 6592, 4);
      fillRange(6832, 6845, 5);
      fillRange(7084, 7085, 5);
      fillRange(7655, 7669, 5);
      fillRange(8294, 8297, 15);
      fillRange(8379, 8382, 26);
      fillRange(8586, 8587, 28);
      fillRange(9204, 9210, 28);
      fillRange(11085, 11087, 28);
      fillRange(11098, 11123, 28);
      fillRange(11126, 11157, 28);
      fillRange(11160, 11193, 28);
      fillRange(11197, 11208, 28);
      fillRange(11210, 11217, 28);
      fillRange(11244, 11247, 28);
      fillRange(11836, 11839, 24);
      fillRange(40909, 40917, 4);
      fillRange(42900, 42901, 1);
      fillRange(42923, 42925, 0);
      fillRange(42928, 42935, 0);
      fillRange(43488, 43492, 4);
      fillRange(43495, 43503, 4);
      fillRange(43504, 43513, 8);
      fillRange(43514, 43518, 4);
      fillRange(43646, 43647, 4);
      fillRange(43824, 43866, 1);
      fillRange(43868, 43871, 3);
      fillRange(43872, 43877, 1);
      fillRange(43888, 43967, 1);
      fillRange(65063, 65071, 5);
      categoryMap.put(167, 28);
      categoryMap.put(170, 1);
      categoryMap.put(173, 19);
      categoryMap.put(182, 28);
      categoryMap.put(186, 1);
      categoryMap.put(895, 0);
      categoryMap.put(1320, 0);
      categoryMap.put(1321, 1);
      categoryMap.put(1322, 0);
      categoryMap.put(1323, 1);
      categoryMap.put(1324, 0);
      categoryMap.put(1325, 1);
      categoryMap.put(1326, 0);
      categoryMap.put(1327, 1);
      categoryMap.put(1421, 28);
      categoryMap.put(1422, 28);
      categoryMap.put(1541, 15);
      categoryMap.put(1564, 15);
      categoryMap.put(2275, 5);
      categoryMap.put(2303, 5);
      categoryMap.put(2424, 4);
      categoryMap.put(2432, 4);
      categoryMap.put(2809, 4);
      categoryMap.put(3072, 5);
      categoryMap.put(3124, 4);
      categoryMap.put(3162, 4);
      categoryMap.put(3201, 5);
      categoryMap.put(3329, 5);
      categoryMap.put(3423, 4);
      categoryMap.put(6158, 15);
      categoryMap.put(6429, 4);
      categoryMap.put(6430, 4);
      categoryMap.put(6430, 4);
      categoryMap.put(6600, 4);
      categoryMap.put(6601, 4);
      categoryMap.put(6683, 5);
      categoryMap.put(6846, 7);
      categoryMap.put(7416, 5);
      categoryMap.put(7417, 5);
      categoryMap.put(8968, 20);
      categoryMap.put(8969, 21);
      categoryMap.put(8970, 20);
      categoryMap.put(8971, 21);
      categoryMap.put(9984, 28);
      categoryMap.put(11840, 19);
      categoryMap.put(11841, 24);
      categoryMap.put(11842, 20);
      categoryMap.put(42648, 0);
      categoryMap.put(42649, 1);
      categoryMap.put(42650, 0);
      categoryMap.put(42651, 1);
      categoryMap.put(42652, 3);
      categoryMap.put(42653, 3);
      categoryMap.put(42654, 5);
      categoryMap.put(42895, 4);
      categoryMap.put(42902, 0);
      categoryMap.put(42903, 1);
      categoryMap.put(42904, 0);
      categoryMap.put(42905, 1);
      categoryMap.put(42906, 0);
      categoryMap.put(42907, 1);
      categoryMap.put(42908, 0);
      categoryMap.put(42909, 1);
      categoryMap.put(42910, 0);
      categoryMap.put(42911, 1);
      categoryMap.put(42933, 1);
      categoryMap.put(42935, 1);
      categoryMap.put(42999, 4);
      categoryMap.put(43260, 24);
      categoryMap.put(43261, 4);
      categoryMap.put(43493, 5);
      categoryMap.put(43494, 3);
      categoryMap.put(43644, 5);
      categoryMap.put(43645, 6);
      categoryMap.put(43867, 27);
      categoryMap.put(64830, 21);
      categoryMap.put(64831, 20);
   }
}
