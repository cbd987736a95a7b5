/*
 * Keeps a date inside a PdfName string, parsing the text on every read and rewriting it on every
 * write. Both constructors leave the string in full form. setDate formats using the current
 * offset. setOffset stores an offset, then re-parses and re-formats the existing date, so the
 * clock fields stay the same and only the offset suffix changes. parseDate and parseOffset read
 * the string independently, and malformed text surfaces as StreamError.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.DateTime2;
import app.bytes.util.InvalidFormatException;
import app.bytes.util.StringUtil;
import app.bytes.util.TimeSpan;
import app.bytes.util.TimeZoneHelper;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import config.node.PdfName;
import pdf.error.StreamError;

import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads and writes a date stored in a PDF string of the form D:YYYYMMDDHHmmSS+HH'mm'.
 */
public class PdfDate
  implements DateContext
{
  private static final Logger logger = Logger.getLogger(PdfDate.class.getName());
  /**
   * Receives a copy of every date that formatDate writes into the string.
   */
  private DateTime2 calendar = new DateTime2().copy();
  private TimeSpan offset;
  /**
   * False until setOffset runs; while it is false, getOffset reports the default time zone's
   * offset at the current moment.
   */
  private boolean offsetSet = false;
  private PdfName pdfString;

  static
  {
    // Records from this logger are not handed to parent handlers.
    logger.setUseParentHandlers(false);
  }

  public PdfDate(DateTime2 paramDateTime2, PdfName paramPdfName)
  {
    if (paramPdfName == null)
      throw new ArgumentNullException("destination");
    this.pdfString = paramPdfName;
    // No offset is set yet at this point, so the written suffix is the default time zone's current
    // offset.
    setDate(paramDateTime2.copy());
    if (this.pdfString.getParent() != null)
      this.pdfString.getParent().setFlag2(false);
  }

  public PdfDate(PdfName paramPdfName)
  {
    if (paramPdfName == null)
      throw new ArgumentNullException("pdfString");
    this.pdfString = paramPdfName;
    // A null value is first filled with the minimum date, so the offset parse below has text to
    // read.
    if (paramPdfName.getValue() == null)
      setDate(DateTime2.MinValue.copy());
    // Reading the offset from the existing text and storing it rewrites the string in normalized
    // form; for example, D:20240102030405Z has no sign, so it gets a zero offset and is rewritten
    // as D:20240102030405+00'00'.
    setOffset(parseOffset().produce());
    if (this.pdfString.getParent() != null)
      this.pdfString.getParent().setFlag2(false);
  }

  private TimeSpan parseOffset()
  {
    TimeZoneHelper.getOffset(TimeZone.getDefault(), DateTime2.getNow().copy());
    String str = this.pdfString.getStringValue();
    try
    {
      int i = str.indexOf("-");
      if (i < 0)
        i = str.indexOf("+");
      TimeSpan localTimeSpan;
      // A sign at index 0, or no sign at all, yields a zero offset; this includes a trailing Z.
      if (i > 0)
      {
        // offset is written as HH'mm' after the sign
        int j = i + 1;
        // Example: in D:20240102030405+05'30' the sign is at 16, the hours come from 17–18, 19 is
        // the apostrophe and the minutes come from 20–21, giving 5 h 30 min.
        int k = Integer.parseInt(str.substring(j, j + 2));
        int m = i + 4;
        int n = Integer.parseInt(str.substring(m, m + 2));
        localTimeSpan = new TimeSpan(k, n, 0);
        if (str.charAt(i) == '-')
          localTimeSpan = localTimeSpan.negate();
      }
      else
      {
        StringUtil.endsWith(str, "Z");
        localTimeSpan = new TimeSpan(0, 0, 0);
      }
      return localTimeSpan;
    }
    catch (RuntimeException localRuntimeException)
    {
      logger.log(Level.INFO, "Exception occur", localRuntimeException);
      // Any failure, such as a sign too close to the end for the substrings, becomes a
      // StreamError.
      throw new StreamError("Time Zone value has incorrect format");
    }
  }

  private void formatDate(DateTime2 paramDateTime2)
  {
    // Each field is zero-padded, and the sign is taken from the hour part. Hours and minutes are
    // written unsigned, each followed by an apostrophe; for example, 2024-01-02 03:04:05 at -05:30
    // gives D:20240102030405-05'30'.
    StringBuilder localStringBuilder = new StringBuilder().append("D:").append(StringUtil.formatString("{0:D4}", Integer.valueOf(paramDateTime2.getYear()))).append(StringUtil.formatString("{0:D2}", Integer.valueOf(paramDateTime2.getMonth()))).append(StringUtil.formatString("{0:D2}", Integer.valueOf(paramDateTime2.getDay()))).append(StringUtil.formatString("{0:D2}", Integer.valueOf(paramDateTime2.getHour()))).append(StringUtil.formatString("{0:D2}", Integer.valueOf(paramDateTime2.getMinute()))).append(StringUtil.formatString("{0:D2}", Integer.valueOf(paramDateTime2.getSecond()))).append(getOffset().getHours() >= 0 ? "+" : "-").append(StringUtil.formatString("{0:D2}'", Integer.valueOf(Math.abs(getOffset().getHours())))).append(StringUtil.formatString("{0:D2}'", Integer.valueOf(Math.abs(getOffset().getMinutes()))));
    paramDateTime2.copyTo(this.calendar);
    this.pdfString.setValue(localStringBuilder.toString());
  }

  private DateTime2 parseDate()
  {
    String str = this.pdfString.getStringValue();
    try
    {
      // The D: prefix is optional when reading.
      if (str.startsWith("D:"))
        str = StringUtil.substringFrom(str, 2);
      // StringUtil.substring here takes a start and a length. Only the year is required, and later
      // fields that are missing default to January 1st at midnight, so D:2024 reads as 2024-01-01
      // 00:00:00.
      int i = Integer.parseInt(StringUtil.substring(str, 0, 4));
      int j = 1;
      int k = 1;
      int m = 0;
      int n = 0;
      int i1 = 0;
      if (str.length() >= 6)
      {
        j = Integer.parseInt(StringUtil.substring(str, 4, 2));
        if (str.length() >= 8)
        {
          k = Integer.parseInt(StringUtil.substring(str, 6, 2));
          if (str.length() >= 10)
          {
            m = Integer.parseInt(StringUtil.substring(str, 8, 2));
            if (str.length() >= 12)
            {
              n = Integer.parseInt(StringUtil.substring(str, 10, 2));
              if (str.length() >= 14)
                i1 = Integer.parseInt(StringUtil.substring(str, 12, 2));
            }
          }
        }
      }
      // Fields above their range are clamped to the maximum; for example, month 13 becomes 12 and
      // minute 75 becomes 59. Lower bounds are not checked.
      int i2 = (j <= 12) ? j : 12;
      int i3 = (k <= 31) ? k : 31;
      int i4 = (m <= 23) ? m : 23;
      int i5 = (n > 59) ? 59 : n;
      int i6 = (i1 > 59) ? 59 : i1;
      return new DateTime2(i, i2, i3, i4, i5, i6);
    }
    catch (Exception localException)
    {
      // Only a number that failed to parse gets a second try through DateTime2.parse with a fixed
      // culture; any other error is reported directly.
      if (!(localException instanceof NumberFormatException))
        throw new StreamError(StringUtil.concatStrings("Date has invalid format: \"", str, "\""));
      try
      {
        ConfigSource localConfigSource = new ConfigSource("ru-Ru");
        return DateTime2.parse(this.pdfString.getStringValue(), localConfigSource);
      }
      catch (InvalidFormatException localInvalidFormatException)
      {
        logger.log(Level.INFO, "Exception occur", localInvalidFormatException);
        throw new StreamError(StringUtil.concatStrings("Date has invalid format: \"", str, "\""));
      }
    }
  }

  /**
   * Parses the string afresh on each call; nothing is cached.
   */
  public DateTime2 getDate()
  {
    return parseDate();
  }

  public TimeSpan getOffset()
  {
    if (!this.offsetSet)
      return TimeZoneHelper.getOffset(TimeZone.getDefault(), DateTime2.getNow().copy());
    return this.offset;
  }

  public void setDate(DateTime2 paramDateTime2)
  {
    formatDate(paramDateTime2.copy());
  }

  /**
   * The date fields are kept as written and only the offset suffix changes; the clock time is not
   * converted.
   */
  public void setOffset(TimeSpan paramTimeSpan)
  {
    this.offset = paramTimeSpan;
    this.offsetSet = true;
    formatDate(getDate());
  }

  @Override
  public void dispose()
  {
    // Afterwards getPdfString returns null, and the methods that parse or format the string can no
    // longer be used.
    this.calendar = null;
    this.pdfString = null;
  }

  @Override
  public PdfName getPdfString()
  {
    return this.pdfString;
  }
}
