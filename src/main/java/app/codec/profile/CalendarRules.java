package app.codec.profile;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.Calendar;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.DateTime2;

/**
 * Date parts of a calendar that has Gregorian months and days and counts its years by eras.
 */
public final class CalendarRules {

    private final CalendarData.Era[] eras;
    private final int maxYear;

    /**
     * calendar is the calendar these rules serve; the rules need only its eras.
     */
    public CalendarRules(Calendar calendar, CalendarData.Era[] eras) {
        this.eras = eras;
        this.maxYear = eras[0].maxEraYear;
    }

    private static long ticksOf(DateTime2 time) {
        return time.getTicks();
    }

    /**
     * The era that the date falls in, the latest era first.
     */
    private CalendarData.Era eraOf(long ticks) {
        for (CalendarData.Era era : eras) {
            if (ticks >= era.ticks) return era;
        }
        throw new ArgumentOutOfRangeException("time");
    }

    public int getYear(DateTime2 time) {
        long ticks = ticksOf(time);
        return CalendarData.getDatePart(ticks, 0) - eraOf(ticks).yearOffset;
    }

    public int getMonth(DateTime2 time) {
        return CalendarData.getDatePart(ticksOf(time), 2);
    }

    public int getDayOfMonth(DateTime2 time) {
        return CalendarData.getDatePart(ticksOf(time), 3);
    }

    /**
     * 0 is Sunday; 0001-01-01 was a Monday.
     */
    public int getDayOfWeek(DateTime2 time) {
        return (int) ((ticksOf(time) / CalendarData.TICKS_PER_DAY + 1) % 7);
    }

    public int getEra(DateTime2 time) {
        return eraOf(ticksOf(time)).era;
    }

    public int[] getEras() {
        int[] result = new int[eras.length];
        for (int i = 0; i < eras.length; i++) {
            result[i] = eras[i].era;
        }
        return result;
    }

    public int getMaxYear() {
        return maxYear;
    }
}
