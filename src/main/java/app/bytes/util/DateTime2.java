package app.bytes.util;

import app.util.hash.OrderedValue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A date and time as a count of 100-nanosecond ticks since 0001-01-01 00:00 in the proleptic
 * Gregorian calendar, with a kind: 0 unspecified, 1 UTC, 2 local. Comparisons use the ticks
 * only.
 */
public class DateTime2 extends OrderedValue<DateTime2> implements Comparable<DateTime2> {

    public static final long TICKS_PER_MILLISECOND = 10000L;
    public static final long TICKS_PER_SECOND = TICKS_PER_MILLISECOND * 1000L;
    public static final long TICKS_PER_MINUTE = TICKS_PER_SECOND * 60L;
    public static final long TICKS_PER_HOUR = TICKS_PER_MINUTE * 60L;
    public static final long TICKS_PER_DAY = TICKS_PER_HOUR * 24L;

    /** Ticks from 0001-01-01 to the Java epoch 1970-01-01. */
    private static final long EPOCH_TICKS = 621355968000000000L;
    private static final long MAX_TICKS = 3652059L * TICKS_PER_DAY - 1L;

    private static final int[] DAYS_TO_MONTH_365 = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365 };
    private static final int[] DAYS_TO_MONTH_366 = { 0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366 };

    public static final DateTime2 MinValue = new DateTime2(0L);
    public static final DateTime2 MaxValue = new DateTime2(MAX_TICKS);

    private long ticks;
    private long kind;

    public DateTime2() {
    }

    public DateTime2(long ticks) {
        this(ticks, 0L);
    }

    public DateTime2(long ticks, long kind) {
        if (ticks < 0 || ticks > MAX_TICKS) {
            throw new ArgumentOutOfRangeException("ticks", "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.");
        }
        this.ticks = ticks;
        this.kind = kind;
    }

    public DateTime2(int year, int month, int day) {
        this(dateToTicks(year, month, day));
    }

    public DateTime2(int year, int month, int day, int hour, int minute, int second) {
        this(dateToTicks(year, month, day) + timeToTicks(hour, minute, second));
    }

    public DateTime2(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        this(dateToTicks(year, month, day) + timeToTicks(hour, minute, second) + millisecond * TICKS_PER_MILLISECOND);
    }

    private static boolean isLeapYear(int year) {
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    private static long dateToTicks(int year, int month, int day) {
        if (year < 1 || year > 9999 || month < 1 || month > 12) {
            throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
        }
        int[] days = isLeapYear(year) ? DAYS_TO_MONTH_366 : DAYS_TO_MONTH_365;
        if (day < 1 || day > days[month] - days[month - 1]) {
            throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
        }
        int y = year - 1;
        long n = y * 365L + y / 4 - y / 100 + y / 400 + days[month - 1] + day - 1;
        return n * TICKS_PER_DAY;
    }

    private static long timeToTicks(int hour, int minute, int second) {
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59) {
            throw new ArgumentOutOfRangeException(null, "Hour, Minute, and Second parameters describe an un-representable DateTime.");
        }
        return hour * TICKS_PER_HOUR + minute * TICKS_PER_MINUTE + second * TICKS_PER_SECOND;
    }

    /** Year (0), day of year (1), month (2) or day (3) of the date part. */
    private int datePart(int part) {
        int n = (int) (this.ticks / TICKS_PER_DAY);
        int y400 = n / 146097;
        n -= y400 * 146097;
        int y100 = n / 36524;
        if (y100 == 4) {
            y100 = 3;
        }
        n -= y100 * 36524;
        int y4 = n / 1461;
        n -= y4 * 1461;
        int y1 = n / 365;
        if (y1 == 4) {
            y1 = 3;
        }
        if (part == 0) {
            return y400 * 400 + y100 * 100 + y4 * 4 + y1 + 1;
        }
        n -= y1 * 365;
        if (part == 1) {
            return n + 1;
        }
        boolean leap = y1 == 3 && (y4 != 24 || y100 == 3);
        int[] days = leap ? DAYS_TO_MONTH_366 : DAYS_TO_MONTH_365;
        int m = (n >> 5) + 1;
        while (n >= days[m]) {
            m++;
        }
        if (part == 2) {
            return m;
        }
        return n - days[m - 1] + 1;
    }

    public long getTicks() {
        return this.ticks;
    }

    public long getKind() {
        return this.kind;
    }

    public int getYear() {
        return datePart(0);
    }

    public int getDayOfYear() {
        return datePart(1);
    }

    public int getMonth() {
        return datePart(2);
    }

    public int getDay() {
        return datePart(3);
    }

    public int getHour() {
        return (int) ((this.ticks / TICKS_PER_HOUR) % 24);
    }

    public int getMinute() {
        return (int) ((this.ticks / TICKS_PER_MINUTE) % 60);
    }

    public int getSecond() {
        return (int) ((this.ticks / TICKS_PER_SECOND) % 60);
    }

    public int getMillisecond() {
        return (int) ((this.ticks / TICKS_PER_MILLISECOND) % 1000);
    }

    /** 0 for Sunday up to 6 for Saturday. */
    public int getDayOfWeek() {
        return (int) ((this.ticks / TICKS_PER_DAY + 1) % 7);
    }

    /** The date part, at midnight, of the same kind. */
    public DateTime2 getDate() {
        return new DateTime2(this.ticks - this.ticks % TICKS_PER_DAY, this.kind);
    }

    /** The local time now. */
    public static DateTime2 getNow() {
        long millis = System.currentTimeMillis();
        long local = millis + TimeZone.getDefault().getOffset(millis);
        return new DateTime2(EPOCH_TICKS + local * TICKS_PER_MILLISECOND, 2L);
    }

    /** The local time now. */
    public static DateTime2 now() {
        return getNow();
    }

    /** The instant of a Java date, in UTC. */
    public static DateTime2 fromDate(java.util.Date date) {
        return new DateTime2(EPOCH_TICKS + date.getTime() * TICKS_PER_MILLISECOND, 1L);
    }

    /** The UTC time now. */
    public static DateTime2 getUtcNow() {
        return new DateTime2(EPOCH_TICKS + System.currentTimeMillis() * TICKS_PER_MILLISECOND, 1L);
    }

    /** The same instant in UTC (kind 1); a local or unspecified time is shifted by the local offset. */
    public DateTime2 toUtc() {
        if (this.kind == 1L) {
            return this;
        }
        long localMillis = getMillis();
        long offset = TimeZone.getDefault().getOffset(localMillis - TimeZone.getDefault().getRawOffset());
        return new DateTime2(this.ticks - offset * TICKS_PER_MILLISECOND, 1L);
    }

    /** The same instant in local time (kind 2); a UTC or unspecified time is shifted by the local offset. */
    public DateTime2 toLocalTime() {
        if (this.kind == 2L) {
            return this;
        }
        long offset = TimeZone.getDefault().getOffset(getMillis());
        return new DateTime2(this.ticks + offset * TICKS_PER_MILLISECOND, 2L);
    }

    /** The milliseconds since the Java epoch that these ticks stand for, read as UTC. */
    public long getMillis() {
        return (this.ticks - EPOCH_TICKS) / TICKS_PER_MILLISECOND;
    }

    /** A Java calendar in the given zone with the same fields. */
    public Calendar toCalendar(TimeZone zone) {
        GregorianCalendar calendar = new GregorianCalendar(zone);
        calendar.setGregorianChange(new java.util.Date(Long.MIN_VALUE));
        calendar.clear();
        calendar.set(getYear(), getMonth() - 1, getDay(), getHour(), getMinute(), getSecond());
        calendar.set(Calendar.MILLISECOND, getMillisecond());
        return calendar;
    }

    public static DateTime2 specifyKind(DateTime2 value, long kind) {
        return new DateTime2(value.ticks, kind);
    }

    public DateTime2 withKind(long kind) {
        return specifyKind(this, kind);
    }

    public DateTime2 addTicks(long value) {
        return new DateTime2(this.ticks + value, this.kind);
    }

    public DateTime2 add(TimeSpan span) {
        return addTicks(span.getTicks());
    }

    public DateTime2 addDays(double days) {
        return addTicks(Math.round(days * TICKS_PER_DAY));
    }

    public DateTime2 addSeconds(double seconds) {
        return addTicks(Math.round(seconds * TICKS_PER_SECOND));
    }

    public static DateTime2 subtract(DateTime2 value, TimeSpan span) {
        return new DateTime2(value.ticks - span.getTicks(), value.kind);
    }

    public static TimeSpan subtract(DateTime2 first, DateTime2 second) {
        return new TimeSpan(first.ticks - second.ticks);
    }

    public static int compare(DateTime2 first, DateTime2 second) {
        return Long.compare(first.ticks, second.ticks);
    }

    public static boolean isLessThan(DateTime2 first, DateTime2 second) {
        return first.ticks < second.ticks;
    }

    public static boolean isGreaterThan(DateTime2 first, DateTime2 second) {
        return first.ticks > second.ticks;
    }

    public static boolean equal(DateTime2 first, DateTime2 second) {
        return first.ticks == second.ticks;
    }

    public static boolean notEqual(DateTime2 first, DateTime2 second) {
        return first.ticks != second.ticks;
    }

    public boolean isAfter(DateTime2 other) {
        return this.ticks > other.ticks;
    }

    @Override
    public int compareTo(DateTime2 other) {
        return compare(this, other);
    }

    @Override
    public DateTime2 produce() {
        DateTime2 copy = new DateTime2();
        copyTo(copy);
        return copy;
    }

    public DateTime2 copy() {
        return produce();
    }

    /** The same date and time, as a value of its own. */
    public DateTime2 getDateTime() {
        return produce();
    }

    public void copyTo(DateTime2 target) {
        target.ticks = this.ticks;
        target.kind = this.kind;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DateTime2 && ((DateTime2) obj).ticks == this.ticks;
    }

    @Override
    public int hashCode() {
        return (int) (this.ticks ^ (this.ticks >>> 32));
    }

    /** The invariant form MM/dd/yyyy HH:mm:ss. */
    @Override
    public String toString() {
        return String.format("%02d/%02d/%04d %02d:%02d:%02d", getMonth(), getDay(), getYear(), getHour(), getMinute(), getSecond());
    }

    /**
     * Text in one of the culture's date and time patterns, as DateTime.Parse reads it: the full
     * pattern, the short date with the long or the short time, the short or the long date, or the
     * sortable form. Throws InvalidFormatException for anything else.
     */
    /**
     * Reads s laid out exactly as format: runs of y, M, d, H, m, s take that many digits (yy is
     * 1930 to 2029), zzz takes an offset such as +01:30, Z marks the time as UTC, and any other
     * character must stand as it is. With style 16 (adjust to universal) the result is the UTC
     * time. Throws InvalidFormatException when s does not fit.
     */
    public static DateTime2 parseExact(String s, String format, Provider provider, int styles) {
        int[] parts = {1, 1, 1, 0, 0, 0};
        long offsetTicks = 0;
        int pos = 0;
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            int run = 1;
            while (i + run < format.length() && format.charAt(i + run) == c) {
                run++;
            }
            int field = "yMdHms".indexOf(c);
            if (field >= 0) {
                if (pos + run > s.length()) {
                    throw new InvalidFormatException("String was not recognized as a valid DateTime.");
                }
                int value = 0;
                for (int k = 0; k < run; k++) {
                    char d = s.charAt(pos++);
                    if (d < '0' || d > '9') {
                        throw new InvalidFormatException("String was not recognized as a valid DateTime.");
                    }
                    value = value * 10 + (d - '0');
                }
                if (c == 'y' && run == 2) {
                    value += value <= 29 ? 2000 : 1900;
                }
                parts[field] = value;
            } else if (c == 'z' && run == 3) {
                if (pos + 6 > s.length() || (s.charAt(pos) != '+' && s.charAt(pos) != '-') || s.charAt(pos + 3) != ':') {
                    throw new InvalidFormatException("String was not recognized as a valid DateTime.");
                }
                int hours = Integer.parseInt(s.substring(pos + 1, pos + 3));
                int minutes = Integer.parseInt(s.substring(pos + 4, pos + 6));
                offsetTicks = (hours * TICKS_PER_HOUR + minutes * TICKS_PER_MINUTE) * (s.charAt(pos) == '-' ? -1 : 1);
                pos += 6;
            } else {
                for (int k = 0; k < run; k++) {
                    if (pos >= s.length() || s.charAt(pos++) != c) {
                        throw new InvalidFormatException("String was not recognized as a valid DateTime.");
                    }
                }
            }
            i += run;
        }
        if (pos != s.length()) {
            throw new InvalidFormatException("String was not recognized as a valid DateTime.");
        }
        long ticks = dateToTicks(parts[0], parts[1], parts[2]) + timeToTicks(parts[3], parts[4], parts[5]);
        // The offset is what local time is ahead of UTC, so UTC is the local time less the offset.
        return (styles & 16) != 0 ? new DateTime2(ticks - offsetTicks, 1L) : new DateTime2(ticks);
    }

    public static DateTime2 parse(String s, ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource provider) {
        ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.DateFormatSymbols f = provider.getDateTimeFormat();
        String[] patterns = {f.getFullDateTimePattern(), f.getShortDatePattern() + " " + f.getTimeWithZonePattern(),
                f.getShortDatePattern() + " " + f.getTimePattern(), f.getShortDatePattern(), f.getLongDatePattern(),
                "yyyy'-'MM'-'dd'T'HH':'mm':'ss", "yyyy'-'MM'-'dd HH':'mm':'ss", "yyyy'-'MM'-'dd"};
        String text = s == null ? "" : s.trim();
        for (String pattern : patterns) {
            DateTime2 value = parsePattern(text, pattern, f);
            if (value != null) {
                return value;
            }
        }
        throw new InvalidFormatException("String was not recognized as a valid DateTime.");
    }

    /**
     * The value when text matches pattern exactly (runs of white space match each other), else
     * null.
     */
    private static DateTime2 parsePattern(String text, String pattern,
            ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.DateFormatSymbols f) {
        if (pattern == null) {
            return null;
        }
        int year = 1, month = 1, day = 1, hour = 0, minute = 0, second = 0, millis = 0;
        int pm = -1;
        int[] at = {0};
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            int run = 1;
            while (i + run < pattern.length() && pattern.charAt(i + run) == c) run++;
            if (c == '\'' || c == '"') {
                int end = pattern.indexOf(c, i + 1);
                if (end < 0) return null;
                String literal = pattern.substring(i + 1, end);
                if (!text.startsWith(literal, at[0])) return null;
                at[0] += literal.length();
                i = end + 1;
                continue;
            }
            i += run;
            switch (c) {
                case 'y': year = number(text, at, run <= 2 ? 2 : 4); if (year < 0) return null; if (run <= 2) year += year <= 29 ? 2000 : 1900; break;
                case 'M':
                    if (run >= 3) {
                        month = name(text, at, run == 3 ? f.getShortMonths() : f.getMonths());
                    } else {
                        month = number(text, at, 2);
                    }
                    if (month < 1 || month > 12) return null;
                    break;
                case 'd':
                    if (run >= 3) {
                        if (name(text, at, run == 3 ? f.getShortWeekdays() : f.getWeekdays()) < 0) return null;
                    } else {
                        day = number(text, at, 2);
                        if (day < 1) return null;
                    }
                    break;
                case 'H': hour = number(text, at, 2); if (hour < 0) return null; break;
                case 'h': hour = number(text, at, 2); if (hour < 0) return null; break;
                case 'm': minute = number(text, at, 2); if (minute < 0) return null; break;
                case 's': second = number(text, at, 2); if (second < 0) return null; break;
                case 'f':
                case 'F': {
                    int start = at[0];
                    int fraction = number(text, at, run);
                    if (fraction < 0) {
                        if (c == 'F') break;
                        return null;
                    }
                    int digits = at[0] - start;
                    millis = (int) (fraction * Math.pow(10, 3 - digits));
                    break;
                }
                case 't': {
                    String am = f.getAmMarker();
                    String pmMarker = f.getPmMarker();
                    if (pmMarker != null && !pmMarker.isEmpty() && text.startsWith(pmMarker, at[0])) {
                        pm = 1;
                        at[0] += pmMarker.length();
                    } else if (am != null && !am.isEmpty() && text.startsWith(am, at[0])) {
                        pm = 0;
                        at[0] += am.length();
                    } else {
                        return null;
                    }
                    break;
                }
                case '/':
                case ':': {
                    String sep = c == '/' ? f.getDateSeparator() : f.getTimeSeparator();
                    for (int k = 0; k < run; k++) {
                        if (sep == null || !text.startsWith(sep, at[0])) return null;
                        at[0] += sep.length();
                    }
                    break;
                }
                default:
                    if (Character.isWhitespace(c)) {
                        if (at[0] >= text.length() || !Character.isWhitespace(text.charAt(at[0]))) return null;
                        while (at[0] < text.length() && Character.isWhitespace(text.charAt(at[0]))) at[0]++;
                    } else {
                        for (int k = 0; k < run; k++) {
                            if (at[0] >= text.length() || text.charAt(at[0]) != c) return null;
                            at[0]++;
                        }
                    }
                    break;
            }
        }
        if (at[0] != text.length()) {
            return null;
        }
        if (pm == 1 && hour < 12) hour += 12;
        if (pm == 0 && hour == 12) hour = 0;
        if (day > daysInMonth(year, month) || hour > 23 || minute > 59 || second > 59) {
            return null;
        }
        return new DateTime2(year, month, day, hour, minute, second, millis);
    }

    private static int daysInMonth(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Up to maxDigits decimal digits at at[0], or -1 when there is none. */
    private static int number(String text, int[] at, int maxDigits) {
        int value = 0;
        int digits = 0;
        while (digits < maxDigits && at[0] < text.length() && Character.isDigit(text.charAt(at[0]))) {
            value = value * 10 + (text.charAt(at[0]) - '0');
            at[0]++;
            digits++;
        }
        return digits == 0 ? -1 : value;
    }

    /** The 1-based index of the longest name found at at[0], ignoring case, or -1. */
    private static int name(String text, int[] at, String[] names) {
        int best = -1;
        int bestLength = 0;
        for (int k = 0; names != null && k < names.length; k++) {
            String n = names[k];
            if (n != null && n.length() > bestLength && text.regionMatches(true, at[0], n, 0, n.length())) {
                best = k + 1;
                bestLength = n.length();
            }
        }
        if (best > 0) at[0] += bestLength;
        return best;
    }
}
