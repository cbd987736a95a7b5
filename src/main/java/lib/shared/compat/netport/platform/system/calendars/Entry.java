/*
 * Turns DateTime2 tick values into year, month and day of a calendar whose year is the Gregorian
 * year plus 3760, for Gregorian years 1583 through 2239. Two tables loaded once from CalendarData
 * drive the conversion: yearInfo holds two ints per Gregorian year (a start-day code and a year
 * type), and monthDaysTable holds month lengths per year type. The date getters all pass through
 * getDatePart, which first checks the ticks against the static minDate and maxDate. Each instance
 * also keeps a two-digit-year limit that is filled lazily.
 */
package lib.shared.compat.netport.platform.system.calendars;

import app.codec.profile.CalendarData;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.InvalidStateException;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.Calendar;
import app.bytes.util.DateTime2;

public class Entry extends Calendar {
  private static DateTime2 minDate;
  private static final int[] yearInfo;
  private static final int[][] monthDaysTable;
  private static DateTime2 maxDate;

  private static void checkEra(int era) {
    if ((era != 0) && (era != 1)) {
      throw new ArgumentOutOfRangeException("era");
    }
  }

  private static void checkTicks(long ticks) {
    if ((ticks < minDate.getTicks()) || (ticks > maxDate.getTicks())) {
      throw new ArgumentOutOfRangeException("time");
    }
  }

  // part: 0 = year, 2 = month, 3 = day of month
  private static int getDatePart(long ticks, int part) {
    checkTicks(ticks);

    DateTime2 date = new DateTime2(ticks);
    int gregorianYear = date.getYear();
    int gregorianMonth = date.getMonth();
    int gregorianDay = date.getDay();
    int[] yearHolder = { 0 };int[] monthHolder = { 0 };int[] dayHolder = { 0 };
    yearHolder[0] = (gregorianYear + 3760);

    int yearType = getYearInfo(gregorianYear, monthHolder, dayHolder);
    int year = yearHolder[0];
    int month = monthHolder[0];
    int day = dayHolder[0];
    long elapsedDays;
    if ((gregorianMonth != 1) || (gregorianDay != 1)) {
      elapsedDays = CalendarData.toTicks(gregorianYear, gregorianMonth, gregorianDay) - CalendarData.toTicks(gregorianYear, 1, 1);
      if (dayHolder[0] + elapsedDays <= monthDaysTable[yearType][monthHolder[0]]) {
        day += (int) elapsedDays;
      } else {
        long remaining = elapsedDays - (monthDaysTable[yearType][monthHolder[0]] - dayHolder[0]);
        month++;
        if (remaining > 1L) {
          // walk forward month by month, rolling into the next year when the table runs out
          while (remaining > monthDaysTable[yearType][month]) {
            remaining -= monthDaysTable[yearType][(month++)];
            // A zero entry in the month table, or moving past month 13, means the year has ended,
            // so the walk carries on in month 1 of the next year.
            if ((month <= 13) && (monthDaysTable[yearType][month] != 0)) {
              continue;
            }
            year++;
            // Reads the odd (year-type) slot of the next Gregorian year's pair, using the same
            // two-ints-per-year layout that getYearInfo reads.
            yearType = yearInfo[((gregorianYear + 1 - 1583 << 1) + 1)];
            month = 1;
          }
          day = (int)(remaining - 1L) + 1;
        } else {
          day = 1;
        }
      }
    }
    if (part == 0)
      return year;
    if (part == 2)
      return month;
    if (part == 3)
      return day;
    throw new InvalidStateException("InvalidOperation_DateTimeParsing");
  }

  private static void checkYear(int year, int era, String paramName) {
    checkEra(era);
    // The bounds equal 1583 + 3760 and 2239 + 3760, the same span that minDate and maxDate cover.
    if ((year < 5343) || (year > 5999))
      throw new ArgumentOutOfRangeException(paramName);
  }

  private static int getYearInfo(int gregorianYear, int[] monthOut, int[] dayOut) {
    int index = gregorianYear - 1583;
    // Index 0..656 covers Gregorian 1583..2239; the pair for a year starts at index times 2.
    if ((index < 0) || (index > 656)) {
      throw new ArgumentOutOfRangeException("gregorianYear");
    }
    int offset = index << 1;
    dayOut[0] = yearInfo[offset];
    int yearType = yearInfo[(offset + 1)];

    // The even slot is a code: 0, 30, 31, 32 and 33 each map to a fixed month and day, and any
    // other value becomes that day of month 4.
    switch (dayOut[0]) {
    case 0:
      monthOut[0] = 5;
      dayOut[0] = 1;
      break;
    case 30:
      monthOut[0] = 3;
      break;
    case 31:
      monthOut[0] = 5;
      dayOut[0] = 2;
      break;
    case 32:
      monthOut[0] = 5;
      dayOut[0] = 3;
      break;
    case 33:
      monthOut[0] = 3;
      dayOut[0] = 29;
      break;
    default:
      monthOut[0] = 4;
    }
    return yearType;
  }

  @Override
  public int getDayOfMonth(DateTime2 time) {
    return getDatePart(time.getTicks(), 3);
  }

  @Override
  public int getYear(DateTime2 time) {
    return getDatePart(time.getTicks(), 0);
  }

  @Override
  public int getDayOfWeek(DateTime2 time) {
    long ticks = time.getTicks();

    // Integer-divides the ticks by 864000000000, adds 1 and reduces modulo 7, which gives a value
    // in 0..6.
    return (int)(ticks / 864000000000L + 1L) % 7;
  }

  @Override
  public Object createCopy() {
    Entry copy = new Entry();
    ((Entry)copy).setTwoDigitYearMax(getTwoDigitYearMax());
    return copy;
  }

  @Override
  public DateTime2 getMaxSupportedDate() {
    return maxDate;
  }

  public int getTwoDigitYearMax() {
    // The value -1 means not yet set, so the first read stores 5790 on this instance.
    if (this.currentYear == -1) {
      this.currentYear = 5790;
    }
    return this.currentYear;
  }

  @Override
  public DateTime2 getMinSupportedDate() {
    return minDate;
  }

  public void setTwoDigitYearMax(int value) {
    super.ensureWritable();

    // The value 99 is exempt from the range check; any other value must lie in 5343..5999.
    if (value != 99) {
      checkYear(value, 1, "value");
    }
    this.currentYear = value;
  }

  @Override
  public int[] getEras() {
    return new int[] { 1 };
  }

  @Override
  public int getEra(DateTime2 time) {
    return 1;
  }

  @Override
  public int getMonth(DateTime2 time) {
    return getDatePart(time.getTicks(), 2);
  }

  static {
    minDate = new DateTime2(1583, 1, 1);

    yearInfo = CalendarData.getYearTable();
    monthDaysTable = CalendarData.getMonthDaysTable();

    DateTime2 lastDate = new DateTime2(2239, 9, 29, 23, 59, 59, 999);
    // Adds 9999 ticks to the last millisecond-precision instant.
    maxDate = new DateTime2(lastDate.getTicks() + 9999L);
  }
}
