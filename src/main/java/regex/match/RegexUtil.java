package regex.match;

import java.util.regex.Pattern;

/**
 * A compiled regular expression. The options are java.util.regex.Pattern flags (66 is
 * CASE_INSENSITIVE | UNICODE_CASE).
 */
public class RegexUtil {

  private final Pattern pattern;

  public RegexUtil(String pattern) {
    this(pattern, 0);
  }

  public RegexUtil(String pattern, int options) {
    this.pattern = Pattern.compile(pattern, options);
  }

  /**
   * True if the pattern occurs anywhere in the input.
   */
  public boolean isMatch(String input) {
    return this.pattern.matcher(input).find();
  }

  /**
   * The first occurrence of the pattern in the input; isFound tells whether there is one.
   */
  public RegexMatch matchFirst(String input) {
    return new RegexMatch(this.pattern, input);
  }

  /**
   * Every occurrence of the pattern in the input, left to right. After an empty match the search
   * goes on one char further.
   */
  public MatchList findAll(String input) {
    MatchList list = new MatchList();
    int offset = 0;
    while (offset <= input.length()) {
      RegexMatch match = new RegexMatch(this.pattern, input, offset);
      if (!match.isFound()) {
        break;
      }
      list.add(match);
      int length = match.getText().length();
      offset = match.getStart() + (length > 0 ? length : 1);
    }
    return list;
  }
}
