/*
 * Copies the pattern one code point at a time, using the outside flag to remember that the
 * previous character was an unpaired backslash, so each escape is handled as a pair.
 */
package regex.quote;

/**
 * Rewrites the escapes of a pattern: {@code \w} becomes a Unicode-aware word class, every other escape is kept as
 * written.
 */
public class RegexQuoter {
  
  public static final String quote(String s) {
     int length = s.length();
    for (int i = 0; i < s.length(); i++) {
      if (s.charAt(i) == '\\' ) {
         // Each backslash reserves 100 extra characters, enough for the expanded word class, so
         // the buffer need not grow while appending.
         length = length + 100;
      }
    }       
    
    StringBuffer sb = new StringBuffer(length);
    int outside = 0;

    for (int i = 0; i < s.length(); ) {
      int ch = s.codePointAt(i);
      
      // A supplementary code point takes two chars, so this skip plus the increment at the end
      // moves i past both halves.
      if (s.codePointAt(i) > 65535) {
        i++;
      }
      if (outside == 0) {
        if (ch == '\\') {
          outside = 1;
        } else {
          sb.append(Character.toChars(ch));
        }
      } else {
        if (ch == '\\') {
          sb.append("\\\\");
        }else if (ch=='w'){
          sb.append("[\\pL\\pM\\p{Nd}\\p{Nl}\\p{Pc}[\\p{InEnclosedAlphanumerics}&&\\p{So}]]");
        }else {
          sb.append('\\');
          sb.append(Character.toChars(ch));
        }
        outside = 0;
      }
      i++;
    }
    
    // A trailing lone backslash is written back unchanged, so "a\" yields "a\".
    if (outside != 0) {
      sb.append('\\');
    }
    return sb.toString();
  }
  
}
