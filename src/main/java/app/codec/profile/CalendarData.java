package app.codec.profile;

/**
 * Gregorian date arithmetic on ticks (100-nanosecond units since 0001-01-01) and the era tables of
 * the era-based calendars.
 */
public final class CalendarData {

    static final long TICKS_PER_DAY = 864000000000L;
    private static final int DAYS_PER_YEAR = 365;
    private static final int DAYS_PER_4_YEARS = DAYS_PER_YEAR * 4 + 1;
    private static final int DAYS_PER_100_YEARS = DAYS_PER_4_YEARS * 25 - 1;
    private static final int DAYS_PER_400_YEARS = DAYS_PER_100_YEARS * 4 + 1;
    private static final int MAX_YEAR = 9999;

    private static final int[] DAYS_TO_MONTH_365 = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365};
    private static final int[] DAYS_TO_MONTH_366 = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366};

    private CalendarData() {
    }

    /**
     * One era: its number, the ticks of its first day, the offset from the Gregorian year (era year
     * = Gregorian year - yearOffset) and its first and last era year.
     */
    public static final class Era {
        final int era;
        final long ticks;
        final int yearOffset;
        final int minEraYear;
        final int maxEraYear;

        Era(int era, int year, int month, int day, int yearOffset, int minEraYear, int maxEraYear) {
            this.era = era;
            this.ticks = dateTicks(year, month, day);
            this.yearOffset = yearOffset;
            this.minEraYear = minEraYear;
            this.maxEraYear = maxEraYear;
        }
    }

    static boolean isLeapYear(int year) {
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    /**
     * The day number of a Gregorian date, counted from 0001-01-01 as day 0; differences of these
     * are whole days (the Hebrew calendar counts days from January 1 with it).
     */
    public static long toTicks(int year, int month, int day) {
        int[] days = isLeapYear(year) ? DAYS_TO_MONTH_366 : DAYS_TO_MONTH_365;
        int y = year - 1;
        return (long) y * 365 + y / 4 - y / 100 + y / 400 + days[month - 1] + day - 1;
    }

    /** Ticks at midnight of a Gregorian date. */
    private static long dateTicks(int year, int month, int day) {
        return toTicks(year, month, day) * TICKS_PER_DAY;
    }

    /**
     * part: 0 = year, 1 = day of year, 2 = month, 3 = day of month. Ticks of 2000-03-01 give 2000,
     * 61, 3 and 1.
     */
    public static int getDatePart(long ticks, int part) {
        int n = (int) (ticks / TICKS_PER_DAY);
        int y400 = n / DAYS_PER_400_YEARS;
        n -= y400 * DAYS_PER_400_YEARS;
        int y100 = n / DAYS_PER_100_YEARS;
        // the last day of a 400-year cycle belongs to its fourth century
        if (y100 == 4) y100 = 3;
        n -= y100 * DAYS_PER_100_YEARS;
        int y4 = n / DAYS_PER_4_YEARS;
        n -= y4 * DAYS_PER_4_YEARS;
        int y1 = n / DAYS_PER_YEAR;
        // the last day of a leap year belongs to its fourth year
        if (y1 == 4) y1 = 3;
        if (part == 0) {
            return y400 * 400 + y100 * 100 + y4 * 4 + y1 + 1;
        }
        n -= y1 * DAYS_PER_YEAR;
        if (part == 1) return n + 1;
        boolean leapYear = y1 == 3 && (y4 != 24 || y100 == 3);
        int[] days = leapYear ? DAYS_TO_MONTH_366 : DAYS_TO_MONTH_365;
        int m = (n >> 5) + 1;
        while (n >= days[m]) m++;
        if (part == 2) return m;
        return n - days[m - 1] + 1;
    }

    /** The eras of the Japanese calendar, latest first. */
    public static Era[] getJapaneseEras() {
        return new Era[] {
                new Era(5, 2019, 5, 1, 2018, 1, MAX_YEAR - 2018),
                new Era(4, 1989, 1, 8, 1988, 1, 31),
                new Era(3, 1926, 12, 25, 1925, 1, 64),
                new Era(2, 1912, 7, 30, 1911, 1, 15),
                new Era(1, 1868, 9, 8, 1867, 1, 45)
        };
    }

    /** The Taiwan calendar: years counted from 1912. */
    public static Era[] getTaiwanEras() {
        return new Era[] {new Era(1, 1912, 1, 1, 1911, 1, MAX_YEAR - 1911)};
    }

    /** The Korean calendar: the Gregorian year plus 2333. */
    public static Era[] createHebrewData() {
        return new Era[] {new Era(1, 1, 1, 1, -2333, 2334, MAX_YEAR + 2333)};
    }

    /** The Thai Buddhist calendar: the Gregorian year plus 543. */
    public static Era[] createBlockData() {
        return new Era[] {new Era(1, 1, 1, 1, -543, 544, MAX_YEAR + 543)};
    }

    // ---- Hebrew calendar tables, computed from the arithmetic rules of the Hebrew calendar

    /** First and last Gregorian year of the Hebrew year table; one year more is kept for lookahead. */
    private static final int HEBREW_FIRST_YEAR = 1583;
    private static final int HEBREW_LAST_YEAR = 2240;
    /** Fixed day number (0001-01-01 is day 1) of 1 Tishri of year 1. */
    private static final long HEBREW_EPOCH = -1373427L;

    /**
     * Month lengths by year type, months numbered from 1 (Tishri); types 1 to 3 are common years of
     * 353, 354 and 355 days, 4 to 6 leap years of 383, 384 and 385 days. Row 0 is unused.
     */
    public static int[][] getMonthDaysTable() {
        return new int[][] {
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 30, 29, 29, 29, 30, 29, 30, 29, 30, 29, 30, 29, 0},
                {0, 30, 29, 30, 29, 30, 29, 30, 29, 30, 29, 30, 29, 0},
                {0, 30, 30, 30, 29, 30, 29, 30, 29, 30, 29, 30, 29, 0},
                {0, 30, 29, 29, 29, 30, 30, 29, 30, 29, 30, 29, 30, 29},
                {0, 30, 29, 30, 29, 30, 30, 29, 30, 29, 30, 29, 30, 29},
                {0, 30, 30, 30, 29, 30, 30, 29, 30, 29, 30, 29, 30, 29}
        };
    }

    /**
     * Two ints per Gregorian year from 1583: where January 1 falls in the Hebrew year then running,
     * and that year's type (see getMonthDaysTable). The first int is the day of month 4 (Tevet),
     * or a code: 0, 31 and 32 for days 1 to 3 of month 5, 30 and 33 for days 30 and 29 of month 3.
     */
    public static int[] getYearTable() {
        int[][] monthDays = getMonthDaysTable();
        int[] table = new int[(HEBREW_LAST_YEAR - HEBREW_FIRST_YEAR + 1) * 2];
        for (int g = HEBREW_FIRST_YEAR; g <= HEBREW_LAST_YEAR; g++) {
            int hebrewYear = g + 3760;
            long newYear = hebrewNewYear(hebrewYear);
            int type = yearType((int) (hebrewNewYear(hebrewYear + 1) - newYear));
            int offset = (int) (toTicks(g, 1, 1) + 1 - newYear);
            int month = 1;
            while (offset >= monthDays[type][month]) {
                offset -= monthDays[type][month];
                month++;
            }
            int day = offset + 1;
            int code;
            if (month == 4) {
                code = day;
            } else if (month == 5 && day <= 3) {
                code = day == 1 ? 0 : 29 + day;
            } else if (month == 3 && day >= 29) {
                code = day == 30 ? 30 : 33;
            } else {
                throw new IllegalStateException("January 1 outside Kislev 29 to Shevat 3");
            }
            int index = (g - HEBREW_FIRST_YEAR) * 2;
            table[index] = code;
            table[index + 1] = type;
        }
        return table;
    }

    private static int yearType(int length) {
        switch (length) {
            case 353: return 1;
            case 354: return 2;
            case 355: return 3;
            case 383: return 4;
            case 384: return 5;
            case 385: return 6;
            default: throw new IllegalStateException("Hebrew year of " + length + " days");
        }
    }

    /**
     * Days from the epoch to the molad of Tishri of the year, moved a day later when the molad
     * falls on a Sunday, Wednesday or Friday.
     */
    private static long hebrewElapsedDays(int year) {
        long monthsElapsed = (235L * year - 234) / 19;
        long partsElapsed = 12084 + 13753 * monthsElapsed;
        long days = 29 * monthsElapsed + partsElapsed / 25920;
        return (3 * (days + 1)) % 7 < 3 ? days + 1 : days;
    }

    /** Fixed day number of 1 Tishri of the year, after the postponements that keep year lengths valid. */
    private static long hebrewNewYear(int year) {
        long ny0 = hebrewElapsedDays(year - 1);
        long ny1 = hebrewElapsedDays(year);
        long ny2 = hebrewElapsedDays(year + 1);
        int correction = (ny2 - ny1 == 356) ? 2 : (ny1 - ny0 == 382) ? 1 : 0;
        return HEBREW_EPOCH + ny1 + correction;
    }
}
