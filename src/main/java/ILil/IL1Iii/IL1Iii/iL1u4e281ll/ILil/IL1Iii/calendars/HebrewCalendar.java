/*
 * Delegates day, month, year, era and weekday lookups to a CalendarRules loaded with Hebrew
 * calendar data. It also stores a current year that setYear validates and getCurrentYear fills
 * with a default when unset. createCopy builds a new instance holding that same year, and clone in
 * the base class then makes it writable.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars;

import app.codec.profile.CalendarData;
import app.codec.profile.CalendarRules;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.DateTime2;

public class HebrewCalendar extends Calendar
{
	private CalendarRules rules=new CalendarRules(this, CalendarData.createHebrewData());

	@Override
	public int getDayOfMonth(DateTime2 time)
	{
		return this.rules.getDayOfMonth(time);
	}

	@Override
	public int getYear(DateTime2 time)
	{
		return this.rules.getYear(time);
	}

	public void setYear(int value)
	{
		ensureWritable();
		// Rejects years below 99 or above the maximum the rules report. The writability check
		// comes first.
		if (value<99||value>this.rules.getMaxYear()) throw new ArgumentOutOfRangeException("year");
		currentYear=value;
	}


	@Override
	public int getDayOfWeek(DateTime2 time)
	{
		return this.rules.getDayOfWeek(time);
	}

	@Override
	public Object createCopy()
	{
		final var calendar=new HebrewCalendar();
		// getCurrentYear supplies the default when the year is still -1, keeping the copy's
		// setYear within range.
		calendar.setYear(getCurrentYear());
		return calendar;
	}

	@Override
	public DateTime2 getMaxSupportedDate()
	{
		return DateTime2.MaxValue.copy();
	}

	@Override
	public DateTime2 getMinSupportedDate()
	{
		return DateTime2.MinValue.copy();
	}

	@Override
	public int[] getEras()
	{
		return this.rules.getEras();
	}

	public int getCurrentYear()
	{
		// Lazily stores the default on first read of an unset year.
		if (this.currentYear==-1) this.currentYear=4362;
		return this.currentYear;
	}

	@Override
	public int getEra(DateTime2 time)
	{
		return this.rules.getEra(time);
	}

	@Override
	public int getMonth(DateTime2 time)
	{
		return this.rules.getMonth(time);
	}
}
