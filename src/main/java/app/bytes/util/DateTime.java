/*
 * Pairs a DateTime2 tick value with a TimeSpan offset. Both constructors store the date and
 * offset, then reject the object if getLocalTicks (ticks minus offset) falls outside DateTime2's
 * MinValue..MaxValue. The two-argument form also checks the offset against the date's kind, whole
 * minutes and ±14 hours. Ordering uses getLocalTicks, while equality and hashing use the raw
 * fields. format resolves a pattern before handing a date and offset to DateTimeFormatter.
 */
package app.bytes.util;

import app.util.hash.OrderedValue;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.DateFormatSymbols;
import java.util.TimeZone;

public class DateTime extends OrderedValue<DateTime> implements Comparable<DateTime> {

	/**
	 * Bounds built from DateTime2's limits with a zero offset.
	 */
	public static DateTime MaxValue = new DateTime(DateTime2.MaxValue.produce(), TimeSpan.Zero.produce());
	public static DateTime MinValue = new DateTime(DateTime2.MinValue.produce(), TimeSpan.Zero.produce());
	private DateTime2 ticks = new DateTime2();
	private TimeSpan offset = new TimeSpan();

	public DateTime() {
	}

	public DateTime(long ticks, TimeSpan offset) {
		this(new DateTime2(ticks), offset.produce());
	}

	public DateTime(DateTime2 dateTime) {
		dateTime.copyTo(ticks);
		// kind 1 is UTC, anything else takes the system's local offset
		(dateTime.getKind() == 1L
				? TimeSpan.Zero
				: TimeZoneHelper.getOffset(TimeZone.getDefault(), dateTime.produce())).copyTo(offset);
		// The check runs after ticks and offset are set because getLocalTicks reads both.
		if (DateTime2.isLessThan(getLocalTicks(), DateTime2.MinValue)
				|| DateTime2.isGreaterThan(getLocalTicks(), DateTime2.MaxValue)) {
			throw new ArgumentOutOfRangeException(
					"The UTC date and time that results from applying the offset is earlier than MinValue or later than MaxValue.");
		}
	}

	public DateTime(DateTime2 dateTime, TimeSpan offset) {
		// kind 1 is UTC
		if (dateTime.getKind() == 1L
				&& !TimeSpan.isEqual(offset, TimeSpan.Zero))
			throw new ArgumentRangeException("dateTime.Kind equals Utc and offset does not equal zero.");
		// kind 2 is local
		if (dateTime.getKind() == 2L
				&& !TimeSpan
						.isEqual(offset,
								TimeZoneHelper.getOffset(TimeZone.getDefault(), dateTime.produce())))
			throw new ArgumentRangeException(
					"dateTime.Kind equals Local and offset does not equal the offset of the system\'s local time zone.");
		// Per the message, 600000000 ticks is one minute, so an offset of 5:30 passes and 5:30:30
		// throws.
		if (offset.getTicks() % 600000000L != 0L)
			throw new ArgumentRangeException("offset is not specified in whole minutes.");
		// Inclusive range: exactly -14 or +14 hours is accepted.
		if (TimeSpan.isLessThan(offset, new TimeSpan(-14, 0, 0))
				|| TimeSpan.isGreaterThan(offset, new TimeSpan(14, 0, 0)))
			throw new ArgumentOutOfRangeException("offset is less than -14 hours or greater than 14 hours.");
		dateTime.copyTo(ticks);
		offset.copyTo(this.offset);
		if (DateTime2.isLessThan(getLocalTicks(), DateTime2.MinValue)
				|| DateTime2.isGreaterThan(getLocalTicks(), DateTime2.MaxValue))
			throw new ArgumentOutOfRangeException(
					"The UtcDateTime property is earlier than MinValue or later than MaxValue.");
	}

	@Override
	public DateTime produce() {
		// assignFrom writes this instance's ticks and offset into the fresh object through copyTo,
		// and produce returns that object.
		DateTime dateTime = new DateTime();
		assignFrom(dateTime);
		return dateTime;
	}

	public DateTime2 toUtc() {
		return DateTime2.specifyKind(ticks.produce(), 0L);
	}

	public String format(String format, Provider provider) {
		DateFormatSymbols dtfi = DateFormatSymbols.fromAdaptable(provider);
		boolean utc = false;
		// A null or empty format builds a default from the provider's short date and
		// time-with-zone patterns, then makes sure it contains "zzz": an existing "zz" or "z" is
		// widened, otherwise " zzz" is appended. For example, "d HH:mm z" becomes "d HH:mm zzz".
		if (format == null || StringUtil.sameValue(format, "")) {
			format = StringUtil.concatStrings(dtfi.getShortDatePattern(), " ", dtfi.getTimeWithZonePattern());
			if (format.indexOf("zzz") < 0) {
				if (format.indexOf("zz") > 0) {
					format = format.replace("zz", "zzz");
				} else if (format.indexOf("z") > 0) {
					format = format.replace("z", "zzz");
				} else
					format += " zzz";
			}
		}
		// A one-character format is a standard specifier that formatSymbolStrict expands to a full
		// pattern, setting utcOut for the branch below; a BaseException or a null result ends in
		// InvalidFormatException.
		if (format.length() == 1) {
			String format2 = null;
			try {
				char formatCh = format.charAt(0);
				boolean[] utcOut = new boolean[] { false };
				boolean[] tzIncluded = new boolean[] { false };
				format2 = DateTimeFormatter.formatSymbolStrict(formatCh, dtfi, utcOut, tzIncluded, true);
				utc = utcOut[0];
			} catch (BaseException ex) {

				format2 = null;
			}
			if (format2 == null) {
				throw new InvalidFormatException(
						"format is not one of the format specifier characters defined for DateTimeFormatInfo");
			} else {
				format = format2;
			}
		}
		DateTime2 date = null;
		TimeSpan tz = null;
		// The utc flag selects getLocalTicks with a zero offset; otherwise toUtc's ticks are
		// formatted with the stored offset.
		if (utc) {
			date = getLocalTicks().produce();
			tz = TimeSpan.Zero;
		} else {
			date = toUtc().produce();
			tz = getOffset();
		}
		return DateTimeFormatter.formatPattern(date, tz.produce(), format, dtfi);
	}

	@Override
	public int compareTo(DateTime value) {
		// Compares shifted ticks, so values with different ticks and offsets can compare 0 while
		// equals, which checks both fields, returns false.
		return getLocalTicks().compareTo(value.getLocalTicks().produce());
	}

	@Override
	public Object clone() {
		return produce();
	}

	@Override
	public boolean equals(Object value) {
		assert value != null;

		if (ObjectHelper.isSameReference(null, value)) {
			return false;
		}
		if (ObjectHelper.isSameReference(this, value)) {
			return true;
		}
		if (!(value instanceof DateTime)) {
			return false;
		}
		DateTime in = (DateTime) value;
		return ObjectHelper.equalsNullSafe(in.ticks, ticks) && ObjectHelper.equalsNullSafe(in.offset, offset);
	}

	@Override
	public int hashCode() {
		int ticksHash = ticks.hashCode();
		int offsetHash = offset.hashCode();
		// XOR of the two fields equals compares, so equal objects hash alike.
		return ticksHash ^ offsetHash;
	}

	public DateTime2 getLocalTicks() {
		return DateTime2.specifyKind(DateTime2.subtract(ticks, offset).produce(), 1L);
	}

	@Override
	public String toString() {
		// A null format and provider take the default-pattern path in format.
		return format(null, null);
	}

	public void assignFrom(DateTime other) {
		ticks.copyTo(other.ticks);
		offset.copyTo(other.offset);
	}

	public TimeSpan getOffset() {
		return offset;
	}

}
