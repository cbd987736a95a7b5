package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars;

import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.DateTime2;
import app.bytes.util.InvalidStateException;
import app.bytes.util.TimeSpan;
import app.codec.profile.CalendarData;

/**
 * Index 0 of yearTable is Hijri year 1318. Element 0 of each row holds the month-length bits.
 * Elements 1 to 3 hold the Gregorian year, month and day on which that year starts.
 */
public class HijriCalendar extends Calendar {
    private static final int[][] yearTable;
    private static DateTime2 minDate;
    private static DateTime2 maxDate;

    static {
        // row[0] of each entry holds the month lengths, LSB first: bit 0 = 29 days, bit 1 = 30 days
        yearTable = CalendarData.getHijriYearTable();

        minDate = new DateTime2(1900, 4, 30);

        DateTime2 maxdate = new DateTime2(2029, 5, 13, 23, 59, 59, 999);

        // Ticks up to 9999 beyond 23:59:59.999 of the last day still pass checkTicks.
        maxDate = new DateTime2(maxdate.getTicks() + 9999);
    }

    private static int getDatePart(DateTime2 time, int part) {
        int year = 0, month = 0, day = 0;//Default int that will be used to determine the return value.
        checkTicks(time.getTicks());

        //First we should get an approximate year with simple division.
        int approxYear = (int) ((time.getTicks() - minDate.getTicks()) / 864000000000L) / 355;// Gives us the approximate year.

        do {
            approxYear++;
        } while (time.compareTo(toDateTime(yearTable[approxYear])) > 0);

        //Reduce the year by 1 unless the do...while loop stopped on the exact start of a year.
        if (time.compareTo(toDateTime(yearTable[approxYear])) != 0) approxYear--;

        TimeSpan yearDifference = time.subtract(toDateTime(yearTable[approxYear]));

        year = approxYear + 1318;
        month = 1;
        day = 1;

        //Find the month and day of the difference . This requires a few variables. 
        double totalDays = yearDifference.getTotalDays();

        // Bit n of row gives month n + 1: 1 means 30 days, 0 means 29.
        int row = yearTable[approxYear][0];
        int daysInMonth = ((row & 0x1) == 1) ? 30 : 29;

        // Example: 45 days into a year whose first month has 30 days gives month 2, day 16.
        while (totalDays >= daysInMonth) {
            totalDays -= daysInMonth;

            //Go to the next month.
            row >>= 1;
            daysInMonth = ((row & 0x1) == 1) ? 30 : 29;

            month++;
        }

        //Whatever is left is the day though we add on 1 because if we were given the first day the difference would be 0 but it's actually 1.
        day += (int) totalDays;

        // part: 0 = year, 1 = day of year, 2 = month, 3 = day of month
        switch (part) {
            case 0:
                return year;
            case 2:
                return month;
            case 3:
                return day;
            case 1:
                // Day of year is the absolute-date difference plus one. Month 2, day 1 after a
                // 30-day first month gives 31.
                long difference = getAbsoluteDate(year, month, day) - getAbsoluteDate(year, 1, 1) + 1;
                return (int) difference;
            default:
                throw new InvalidStateException("InvalidOperation_DateTimeParsing");
        }
    }

    /**
     * Counts day - 1, plus 29 and the row bit for each earlier month. Month 3 after months of 30
     * and 29 days adds 59.
     */
    private static long getAbsoluteDate(int year, int month, int day) {
        int m = 1;
        int days = day - 1;
        int monthsYear = year - 1318;

        DateTime2 start = toDateTime(yearTable[monthsYear]);
        int row = yearTable[monthsYear][0];

        // add the length of every month before the given one
        while (m < month) {
            days += 29;
            days += row & 0x1;
            row >>= 1;
            m += 1;
        }

        DateTime2 result = start.addDays(days);

        return CalendarData.getAbsoluteDate(result.getYear(), result.getMonth(), result.getDay());
    }

    private static void checkTicks(long ticks) {
        if ((maxDate.getTicks() < ticks) || (minDate.getTicks() > ticks)) {
            throw new ArgumentOutOfRangeException("time");
        }
    }

    private static DateTime2 toDateTime(int[] row) {
        return new DateTime2(row[1], row[2], row[3]);
    }

    @Override
    public int getDayOfMonth(DateTime2 date) {
        return getDatePart(date, 3);
    }

    @Override
    public int getYear(DateTime2 date) {
        return getDatePart(date, 0);
    }

    public int getTwoDigitYearMax() {
        if (year == -1) {
            year = 1451;
        }
        return year;
    }

    @Override
    public int getDayOfWeek(DateTime2 date) {
        long ticks = date.getTicks();
        // Day count plus one, modulo 7, so day 0 gives 1.
        return (int) ((ticks / 864000000000L) + 1) % 7;
    }

    @Override
    public Object cloneCalendar() {
        HijriCalendar c = new HijriCalendar();
        c.setTwoDigitYearMax(getTwoDigitYearMax());
        return c;
    }

    @Override
    public DateTime2 getMaxDate() {
        return maxDate;
    }

    @Override
    public DateTime2 getMinDate() {
        return minDate;
    }

    @Override
    public int[] getEras() {
        return new int[]{1};
    }

    /**
     * Accepts 99 or 1318 to 1450. The range check runs before checkWritable.
     */
    public void setTwoDigitYearMax(int value) {
        if (value != 99 && ((value < 1318) || (value > 1450))) {
            throw new ArgumentOutOfRangeException("value");
        }

        super.checkWritable();
        this.year = value;
    }

    @Override
    public int getEra(DateTime2 date) {
        // The era is always 1, but out-of-range dates still throw.
        checkTicks(date.getTicks());
        return 1;
    }

    @Override
    public int getMonth(DateTime2 date) {
        return getDatePart(date, 2);
    }
}
