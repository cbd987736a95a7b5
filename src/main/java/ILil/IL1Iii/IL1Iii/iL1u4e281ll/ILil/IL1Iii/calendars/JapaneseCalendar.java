/*
 * Calendar that hands every day, month, year, weekday and era question to a CalendarRules built
 * from CalendarData's Japanese era table. Its own state is the inherited currentYear. getYearValue
 * fills in 99 when that year is -1, and setYear accepts 99 up to the rules' maximum year after
 * ensureWritable. Supported dates run from the static MIN_DATE to DateTime2.MaxValue.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars;

import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.DateTime2;
import app.codec.profile.CalendarData;
import app.codec.profile.CalendarRules;

public class JapaneseCalendar extends Calendar {
    private static DateTime2 MIN_DATE = new DateTime2(1868, 9, 8);
    private CalendarRules rules;

    @SuppressWarnings("unused")
    public JapaneseCalendar() {
        // Each instance builds its own rules bound to itself, so a copy from createCopy gets fresh
        // rules and only the year is carried over.
        rules = new CalendarRules(this, CalendarData.getJapaneseEras());
    }

    @Override
    public int getDayOfMonth(DateTime2 date) {
        return rules.getDayOfMonth(date);
    }

    @Override
    public int getYear(DateTime2 date) {
        return rules.getYear(date);
    }

    /**
     * Accepts 99 up to rules.getMaxYear(), checked after ensureWritable.
     */
    public void setYear(int value) {
        super.ensureWritable();

        if (value < 99 || value > rules.getMaxYear()) {
            throw new ArgumentOutOfRangeException("year");
        }

        currentYear = value;
    }

    @Override
    public int getDayOfWeek(DateTime2 date) {
        return rules.getDayOfWeek(date);
    }

    @Override
    public Object createCopy() {
        JapaneseCalendar c = new JapaneseCalendar();
        c.setYear(getYearValue());
        return c;
    }

    @Override
    public DateTime2 getMaxSupportedDate() {
        return DateTime2.MaxValue.copy();
    }

    @Override
    public DateTime2 getMinSupportedDate() {
        // Returns the shared static instance, while getMaxSupportedDate builds a new copy on each
        // call.
        return MIN_DATE;
    }

    @Override
    public int[] getEras() {
        return rules.getEras();
    }

    public int getYearValue() {
        if (currentYear == -1) {
            currentYear = 99;
        }
        return currentYear;
    }

    @Override
    public int getEra(DateTime2 date) {
        return rules.getEra(date);
    }

    @Override
    public int getMonth(DateTime2 date) {
        return rules.getMonth(date);
    }
}
