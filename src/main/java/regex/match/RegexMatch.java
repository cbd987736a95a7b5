package regex.match;

import app.dictionary.GenericList;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Container for a single regex match.
 */
public class RegexMatch extends Group {

  private GroupSet groupsCache;
  private Matcher matcher;
  private boolean found;
  private int offset;

  RegexMatch(Pattern ptn, String val) {
    // The pattern source is stored as groupName, and getGroups parses the group names from it.
    super(val, ptn.pattern(), false);
    this.matcher = ptn.matcher(val);
    // find runs once, here. start() and group() need it to have succeeded.
    this.found = this.matcher.find();
  }

  RegexMatch(Pattern ptn, String val, int offset) {
    this(ptn, val, offset, 0);
  }

  private RegexMatch(Pattern ptn, String val, int offset, int unused) {
    super(val, ptn.pattern(), false);

    this.matcher = ptn.matcher(val);
    this.offset = 0;
    // find(offset) resets the matcher and searches from that index. The positions it reports count
    // from the start of the whole input.
    this.found = this.matcher.find((offset));
  }

  // true when the character at the index is preceded by an odd number of backslashes
  private static boolean isEscaped(String expression, int charAt) {
    boolean escaped = false;
    int i = charAt;
    // Counts the run of backslashes just before the index. "\\(" is escaped, but "\\\\(" is not.
    while (--i >= 0 && expression.charAt(i) == '\\') {
      escaped = !escaped;
    }
    return escaped;
  }

  /**
   * The internal matcher of a match.
   *
   * @return the matcher, or null if the match is null
   */
  public static Matcher getMatcher(RegexMatch m) {
    if (m == null) {
      return null;
    }
    return m.matcher;
  }

  /**
   * The index where the match takes place.
   *
   * @return
   */
  public int getStart() {
    // Requires a found match, since Matcher.start throws IllegalStateException otherwise.
    return this.offset + this.matcher.start();
  }

  /**
   * The value of the match.
   *
   * @return
   */
  @Override
  public String getText() {
    return this.matcher.group();
  }

  public GroupSet getGroups() {
    // Names are the whole pattern first, then the text inside each top-level capturing group. For
    // example, "(a+)x(b)" gives "(a+)x(b)", "a+" and "b". The result is cached.
    if (this.groupsCache == null) {
      String val = this.groupName;
      GenericList<String> names = new GenericList<>();
      GenericList<GroupRange> ranges = new GenericList<>();
      GroupRange range = new GroupRange(this, (byte) 0);
      int capture = 0;
      int depth = 0;
      // collect the text of each top-level capturing group of the pattern, skipping character classes
      for (int i = 0; i < val.length(); i++) {
        // Parentheses inside a character class are literal, so they are not counted.
        if ((val.charAt(i) == '[') && !isEscaped(val, i)) {
          depth++;
        } else if ((val.charAt(i) == ']') && !isEscaped(val, i)) {
          depth--;
        } else if (depth <= 0) {
          if (val.charAt(i) == '(') {
            capture++;
            // Nested groups are counted for depth but never recorded.
            if ((capture > 1) || ((i > 0) && (val.charAt(i - 1) == '\\'))) {
              continue;
            } else {
              int tmp = i + 1;
              char tmpCh = val.charAt(tmp);
              // Groups starting with "(?" are skipped, but they still count toward the nesting
              // depth.
              if (tmpCh == '?') {
                continue;
              } else if ((i > 0) && (val.charAt(i - 1) == '\\')) {
                if ((i > 1) && (val.charAt(i - 2) != '\\')) {
                  continue;
                }
              }
              range.start = (i + 1);
            }
          } else if (val.charAt(i) == ')') {
            capture--;
            if ((capture <= 0)
                    && (((val.charAt(i - 1) != '\\')) || ((i > 1) && (val.charAt(i - 2) == '\\')))) {
              // A range is added only if its start was set, so skipped groups add nothing.
              if (range.start >= 0) {
                range.end = i;
                ranges.add(range);
                range = new GroupRange(this, (byte) 0);
              }
            }
          }
        }
      }
      names.append(val);
      Iterator iterator = ranges.iterator();
      while (iterator.hasNext()) {
        GroupRange r = (GroupRange) iterator.next();
        names.add(val.substring(r.start, r.end));
      }
      this.groupsCache = new GroupSet(this, names);
    }
    return this.groupsCache;
  }

  /**
   * True if the match was successful.
   *
   * @return
   */
  public boolean isFound() {
    return this.found;
  }

  /**
   * Returns: The value of the match.
   *
   * @return
   */
  @Override
  public String toString() {
    return this.getText();
  }
}
