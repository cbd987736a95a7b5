/*
 * Splits a Set-Cookie style header into Entry objects by scanning left to right with a single
 * cursor. parseCookies drives the loop: readToken reads a name up to ';', ',' or '=', readValue
 * reads the text after '=', and applyAttribute folds each attribute that follows a ';' into the
 * current entry. A ',' ends one cookie and starts the next, except inside an Expires date that
 * begins with a day name. A cookie that throws while parsing is dropped. Copies share the header
 * but move their own cursor.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.Group;
import app.bytes.util.CharCategories;
import app.bytes.util.DateTime2;
import app.bytes.util.InvalidStateException;
import app.bytes.util.LongParser2;
import app.bytes.util.ObjectHelper;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.bytes.util.StringUtil;
import app.bytes.util.Uri;
import app.dictionary.GenericList;
import app.dictionary.SizedIterable;
import app.util.hash.OrderedValue;
import app.util.hash.StringIndex;
import app.util.hash.ValueConverter;

class CookieParser extends OrderedValue<CookieParser>
{
  private static boolean assertionsDisabled = true;
  

  private String header;
  

  /**
   * Length of header, fixed at construction; scanning never reads at or past it.
   */
  private int end;
  

  /**
   * Cursor into header; readToken and readValue leave it on the delimiter that stopped them, and
   * the callers step past that delimiter.
   */
  private int position;
  
  /**
   * Leaves header null and end at 0, so parseCookies returns an empty list at once.
   */
  public CookieParser() {}
  
  public CookieParser(String header)
  {
    this.header = header;
    end = header.length();
    position = 0;
  }
  
  /**
   * Skips leading whitespace, then reads up to the first ';', ',' or '=' without consuming it; for
   * ' Path=/' it returns 'Path' and leaves position on '='.
   */
  private String readToken() {
    int i = position;
    for (; (i < end) && (CharCategories.isWhiteSpace(header.charAt(i))); i++) {}
    int j = i;
    for (; (j < end) && (header.charAt(j) != ';') && (header.charAt(j) != ',') && (header.charAt(j) != '='); j++) {}
    position = j;
    return StringUtil.trim(StringUtil.substring(header, i, j - i));
  }
  
  /**
   * Copies header, length and cursor, so the target resumes at the same place but then advances
   * independently.
   */
  private void copyTo(CookieParser target) {
    target.header = header;
    target.end = end;
    target.position = position;
  }
  

  /**
   * parseDate tries these in order, and the first pattern that parses wins.
   */
  private static String[] DATE_PATTERNS = { "r", "ddd, dd'-'MMM'-'yyyy HH':'mm':'ss 'GMT'",
    "ddd, dd'-'MMM'-'yy HH':'mm':'ss 'GMT'" };
  
  /**
   * Null, empty or unparseable input yields MinValue, which the callers read as "no expiry set".
   */
  private static DateTime2 parseDate(String value) {
    if (!StringUtil.isNullOrEmpty(value)) {
      for (int i = 0; i < Group.wrap(DATE_PATTERNS).getCount(); i++) {
        try {
          // A pattern that does not match throws, and the exception is swallowed so that the next
          // pattern is tried.
          DateTime2 parsed = DateTime2.parseExact(value, DATE_PATTERNS[i], ConfigSource.getDefault(), 0).copy();
          DateTime2.specifyKind(parsed.copy(), 1L).copyTo(parsed);
          return parsed.copy().toLocalTime();
        } catch (RuntimeException e) {}
      }
    }
    return DateTime2.MinValue.copy();
  }
  
  /**
   * Entries 0 to 10 are attribute names matched after upper-casing; entries 11 to 24 are day
   * names, matched lower-cased, and only the Expires case uses them.
   */
  private static final StringIndex COOKIE_ATTRIBUTES = new StringIndex(new String[] { "COMMENT", "COMMENTURL", "DISCARD", "DOMAIN", "HTTPONLY", "MAX-AGE", "EXPIRES", "PATH", "PORT", "SECURE", "VERSION", "mon", "tue", "wed", "thu", "fri", "sat", "sun", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday" });
  
  /**
   * A null or empty name throws, and parseCookies treats that as a malformed cookie. Comment,
   * CommentURL, Port and Domain keep their first value, Path keeps its last value, and Discard,
   * HttpOnly and Secure ignore their value. Names that match no case have no effect.
   */
  private void applyAttribute(Entry entry, String name, String value) {
    if ((name == null) || (StringUtil.sameValue(name, StringUtil.EMPTY))) {
      throw new InvalidStateException();
    }
    switch (COOKIE_ATTRIBUTES.indexOf(StringUtil.toUpperInvariant(name))) {
    case 0: 
      if (entry.getComment() == null) {
        entry.setComment(value);
      }
      break;
    case 1: 
      if (entry.getCommentUri() == null) {
        entry.setCommentUri(new Uri(value));
      }
      break;
    case 2: 
      entry.setDiscard(true);
      break;
    case 3: 
      if ("".equals(entry.getDomain())) {
        entry.setDomain(value);
      }
      break;
    case 4: 
      entry.setHttpOnly(true);
      break;
    case 5: 
      // Max-Age applies only while no expiry is set, so whichever of Max-Age and Expires comes
      // first wins; 'Max-Age=60' sets the expiry to the entry's timestamp plus 60 seconds.
      if (DateTime2.equal(entry.getExpires(), DateTime2.MinValue))
      {
        // A non-numeric Max-Age throws here and is ignored, leaving the expiry unset.
        try {
          entry.setExpires(entry.getTimeStamp().addSeconds(ValueConverter.toDouble(LongParser2.parseLong(value), 10)).copy());
        }
        catch (RuntimeException e) {}
      }
      break;
    case 6: 
      if (!DateTime2.notEqual(entry.getExpires(), DateTime2.MinValue))
      {
        int i = position;
        // For 'expires=Wed, <rest>', readValue stopped at the comma with the value 'Wed'.
        if ((i < end) && (header.charAt(i) == ','))
        {
          // a leading day name means the date itself contains a comma
          int dayIndex = COOKIE_ATTRIBUTES.indexOf(StringUtil.toLowerInvariant(value));
          boolean isDayName;
          switch (dayIndex) {
          case 11: 
          case 12: 
          case 13: 
          case 14: 
          case 15: 
          case 16: 
          case 17: 
          case 18: 
          case 19: 
          case 20: 
          case 21: 
          case 22: 
          case 23: 
          case 24: 
            isDayName = true;
            break;
          default: 
            isDayName = false;
          }
          if (isDayName)
          {
            // This steps past the comma and appends the rest, so the value becomes 'Wed, ' plus
            // the text up to the next ';' or ','.
            position += 1;
            value = StringUtil.concatStrings(value, ", ", readValue());
          }
        }
        // An unparseable date yields MinValue, so a later Max-Age or Expires can still set the
        // expiry.
        entry.setExpires(parseDate(value).copy());
      }
      break;
    case 7: 
      entry.setPath(value);
      break;
    case 8: 
      if (entry.getPort() == null) {
        entry.setPort(value);
      }
      break;
    case 9: 
      entry.setSecure(true);
      break;
    case 10: 
      // A non-numeric Version throws and is ignored, leaving the version as it was.
      try {
        entry.setVersion(ValueConverter.toInt(LongParser2.parseLong(value), 10));
      }
      catch (RuntimeException e) {}
    }
  }
  
  private CookieParser newCopy()
  {
    CookieParser copy = new CookieParser();
    copyTo(copy);
    return copy;
  }
  
  /**
   * Returns null when the cursor is already at end. A value that starts with '"' runs to the
   * closing quote and keeps both quotes in the result, and the cursor then moves on to the next
   * ';' or ','. Any other value ends at the first ';' or ','.
   */
  private String readValue() {
    int start = position;
    if (start >= end) {
      return null;
    }
    for (; (start < end) && (CharCategories.isWhiteSpace(header.charAt(start))); start++) {}
    int stop;
    if (header.charAt(start) == '"') {
      for (stop = start + 1; (stop < end) && (header.charAt(stop) != '"'); stop++) {}
      stop++;
      int next;
      for (next = stop; (next < end) && (header.charAt(next) != ';') && (header.charAt(next) != ','); next++) {}
      position = next;
    } else {
      for (stop = start; (stop < end) && (header.charAt(stop) != ';') && (header.charAt(stop) != ','); stop++) {}
      position = stop;
    }
    return StringUtil.trim(StringUtil.substring(header, start, stop - start));
  }
  
  /**
   * clone and produce both return an independent parser positioned at the current cursor.
   */
  @Override
  public Object clone()
  {
    return newCopy();
  }
  
  /**
   * Two parsers are equal when they hold the same header text, length and cursor.
   */
  @Override
  public boolean equals(Object other) {
    if (!assertionsDisabled && other == null) {
      throw new AssertionError();
    }
    if (ObjectHelper.isSameReference(null, other))
      return false;
    if (ObjectHelper.isSameReference(this, other))
      return true;
    if (!(other instanceof CookieParser)) {
      return false;
    }
    CookieParser parser = (CookieParser)other;
    return (ObjectHelper.equalsNullSafe(parser.header, header)) && (parser.end == end) && (parser.position == position);
  }
  

  @Override
  public Object produce()
  {
    return newCopy();
  }
  
  /**
   * For 'a=1; Path=/, b=2' this yields 'a' with value '1' and path '/', then 'b' with value '2'. A
   * name with no '=' gets an empty value.
   */
  public final SizedIterable<Entry> parseCookies()
  {
    GenericList<Entry> cookies = new GenericList<>();
    while (position < end) {
      Entry entry;
      entryDone: {
        try {
          String name = readToken();
          // The header ended right after the name, as in a trailing 'flag', so the cookie gets an
          // empty value.
          if (position >= end) {
            entry = new Entry(name, StringUtil.EMPTY);
          } else {
            String value = StringUtil.EMPTY;
            if (header.charAt(position) == '=') {
              position += 1;
              value = readValue();
            }
            entry = new Entry(name, value);
            if (position < end) {
              nextCookie: {
                // A ',' right after the value ends this cookie with no attributes.
                if (header.charAt(position) != ',') {
                  // The delimiter is consumed here whatever it is; only a ';' followed by more
                  // text opens the attribute loop.
                  if ((header.charAt(position++) == ';') && (position < end)) {
                    while (position < end) {
                      String attributeName = readToken();
                      String attributeValue = StringUtil.EMPTY;
                      if ((position < end) && (header.charAt(position) == '=')) {
                        position += 1;
                        attributeValue = readValue();
                      }
                      applyAttribute(entry, attributeName, attributeValue);
                      // The loop stops at the header's end, jumps to the comma skip on ',', and
                      // leaves on any character other than ';'.
                      if (position >= end)
                        break;
                      if (header.charAt(position) == ',')
                        break nextCookie;
                      if (header.charAt(position) != ';') {
                        break;
                      }
                      position += 1;
                    }
                  }
                  // This is reached when the cookie ends without a ',' to skip; the entry is still
                  // added below.
                  break entryDone;
                }
              }
              // skip the ',' separating two cookies
              position += 1;
            }
          }
        }
        catch (RuntimeException e) {
          // drop the malformed cookie and resume after the next ','
          while ((position < end) && (header.charAt(position) != ','))
            position += 1;
          // If no ',' remains, the cursor moves past end and the outer loop stops.
          position += 1;
          continue;
        }
      }
      cookies.add(entry);
    }
    return cookies;
  }
}
