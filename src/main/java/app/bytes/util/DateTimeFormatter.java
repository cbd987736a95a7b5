/*
 * Turns a date-time value into text by walking a custom format string. formatSymbol and
 * formatSymbolStrict first expand a one-letter standard code into a full pattern taken from
 * DateFormatSymbols. They report padding and invariant use through one-element boolean arrays
 * owned by the caller. formatPattern then scans the pattern. It uses countRepeat to measure runs
 * of a letter, appendPadded for zero-filled numbers and appendQuoted for literal text, and it
 * reads calendar fields and UTC offsets. Characters it does not recognise are copied through
 * unchanged.
 */
package app.bytes.util;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.Calendar;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.DateFormatSymbols;
import java.util.TimeZone;

public class DateTimeFormatter {

    // Maps a standard format character to its pattern; the flag arrays report padding and invariant use.
    public static String formatSymbol(char c, DateFormatSymbols format, boolean[] usePad, boolean[] useInvariant, boolean isStrict) {
		// A character with no case, or 'U' when isStrict is set, leaves the result null.
		String resultString = null;
		// Both flags are reset on every call so values from an earlier call never carry over. Each
		// array needs at least one element.
		usePad[0] = false;
		useInvariant[0] = false;

		switch (c) {
		case 'D':
			resultString = format.getLongDatePattern();
			break;
		case 'M':
		case 'm':
			resultString = format.getMonthDayPattern();
			break;        
		case 'O':
			resultString = format.getIso8601Pattern();
			useInvariant[0] = true;
			break;        
		case 'R':
		case 'r':
			resultString = format.getRfc1123PatternValue();
			if (isStrict) {
				usePad[0] = true;
			}
			useInvariant[0] = true;
			break;        
		case 'Y':
		case 'y':
			resultString = format.getYearMonthPattern();
			break;
		case 'd':
			resultString = format.getShortDatePattern();
			break;
		case 'o':
			resultString = format.getIso8601Pattern();
			useInvariant[0] = true;
			break;        
		case 'F':
			resultString = format.getFullDateTimePattern();
			break;
		case 'G':
			resultString = StringUtil.concatStrings(format.getShortDatePattern(), " ", format.getTimeWithZonePattern());
			break;
		case 'T':
			resultString = format.getTimeWithZonePattern();
			break;
		case 'U':
			if (!isStrict) {
				resultString = format.getFullDateTimePattern();
				usePad[0] = true;
			}
			break;
		case 'f':
			resultString = StringUtil.concatStrings(format.getLongDatePattern(), " ", format.getTimePattern());
			break;
		case 'g':
			resultString = StringUtil.concatStrings(format.getShortDatePattern(), " ", format.getTimePattern());
			break;
		case 's':
			resultString = format.getIsoDateTimePattern();
			useInvariant[0] = true;
			break;
		case 't':
			resultString = format.getTimePattern();
			break;
		case 'u':
			resultString = format.getUtcPattern();
			if (isStrict) {
				usePad[0] = true;
			}
			useInvariant[0] = true;
			break;
		}
		return resultString;
    }

	/**
	 * Counts the run starting at index, counting index itself without checking it, so the result
	 * is at least 1. For example, "yyyyMM" at 0 with 'y' gives 4, because the loop stops at 'M'
	 * with i = 4.
	 */
	public static int countRepeat(String format, int index, char ch) {
		int i = index + 1;
		int length = format.length();
		while (i < length) {
			if (format.charAt(i) != ch) {
				break;
			}
			i++;
		}
		return i - index;
	}

    /**
     * Non-strict mode, so 'R', 'r' and 'u' never ask for padding and 'U' returns the full
     * date-time pattern.
     */
    public static String formatSymbolDefault(char symbol, DateFormatSymbols formatter, boolean[] usePad, boolean[] useInvariant) {
        return formatSymbol(symbol, formatter, usePad, useInvariant, false);
    }

	/**
	 * Tells whether a 'd' appears outside single-quoted text. An even quote count means the scan
	 * is outside quotes. In "'d' MMMM" the only 'd' follows one quote, so the count is odd and the
	 * method returns false.
	 */
	private static boolean containsDayField(String format) {
		int count = 0;
		char[] chars = StringUtil.toCharArray(format);
		for (char c : chars) {
			if (c == '\'') {
				count++;
			}
			if (c == 'd' && ((count & 1) == 0)) {
				return true;
			}
		}
		return false;
	}

    // Like formatSymbol, but 'F' and 'U' expand to the long date pattern followed by the long time pattern.
    public static String formatSymbolStrict(char c, DateFormatSymbols format, boolean[] usePad, boolean[] useInvariant, boolean isStrict) {
		// Same mapping and flag handling as formatSymbol, except for 'F' and 'U'.
		String resultString = null;
		usePad[0] = false;
		useInvariant[0] = false;

		switch (c) {
		case 'D':
			resultString = format.getLongDatePattern();
			break;
		case 'M':
		case 'm':
			resultString = format.getMonthDayPattern();
			break;
		case 'O':
			resultString = format.getIso8601Pattern();
			useInvariant[0] = true;
			break;
		case 'R':
		case 'r':
			resultString = format.getRfc1123PatternValue();
			if (isStrict) {
				usePad[0] = true;
			}
			useInvariant[0] = true;
			break;
		case 'Y':
		case 'y':
			resultString = format.getYearMonthPattern();
			break;
		case 'd':
			resultString = format.getShortDatePattern();
			break;
		case 'o':
			resultString = format.getIso8601Pattern();
			useInvariant[0] = true;
			break;
		case 'F':
			resultString = StringUtil.concatStrings(format.getLongDatePattern(), " ", format.getTimeWithZonePattern());
			break;
		case 'G':
			resultString = StringUtil.concatStrings(format.getShortDatePattern(), " ", format.getTimeWithZonePattern());
			break;
		case 'T':
			resultString = format.getTimeWithZonePattern();
			break;
		case 'U':
			if (!isStrict) {
				resultString = StringUtil.concatStrings(format.getLongDatePattern(), " ", format.getTimeWithZonePattern());
				usePad[0] = true;
			}
			break;
		case 'f':
			resultString = StringUtil.concatStrings(format.getLongDatePattern(), " ", format.getTimePattern());
			break;
		case 'g':
			resultString = StringUtil.concatStrings(format.getShortDatePattern(), " ", format.getTimePattern());
			break;
		case 's':
			resultString = format.getIsoDateTimePattern();
			useInvariant[0] = true;
			break;
		case 't':
			resultString = format.getTimePattern();
			break;
		case 'u':
			resultString = format.getUtcPattern();
			if (isStrict) {
				usePad[0] = true;
			}
			useInvariant[0] = true;
			break;
		}
		return resultString;
    }

    public static String formatDateTime(DateTime2 timestamp, String format, DateFormatSymbols formatter) {
        // A null offset makes 'K' and 'z' fall back to the default time zone.
        return formatPattern(timestamp.getDateTime(), null, format, formatter);
    }

    // Appends the decimal digits of intValue, left-padded with zeros to at least width characters.
    public static void appendPadded(StringBuilder result, int intValue, int width) {
		// Digits are written right to left into a 16-char buffer, so digits plus padding must fit
		// in 16. The do-while writes "0" for zero. width is only a minimum: 7 with width 2 gives
		// "07", and 123 with width 2 gives "123".
		char[] buffer = new char[16];
		int index = 16;
		do {
			int remainder = intValue % 10;
			buffer[--index] = (char)(remainder + 48);
			intValue /= 10;
			width--;
		} while (intValue > 0);
		while (width > 0) {
			buffer[--index] = '0';
			width--;
		}
		result.append(new String(buffer, index, 16 - index));
    }

    public static String formatPattern(DateTime2 timestamp, TimeSpan utcOffset, String format, DateFormatSymbols formatter) {
		StringBuilder result = new StringBuilder(format.length() + 10);
		// Each case advances i past everything it consumed. Runs of one letter are taken whole, so
		// "mmm" consumes three letters but still writes only two digits.
		for (int i = 0; i < format.length();) {
			char currentChar = format.charAt(i);
			switch (currentChar) {
			case 'm':
				{
					int repeat = countRepeat(format, i, currentChar);
					int minute = timestamp.getMinute();
					int width;
					if (repeat == 1) {
						width = 1;
					} else {
						width = 2;
					}
					appendPadded(result, minute, width);
					i += repeat;
					break;
				}
			case 't':
				{
					int repeat = countRepeat(format, i, currentChar);
					String ampm;
					if (timestamp.getHour() < 12) {
						ampm = formatter.getAmMarker();
					} else {
						ampm = formatter.getPmMarker();
					}
					// A single 't' writes only the first character of the marker, and nothing if
					// the marker is empty.
					if (repeat == 1) {
						if (ampm.length() > 0) {
							result.append(ampm.charAt(0));
						}
					} else {
						result.append(ampm);
					}
					i += repeat;
					break;
				}
			case 'K':
				{
					// With no explicit offset, kind 1 writes 'Z', other kinds except 2 write
					// nothing, and kind 2 falls through to write ±hh:mm. 'K' consumes one
					// character at a time, so "KK" repeats the output.
					if (utcOffset == null && timestamp.getKind() != 2L) {
						if (timestamp.getKind() == 1L) {
							result.append('Z');
						}
						i++;
						break;
					}
					TimeSpan utcOffsetLocal;
					if (utcOffset != null) {
						utcOffsetLocal = utcOffset;
					} else {
						utcOffsetLocal = TimeZoneHelper.getOffset(TimeZone.getDefault(), timestamp.getDateTime()).produce();
					}
					// The sign comes from the total ticks and both parts are made absolute, so an
					// offset of minus 5:30 becomes "-05:30".
					if (utcOffsetLocal.getTicks() >= 0L) {
						result.append('+');
					} else {
						result.append('-');
					}
					result.append(NumericParser.formatInt(Math.abs(utcOffsetLocal.getHours()), "D2"));
					result.append(':');
					result.append(NumericParser.formatInt(Math.abs(utcOffsetLocal.getMinutes()), "D2"));
				}
				i++;
				break;
			case 'd':
				{
					int repeat = countRepeat(format, i, currentChar);
					Calendar calendar = formatter.getEraInfo();
					int day;
					// One or two letters give the day of the month padded to that width. Three
					// letters give the short weekday name, four or more the full name.
					if (repeat <= 2) {
						day = calendar.getDayOfMonth(timestamp.getDateTime());
						if (repeat == 1) {
							repeat = 1;
						} else {
							repeat = 2;
						}
						appendPadded(result, day, repeat);
					} else {
						String dayName;
						day = calendar.getDayOfWeek(timestamp.getDateTime());
						if (repeat == 3) {
							dayName = formatter.getShortWeekday(day);
						} else {
							dayName = formatter.getWeekday(day);
						}
						result.append(dayName);
					}
					i += repeat;
					break;
				}
			case 'z':
				{
					int repeat = countRepeat(format, i, currentChar);
					TimeSpan utcOffsetLocal;
					if (utcOffset != null) {
						utcOffsetLocal = utcOffset;
					} else {
						utcOffsetLocal = TimeZoneHelper.getOffset(TimeZone.getDefault(), timestamp.getDateTime()).produce();
					}
					if (utcOffsetLocal.getTicks() >= 0L) {
						result.append('+');
					} else {
						result.append('-');
					}
					// For an offset of +5:00, "z" gives "+5", "zz" gives "+05" and "zzz" or longer
					// gives "+05:00".
					switch (repeat) {
					case 1:
						result.append(Math.abs(utcOffsetLocal.getHours()));
						break;
					case 2:
						result.append(NumericParser.formatInt(Math.abs(utcOffsetLocal.getHours()), "D2"));
						break;
					default:
						result.append(NumericParser.formatInt(Math.abs(utcOffsetLocal.getHours()), "D2"));
						result.append(':');
						result.append(NumericParser.formatInt(Math.abs(utcOffsetLocal.getMinutes()), "D2"));
						break;
					}
					i += repeat;
				}
				break;
			case 'g':
				{
					int repeat = countRepeat(format, i, currentChar);
					// The era number comes from the calendar of the symbols, and its display name
					// is looked up in those symbols.
					String eraName = formatter.getEraName(formatter.getEraInfo().getEra(timestamp.getDateTime()));
					result.append(eraName);
					i += repeat;
				}
				break;

			case 'a':
				{
					int repeat = countRepeat(format, i, currentChar);
					// Unlike 't', any run of 'a' writes the whole AM or PM marker.
					if (timestamp.getHour() < 12) {
						result.append(formatter.getAmMarker());
					} else {
						result.append(formatter.getPmMarker());
					}
					i += repeat;
				}
				break;
			case 's':
				{
					int repeat = countRepeat(format, i, currentChar);
					int second = timestamp.getSecond();
					int width;
					if (repeat == 1) {
						width = 1;
					} else {
						width = 2;
					}
					appendPadded(result, second, width);
					i += repeat;
				}
				break;
			case 'y':
				{
					int repeat = countRepeat(format, i, currentChar);
					Calendar calendar = formatter.getEraInfo();
					int year = calendar.getYear(timestamp.getDateTime());
					// "y" and "yy" keep only the last two digits: 2024 gives "24" with "yy", and
					// 2005 gives "5" with "y". Longer runs pad the full year to the run length, so
					// "yyyyy" gives "02024".
					if (repeat <= 2) {
						year %= 100;
					}
					appendPadded(result, year, repeat);
					i += repeat;
				}
				break;
			case 'h':
				{
					int repeat = countRepeat(format, i, currentChar);
					// Converts to a 12-hour clock: hour 0 and hour 12 both show as 12, and 13
					// shows as 1.
					int hour = timestamp.getHour() % 12;
					if (hour == 0) {
						hour = 12;
					}
					int width;
					if (repeat == 1) {
						width = 1;
					} else {
						width = 2;
					}
					appendPadded(result, hour, width);
					i += repeat;
				}
				break;

			case 'H':
				{
					int repeat = countRepeat(format, i, currentChar);
					int hour = timestamp.getHour();
					int width;
					if (repeat == 1) {
						width = 1;
					} else {
						width = 2;
					}
					appendPadded(result, hour, width);
					i += repeat;
				}
				break;
			case 'E':
				{
					int repeat = countRepeat(format, i, currentChar);
					// Only a run of exactly four writes the full weekday name. Other lengths
					// consume the letters and write nothing.
					if (repeat == 4) {
						int era = formatter.getEraInfo().getDayOfWeek(timestamp.getDateTime());
						String result2 = formatter.getWeekday(era);
						result.append(result2);
					}
					i += repeat;
				}
				break;
			case 'M':
				{
					int repeat = countRepeat(format, i, currentChar);
					String dayMonth;
					Calendar calendar = formatter.getEraInfo();
					int month = calendar.getMonth(timestamp.getDateTime());
					// One or two letters give the month number padded to that width, and three
					// give the short name. Four or more use the alternative month names when the
					// format has an unquoted day field and that array is non-empty. That array is
					// indexed month - 1, so months here count from 1.
					if (repeat <= 2) {
						appendPadded(result, month, repeat);
					} else {
						if (repeat == 3) {
							dayMonth = formatter.getShortMonth(month);
						} else if (containsDayField(format) && formatter.getMonthsAlt() != null && formatter.getMonthsAlt().length > 0) {
							dayMonth = formatter.getMonthsAlt()[month - 1];
						} else {
							dayMonth = formatter.getMonth(month);
						}
						result.append(dayMonth);
					}
					i += repeat;
				}
				break;
			case 'F':
			case 'f':
				{
					boolean trailing = currentChar == 'F';
					int repeat = countRepeat(format, i, currentChar);
					if (repeat > 7) {
						throw new InvalidFormatException("Invalid Format String");
					}
					int start;
					// Takes the ticks below 10,000,000 and keeps their leading repeat digits. A
					// remainder of 1234500 with "fff" is divided by 10^4 to give 123. Runs longer
					// than 7 are rejected first.
					int num2 = (int)((timestamp.getTicks() % 10000000L) / (long)Math.pow(10.0, (double)(7 - repeat)));
					start = result.length();
					appendPadded(result, num2, repeat);
					// 'F' strips trailing zeros, so "FF" on 1000000 gives 10, which becomes "1".
					// If the fraction is zero and a '.' comes just before it, the '.' is removed
					// too, so "ss.FFF" yields "05".
					if (trailing) {
						while (result.length() > start && result.charAt(result.length() - 1) == '0') {
							result.setLength(result.length() - 1);
						}
						if (num2 == 0 && start > 0 && result.charAt(start - 1) == '.') {
							result.setLength(result.length() - 1);
						}
					}
					i += repeat;
					break;
				}
			case ':':
				// ':' and '/' are replaced by the separators from the symbols, not copied
				// literally.
				result.append(formatter.getTimeSeparator());
				i++;
				break;
			case '\\':
				// A backslash writes the next character literally. A backslash at the very end has
				// nothing to escape and is rejected.
				if (i >= format.length() - 1) {
					throw new InvalidFormatException("\\ at end of date time string");
				} else {
					result.append(format.charAt(i + 1));
					i += 2;
				}
				break;
			case '%':
				if (i >= format.length() - 1) {
					throw new InvalidFormatException("% at end of date time string");
				} else if (format.charAt(i + 1) == '%') {
					throw new InvalidFormatException("%% in date string");
				} else {
					// '%' only skips itself, so the next character is read as a field letter. "%%"
					// and a trailing '%' are rejected.
					i++;
				}
				break;
			case '\'':
			case '"':
				i += appendQuoted(format, i, result);
				break;
			case '/':
				result.append(formatter.getDateSeparator());
				i++;
				break;
			default:
				result.append(currentChar);
				i++;
				break;
			}
		}
		return result.toString();
    }

	/**
	 * Copies the text between a pair of matching quote characters and resolves backslash escapes
	 * inside. It returns the number of characters consumed, both quotes included: "'at'" at 0
	 * appends "at" and returns 4. A missing closing quote throws.
	 */
	public static int appendQuoted(String format, int index, StringBuilder result) {
		int num2 = format.length();
		int num3 = index + 1;
		char ch = format.charAt(index);
		while (num3 < num2) {
			char ch2;
			char ch3 = format.charAt(num3++);
			if (ch3 == ch) {
				return num3 - index;
			}
			if (ch3 == '\\') {
				if (num3 >= num2) {
					throw new InvalidFormatException("Un-ended quote");
				}
				ch2 = format.charAt(num3++);
				result.append(ch2);
			} else {
				result.append(ch3);
			}
		}
		throw new InvalidFormatException("Un-ended quote");
	}
}
