/*
 * Gregorian calendar that reads year, month and day from a DateTime2's ticks through
 * CalendarData.getDatePart and computes the weekday from the ticks directly. It has the single era
 * 1 and supports the full DateTime2 range. The inherited currentYear is -1 until set. getYearValue
 * reads it and fills in 2029 in that case, while setYear writes it after ensureWritable.
 * createCopy carries the type and that year into a new instance.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars;

import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.DateTime2;
import app.codec.profile.CalendarData;

public class GregorianCalendar extends Calendar {
    private int calendarType;

    public GregorianCalendar() {
        this(1);
    }

    public GregorianCalendar(int type) {
        // Only types 1 to 12 are accepted; the no-argument constructor uses 1.
        if (type <= 0 || type > 12)
            throw new ArgumentOutOfRangeException("type");
        calendarType = type;
    }

    @Override
    public int getDayOfWeek(DateTime2 date) {
        long ticks = date.getTicks();

        // Divides the ticks by 864000000000, adds one and takes the remainder by 7, giving 0 to 6;
        // ticks of 0 give 1.
        return (int) ((ticks / 864000000000L) + 1) % 7;
    }

    @Override
    public Object createCopy() {
        GregorianCalendar c = new GregorianCalendar(getCalendarType());
        // The copy goes through its own setYear, so the year passes ensureWritable and the 99 to
        // 9999 check again.
        c.setYear(getYearValue());
        return c;
    }

    @Override
    public DateTime2 getMaxSupportedDate() {
        return DateTime2.MaxValue.copy();
    }

    /**
     * Accepts 99 to 9999, checked after ensureWritable.
     */
    public void setYear(int value) {
        super.ensureWritable();

        if (value < 99 || value > 9999) {
            throw new ArgumentOutOfRangeException("year");
        }

        currentYear = value;
    }

    @Override
    public DateTime2 getMinSupportedDate() {
        return DateTime2.MinValue.copy();
    }

    @Override
    public int[] getEras() {
        // A new array is built on each call, so callers may change it without affecting the
        // calendar.
        return new int[]{1};
    }

    public int getYearValue() {
        if (currentYear == -1) {
            currentYear = 2029;
        }

        return currentYear;
    }

    @Override
    public int getEra(DateTime2 date) {
        return 1;
    }

    @Override
    public int getDayOfMonth(DateTime2 date) {
        return CalendarData.getDatePart(date.getTicks(), 3);
    }

    @Override
    public int getYear(DateTime2 date) {
        return CalendarData.getDatePart(date.getTicks(), 0);
    }

    @Override
    public int getMonth(DateTime2 date) {
        return CalendarData.getDatePart(date.getTicks(), 2);
    }

    public int getCalendarType() {
        return calendarType;
    }
}
