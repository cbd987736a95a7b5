/*
 * Arithmetic Hijri calendar that turns DateTime2 ticks into a day count, shifts that count by the
 * per-instance hijriAdjustment, and maps it to year, day of year, month or day through getPart.
 * getYearStartTicks locates years by 30-year cycles, isLeapYear chooses the leap years, and the
 * fixed daysBeforeMonth table gives the months. getPart and getEra first pass checkDateRange
 * against the static minDate and maxDate.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars;

import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.DateTime2;
import app.bytes.util.InvalidStateException;

public class HijriCalendar extends Calendar
{
	private static DateTime2 maxDate=DateTime2.MaxValue.copy();
	private static DateTime2 minDate=new DateTime2(622, 7, 18);
	/**
	 * Cumulative day counts before each month, with months alternating 30 and 29 days and 30 for
	 * the twelfth, so the total of 355 matches a leap year.
	 */
	private static int[] daysBeforeMonth=
	{
		0,
		30,
		59,
		89,
		118,
		148,
		177,
		207,
		236,
		266,
		295,
		325,
		355
	};
	/**
	 * Days added to the day count before conversion, kept within -2 to 2 by setHijriAdjustment.
	 */
	private int hijriAdjustment=0;

	private static void checkDateRange(long time)
	{
		if (time<minDate.getTicks()||time>maxDate.getTicks()) throw new ArgumentOutOfRangeException("time");
	}

	private static void checkYearEra(int year, int era)
	{
		if (era!=0&&era!=1) throw new ArgumentOutOfRangeException("era");
		if (year<=0||year>9666) throw new ArgumentOutOfRangeException("year");
	}

	// absolute day number on which the year starts; years run in 30-year cycles of 10631 days
	private long getYearStartTicks(int year)
	{
		// Starts from the last full cycle below year and adds 354 or 355 for each remaining year.
		// For year 3 there is no full cycle, so 227013 plus 355 for year 2 and 354 for year 1
		// gives 227722.
		int num2=(year-1)/30*30;
		long num3=num2*10631L/30L+227013L;
		for (int index=year-num2-1; index>0; --index)
			num3+=354+(isLeapYear(index, 0)?1:0);
		return num3;
	}

	// part: 0 = year, 1 = day of year, 2 = month, 3 = day of month
	private int getPart(long ticks, int part)
	{
		checkDateRange(ticks);
		int num1;
		long num2=ticks/864000000000L+1L+getHijriAdjustment();
		// Estimates the year from the cycle ratio; the branches below move it by one when the day
		// falls before this year's start, exactly on it, or past its end.
		int num7=(int)((num2-227013L)*30L/10631L)+1;
		long num3=getYearStartTicks(num7);
		long num4=getDaysInYear(num7, 0);
		if (num2<num3)
		{
			num3-=num4;
			num1=num7-1;
		}
		else
		if (num2==num3)
		{
			num1=num7-1;
			num3-=getDaysInYear(num1, 0);
		}
		else
		{
			long nextYearStart=num4+num3;
			if (num2>nextYearStart)
			{
				num1=num7+1;
				num3=nextYearStart;
			}
			else num1=num7;
		}
		if (part==0) return num1;
		// num5 is the 1-based day of the year: a day equal to a year's start is counted as the
		// last day of the previous year.
		var num5=num2-num3;
		if (part==1) return (int)num5;
		var num6=1;
		while (num6<=12&&num5>daysBeforeMonth[num6-1]) ++num6;
		var num8=num6-1;
		if (part==2) return num8;
		var num9=(int)num5-daysBeforeMonth[num8-1];
		if (part==3) return num9;
		throw new InvalidStateException("InvalidOperation_DateTimeParsing");
	}

	public void setHijriAdjustment(int value)
	{
		// The range is checked before ensureWritable, whereas setYear checks after it.
		if (value<-2||value>2) throw new ArgumentOutOfRangeException("HijriAdjustment");
		ensureWritable();
		hijriAdjustment=value;
	}

	public void setYear(int value)
	{
		ensureWritable();
		if (value<99||value>9666) throw new ArgumentOutOfRangeException("value");
		currentYear=value;
	}

	@Override
	public int getDayOfMonth(DateTime2 time)
	{
		return getPart(time.getTicks(), 3);
	}

	@Override
	public int getYear(DateTime2 time)
	{
		return getPart(time.getTicks(), 0);
	}

	@Override
	public int getDayOfWeek(DateTime2 time)
	{
		// Unlike getPart, no range check and no hijriAdjustment apply here.
		return (int)(time.getTicks()/864000000000L+1L)%7;
	}

	@Override
	public Object createCopy()
	{
		final var calendar=new HijriCalendar();
		calendar.setHijriAdjustment(getHijriAdjustment());
		// getCurrentYear fills in 1451 when the year is still -1, and the copy's setYear checks
		// the 99 to 9666 range.
		calendar.setYear(getCurrentYear());
		return calendar;
	}

	@Override
	public DateTime2 getMaxSupportedDate()
	{
		return maxDate;
	}

	public int getDaysInYear(int year, int era)
	{
		checkYearEra(year, era);
		if (!isLeapYear(year, 0)) return 354;
		return 355;
	}

	public int getCurrentYear()
	{
		if (this.currentYear==-1) this.currentYear=1451;
		return this.currentYear;
	}

	@Override
	public DateTime2 getMinSupportedDate()
	{
		return minDate;
	}

	@Override
	public int[] getEras()
	{
		return new int[]{1};
	}

	public boolean isLeapYear(int year, int era)
	{
		checkYearEra(year, era);
		// Over any 30 consecutive years, 11*year+14 hits each remainder mod 30 once, so exactly 11
		// years are leap: 19*354 + 11*355 = 10631 days, the cycle length used above. Year 2 gives
		// 36 mod 30 = 6, a leap year; year 1 gives 25, not one.
		return(year*11+14)%30<11;
	}

	public int getHijriAdjustment()
	{
		return this.hijriAdjustment;
	}

	@Override
	public int getEra(DateTime2 time)
	{
		checkDateRange(time.getTicks());
		return 1;
	}

	@Override
	public int getMonth(DateTime2 time)
	{
		return getPart(time.getTicks(), 2);
	}
}
