/*
 * Holds one culture's date and time formatting symbols: month, weekday and era names, AM/PM
 * markers, separators and format pattern strings. A new instance starts from fixed English
 * defaults; setters check their input, and most also refuse to change a read-only instance. get()
 * builds a writable copy by running those setters on a fresh instance, and makeReadOnly flags such
 * a copy so that the checked setters throw InvalidStateException from then on. fromAdaptable asks
 * a Provider for an instance and falls back to the current locale's symbols, while getInstance
 * builds one shared read-only instance on first use. Era names are resolved against a Calendar
 * that getEraInfo loads on first call and then caches.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars;

import app.bytes.util.ArrayUtils2;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.InvalidStateException;
import app.bytes.util.Provider;
import app.bytes.util.ProxyBypass;
import app.bytes.util.RuntimeType;
import app.bytes.util.StringUtil;
import app.util.hash.ValueConverter;
import app.codec.profile.CultureDataLoader;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Being a Provider lets an instance be passed wherever a provider is expected; provide hands back
 * the instance itself when asked for this class.
 */
public final class DateFormatSymbols implements ProxyBypass, Provider, Cloneable {
    private static String READ_ONLY_MESSAGE;
    private static DateFormatSymbols instance;
    /**
     * The constructor points every new instance at these static arrays without copying them, so
     * getters that return a field directly hand out the shared default array.
     */
    private static String[] defaultShortWeekdays = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static String[] defaultWeekdays = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Thirteen entries with an empty last one, because checkMonthNames accepts only 13-element
     * arrays and getMonth(13) reads this slot.
     */
    private static String[] defaultShortMonths = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec",
            ""};
    private static String[] defaultMonths = {"January", "February", "March", "April", "May", "June", "July", "August",
            "September", "October", "November", "December", ""};
    private static String[] defaultNarrowWeekdays = {"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};
    /**
     * Copied into a new HashMap by get(), so the copy gets its own map, but both maps hold the
     * same String[] values.
     */
    private HashMap<Character, String[]> characterMap;
    /**
     * Era id used by getEraInfo to load the calendar. It is read only on the first load, because
     * the calendar is cached after that.
     */
    private int era;
    private Calendar eraCalendar;
    /**
     * Set to true only by makeReadOnly. Setters that test isReadOnly then throw, but setters
     * without that test and direct field writes still change the instance.
     */
    private boolean readOnly;
    private String amMarker;
    private String pmMarker;
    private String dateSeparator;
    private String timeSeparator;
    private String shortDatePattern;
    private String longDatePattern;
    private String timePattern;
    private String timeWithZonePattern;
    private String monthDayPattern;
    private String yearMonthPattern;
    private String fullDateTimePattern;
    private String rfc1123Pattern;
    private String isoDateTimePattern;
    private String utcPattern;
    /**
     * Index into the weekday arrays, limited to 0..6 by setFirstDayOfWeek. The default 0 picks the
     * first entry, "Sun"/"Sunday".
     */
    private int firstDayOfWeek;
    private String[] shortWeekdays;
    private String[] weekdays;
    private String[] months;
    private String[] shortMonths;
    private String[] shortDatePatterns;
    private String[] longDatePatterns;
    private String[] shortTimePatterns;
    private String[] timePatterns;
    private String[] monthDayPatterns;
    private String[] yearMonthPatterns;
    private String[] narrowWeekdays;
    private String[] eras;
    private String[] shortEras;
    private int calendarType;
    private String[] monthsAlt;
    private String[] shortMonthsAlt;
    private String[] alternateNames;

    /**
     * Sets every scalar setting to an English default and points the name arrays at the shared
     * static defaults. eras, shortEras, characterMap, alternateNames and the plural pattern arrays
     * stay null, and era and calendarType stay 0.
     */
    DateFormatSymbols(final boolean b) {
        this.eraCalendar = null;
        this.readOnly = false;
        this.amMarker = "AM";
        this.pmMarker = "PM";
        this.dateSeparator = "/";
        this.timeSeparator = ":";
        this.shortDatePattern = "MM/dd/yyyy";
        this.longDatePattern = "dddd, dd MMMM yyyy";
        this.timePattern = "HH:mm";
        this.timeWithZonePattern = "HH:mm:ss z";
        this.monthDayPattern = "MMMM dd";
        this.yearMonthPattern = "MMMM, yyyy";
        this.fullDateTimePattern = "dddd, dd MMMM yyyy HH:mm:ss zzz";
        this.rfc1123Pattern = "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
        this.isoDateTimePattern = "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
        this.utcPattern = "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
        this.firstDayOfWeek = 0;
        this.shortWeekdays = DateFormatSymbols.defaultShortWeekdays;
        this.weekdays = DateFormatSymbols.defaultWeekdays;
        this.shortMonths = DateFormatSymbols.defaultShortMonths;
        this.months = DateFormatSymbols.defaultMonths;
        this.shortMonthsAlt = DateFormatSymbols.defaultShortMonths;
        this.monthsAlt = DateFormatSymbols.defaultMonths;
        this.narrowWeekdays = DateFormatSymbols.defaultNarrowWeekdays;
    }

    public DateFormatSymbols() {
        this(false);
    }

    /**
     * Asks the provider for an object of this class's type info and casts whatever non-null object
     * it returns. A null provider, or a null answer, falls back to the current locale's instance.
     */
    public static DateFormatSymbols fromAdaptable(final Provider provider) {
        if (provider != null) {
            final Object provide = provider.provide(ValueConverter.getTypeInfo(DateFormatSymbols.class));
            if (provide != null) {
                return (DateFormatSymbols)provide;
            }
        }
        return getCurrentLocaleInstance();
    }

    /**
     * Shared precondition of the month-array setters, checked in this order: not read-only, array
     * not null, exactly 13 elements, no null element. The 13th slot has to be present even when it
     * is empty.
     */
    private void checkMonthNames(final String[] array) {
        if (this.isReadOnly()) {
            throw new InvalidStateException(DateFormatSymbols.READ_ONLY_MESSAGE);
        }
        if (array == null) {
            throw new ArgumentNullException();
        }
        if (array.length != 13) {
            throw new ArgumentRangeException("An array with exactly 13 elements is required");
        }
        // Finds the position of the first null element, so the message can name it. Example:
        // {"Jan", null, ...} fails with index 1.
        final int index = ArrayUtils2.indexOf(array, null, 0, array.length);
        if (index >= 0) {
            throw new ArgumentNullException(StringUtil.formatString("Element at index {0} is null", index));
        }
    }

    /**
     * Shallow copy, which is enough because String is immutable. A null array comes back as null,
     * and an empty array is returned itself, since it has no elements that could be changed.
     */
    private static String[] copyArray(final String[] array) {
        if (array == null) {
            return null;
        }
        final int length = array.length;
        if (length == 0) {
            return array;
        }
        final String[] copy = new String[length];
        System.arraycopy(array, 0, copy, 0, length);
        return copy;
    }

    public static DateFormatSymbols getCurrentLocaleInstance() {
        return ConfigSource.current().getDateTimeFormat();
    }

    /**
     * Same checks as checkMonthNames, but it needs exactly 7 elements, one per weekday index 0..6.
     */
    private void checkWeekdayNames(final String[] array) {
        if (this.isReadOnly()) {
            throw new InvalidStateException(DateFormatSymbols.READ_ONLY_MESSAGE);
        }
        if (array == null) {
            throw new ArgumentNullException();
        }
        if (array.length != 7) {
            throw new ArgumentRangeException("An array with exactly 7 elements is required");
        }
        final int index = ArrayUtils2.indexOf(array, null, 0, array.length);
        if (index >= 0) {
            throw new ArgumentNullException(StringUtil.formatString("Element at index {0} is null", index));
        }
    }

    /**
     * Builds the shared default on first call only, and every later call returns the same object.
     */
    public static DateFormatSymbols getInstance() {
        if (DateFormatSymbols.instance == null) {
            (DateFormatSymbols.instance = makeReadOnly(new DateFormatSymbols())).shortDatePatterns = new String[]{"MM/dd/yyyy"};
            DateFormatSymbols.instance.longDatePatterns = new String[]{"dddd, dd MMMM yyyy"};
            DateFormatSymbols.instance.timePatterns = new String[]{"HH:mm:ss"};
            // Four short time patterns, 24-hour and 12-hour with the AM/PM designator, each with
            // and without a leading zero on the hour.
            DateFormatSymbols.instance.shortTimePatterns = new String[] { "HH:mm", "hh:mm tt", "H:mm", "h:mm tt" };
            DateFormatSymbols.instance.monthDayPatterns = new String[]{"MMMM dd"};
            DateFormatSymbols.instance.yearMonthPatterns = new String[]{"yyyy MMMM"};
        }
        return DateFormatSymbols.instance;
    }

    /**
     * The copy is made from a writable instance, and only then is it flagged. This order lets
     * get() run its setters, which throw on read-only instances.
     */
    public static DateFormatSymbols makeReadOnly(final DateFormatSymbols dateFormatSymbols) {
        final DateFormatSymbols readOnlyCopy = (DateFormatSymbols)dateFormatSymbols.get();
        readOnlyCopy.readOnly = true;
        return readOnlyCopy;
    }

    /**
     * Does not check read-only and does not reset eraCalendar. After getEraInfo has already loaded
     * a calendar, a new era value does not change which calendar is returned.
     */
    public final void setEra(final int era) {
        this.era = era;
    }

    public final String getFullDateTimePattern() {
        return this.fullDateTimePattern;
    }

    public final String getAmMarker() {
        return this.amMarker;
    }

    public final void setFullDateTimePattern(final String fullDateTimePattern) {
        // The read-only test comes before the null test, so a null argument on a read-only
        // instance raises InvalidStateException, not ArgumentNullException. The other checked
        // string setters below use the same order.
        if (this.isReadOnly()) {
            throw new InvalidStateException(DateFormatSymbols.READ_ONLY_MESSAGE);
        }
        if (fullDateTimePattern == null) {
            throw new ArgumentNullException();
        }
        this.fullDateTimePattern = fullDateTimePattern;
    }

    public final String getUtcPattern() {
        return this.utcPattern;
    }

    /**
     * Stores any value, null included, even on a read-only instance, because neither check is made
     * here.
     */
    public final void setUtcPattern(final String utcPattern) {
        this.utcPattern = utcPattern;
    }

    /**
     * Loads the calendar for the current era through CultureDataLoader on the first call and
     * caches it. setEraInfo can replace the cache directly.
     */
    public final Calendar getEraInfo() {
        if (this.eraCalendar == null) {
            this.eraCalendar = CultureDataLoader.getCalendar(this.era);
        }
        return this.eraCalendar;
    }

    @Override
    public final Object provide(final RuntimeType type) {
        if (!type.isSameType(ValueConverter.getTypeInfo(DateFormatSymbols.class))) {
            return null;
        }
        return this;
    }

    public final int getEra() {
        return this.era;
    }

    /**
     * Zero-based: 0 is the first weekday and 6 the last, so the default getShortWeekday(3) is
     * "Wed". Anything outside 0..6 throws.
     */
    public final String getShortWeekday(final int n) {
        if (n < 0 || n > 6) {
            throw new ArgumentOutOfRangeException();
        }
        return this.shortWeekdays[n];
    }

    public final void setCharacterMap(final HashMap<Character, String[]> characterMap) {
        this.characterMap = characterMap;
    }

    /**
     * A fixed constant. It has no backing field, so it can't be set and is neither copied nor
     * compared.
     */
    public final String getIso8601Pattern() {
        return "yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffffK";
    }

    // Returns a writable copy of these symbols.
    @Override
    public final Object get() {
        // The new instance starts writable, so every checked setter below passes its read-only
        // test. The array setters also re-run the length and null checks, so invalid stored arrays
        // would make the copy fail.
        final DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(false);
        dateFormatSymbols.setCalendarType(this.getCalendarType());
        dateFormatSymbols.setFirstDayOfWeek(this.getFirstDayOfWeek());
        // eras and shortEras are copied only when set. Calling setEraNames or setShortEras with
        // null would replace them with a one-element default, not keep them null.
        final String[] eras = this.eras;
        if (eras != null) {
            dateFormatSymbols.setEraNames(eras);
        }
        final String[] shortEras = this.shortEras;
        if (shortEras != null) {
            dateFormatSymbols.setShortEras(shortEras);
        }
        // The getters used here return copies, so the new instance does not share these arrays
        // with this one.
        dateFormatSymbols.setShortWeekdays(this.getShortWeekdays());
        dateFormatSymbols.setShortMonthsAlt(this.getShortMonthsAlt());
        // getMonthDayPatterns returns a copy of shortMonths, so this line carries shortMonths
        // across. Likewise getYearMonthPatterns below supplies weekdays, and getShortDatePatterns
        // supplies months.
        dateFormatSymbols.setShortMonths(this.getMonthDayPatterns());
        dateFormatSymbols.setWeekdays(this.getYearMonthPatterns());
        dateFormatSymbols.setMonthsAlt(this.getMonthsAlt());
        dateFormatSymbols.setMonths(this.getShortDatePatterns());
        dateFormatSymbols.setNarrowWeekdays(this.getNarrowWeekdays());
        dateFormatSymbols.setAmMarker(this.getAmMarker());
        dateFormatSymbols.setPmMarker(this.getPmMarker());
        dateFormatSymbols.setDateSeparator(this.getDateSeparator());
        dateFormatSymbols.setTimeSeparator(this.getTimeSeparator());
        dateFormatSymbols.setFullDateTimePattern(this.getFullDateTimePattern());
        dateFormatSymbols.setLongDatePattern(this.getLongDatePattern());
        dateFormatSymbols.setTimeWithZonePattern(this.getTimeWithZonePattern());
        dateFormatSymbols.setShortDatePattern(this.getShortDatePattern());
        dateFormatSymbols.setTimePattern(this.getTimePattern());
        dateFormatSymbols.setRfc1123Pattern(this.getRfc1123PatternValue());
        dateFormatSymbols.setUtcPattern(this.getUtcPattern());
        dateFormatSymbols.setIsoDateTimePattern(this.getIsoDateTimePattern());
        dateFormatSymbols.setMonthDayPattern(this.getMonthDayPattern());
        dateFormatSymbols.setYearMonthPattern(this.getYearMonthPattern());
        dateFormatSymbols.setAlternateNames(this.getAlternateNames());
        if (this.characterMap != null) {
            dateFormatSymbols.setCharacterMap(new HashMap<Character, String[]>(this.characterMap));
        }
        dateFormatSymbols.setEra(this.getEra());
        // getEraInfo may load the calendar on this instance first. setEraInfo rejects null, so the
        // copy fails if no calendar can be obtained.
        dateFormatSymbols.setEraInfo(this.getEraInfo());
        // The constructor already set readOnly to false. This line makes it plain that whatever
        // the source was, the result is writable.
        dateFormatSymbols.readOnly = false;
        return dateFormatSymbols;
    }

    /**
     * One-based: 1..13 maps to shortMonths[n - 1], so getShortMonth(12) gives "Dec" and
     * getShortMonth(13) the empty default. 0, negative values and 14 or more throw.
     */
    public final String getShortMonth(final int n) {
        if (n <= 0 || n > 13) {
            throw new ArgumentOutOfRangeException();
        }
        return this.shortMonths[n - 1];
    }

    public final String getIsoDateTimePattern() {
        return this.isoDateTimePattern;
    }

    /**
     * Returns a copy of the months array (getMonths), not of shortDatePatterns.
     */
    public final String[] getShortDatePatterns() {
        return copyArray(this.getMonths());
    }

    /**
     * Validates, then keeps its own copy, so later edits to the caller's array do not reach this
     * instance.
     */
    public final void setWeekdays(final String[] array) {
        this.checkWeekdayNames(array);
        this.weekdays = copyArray(array);
    }

    public final void setMonths(final String[] array) {
        this.checkMonthNames(array);
        this.months = copyArray(array);
    }

    /**
     * Validated like the others but stored without copying, so changes the caller makes to the
     * array later show up here. getShortMonthsAlt still returns a copy.
     */
    public final void setShortMonthsAlt(final String[] shortMonthsAlt) {
        this.checkMonthNames(shortMonthsAlt);
        this.shortMonthsAlt = shortMonthsAlt;
    }

    public final String getShortDatePattern() {
        return this.shortDatePattern;
    }

    public final void setShortDatePattern(final String shortDatePattern) {
        if (this.isReadOnly()) {
            throw new InvalidStateException(DateFormatSymbols.READ_ONLY_MESSAGE);
        }
        if (shortDatePattern == null) {
            throw new ArgumentNullException();
        }
        this.shortDatePattern = shortDatePattern;
    }

    /**
     * Same one-based 1..13 mapping as getShortMonth: getMonth(1) gives months[0], "January" by
     * default.
     */
    public final String getMonth(final int n) {
        if (n <= 0 || n > 13) {
            throw new ArgumentOutOfRangeException();
        }
        return this.months[n - 1];
    }

    public final boolean isReadOnly() {
        return this.readOnly;
    }

    public final void setPmMarker(final String pmMarker) {
        if (this.isReadOnly()) {
            throw new InvalidStateException(DateFormatSymbols.READ_ONLY_MESSAGE);
        }
        if (pmMarker == null) {
            throw new ArgumentNullException();
        }
        this.pmMarker = pmMarker;
    }

    /**
     * No read-only or null check, like setUtcPattern.
     */
    public final void setRfc1123Pattern(final String rfc1123Pattern) {
        this.rfc1123Pattern = rfc1123Pattern;
    }

    public final String getTimeSeparator() {
        return this.timeSeparator;
    }

    public final String getDateSeparator() {
        return this.dateSeparator;
    }

    /**
     * Stored as given, with no checks and no copy. getAlternateNames copies it on the way out.
     */
    public final void setAlternateNames(final String[] alternateNames) {
        this.alternateNames = alternateNames;
    }

    /**
     * Returns the internal array itself. getWeekday reads from it by index.
     */
    public final String[] getWeekdays() {
        return this.weekdays;
    }

    /**
     * Returns a copy of the short month names (getShortMonths), not of monthDayPatterns.
     */
    public final String[] getMonthDayPatterns() {
        return copyArray(this.getShortMonths());
    }

    public final String getMonthDayPattern() {
        return this.monthDayPattern;
    }

    @Override
    public final boolean equals(final Object o) {
        // Compares the settings through their getters. Arrays.equals compares the arrays element
        // by element, and the string settings are compared with StringUtil.sameValue. The plural
        // pattern arrays, eraCalendar and characterMap are not among the values compared.
        if (o == null || !(o instanceof DateFormatSymbols)) {
            return false;
        }
        final DateFormatSymbols dateFormatSymbols = (DateFormatSymbols)o;
        return this.getEra() == dateFormatSymbols.getEra() && this.getCalendarType() == dateFormatSymbols.getCalendarType() && this.getFirstDayOfWeek() == dateFormatSymbols.getFirstDayOfWeek() && Arrays.equals(this.eras, dateFormatSymbols.eras) && Arrays.equals(this.shortEras, dateFormatSymbols.shortEras) && Arrays.equals(this.getShortWeekdays(), dateFormatSymbols.getShortWeekdays()) && Arrays.equals(this.getShortMonthsAlt(), dateFormatSymbols.getShortMonthsAlt()) && Arrays.equals(this.getMonthDayPatterns(), dateFormatSymbols.getMonthDayPatterns()) && Arrays.equals(this.getYearMonthPatterns(), dateFormatSymbols.getYearMonthPatterns()) && Arrays.equals(this.getMonthsAlt(), dateFormatSymbols.getMonthsAlt()) && Arrays.equals(this.getShortDatePatterns(), dateFormatSymbols.getShortDatePatterns()) && Arrays.equals(this.getNarrowWeekdays(), dateFormatSymbols.getNarrowWeekdays()) && StringUtil.sameValue(this.getAmMarker(), dateFormatSymbols.getAmMarker()) && StringUtil.sameValue(this.getPmMarker(), dateFormatSymbols.getPmMarker()) && StringUtil.sameValue(this.getDateSeparator(), dateFormatSymbols.getDateSeparator()) && StringUtil.sameValue(this.getTimeSeparator(), dateFormatSymbols.getTimeSeparator()) && StringUtil.sameValue(this.getFullDateTimePattern(), dateFormatSymbols.getFullDateTimePattern()) && StringUtil.sameValue(this.getLongDatePattern(), dateFormatSymbols.getLongDatePattern()) && StringUtil.sameValue(this.getTimeWithZonePattern(), dateFormatSymbols.getTimeWithZonePattern()) && StringUtil.sameValue(this.getShortDatePattern(), dateFormatSymbols.getShortDatePattern()) && StringUtil.sameValue(this.getTimePattern(), dateFormatSymbols.getTimePattern()) && StringUtil.sameValue(this.getRfc1123PatternValue(), dateFormatSymbols.getRfc1123PatternValue()) && StringUtil.sameValue(this.getUtcPattern(), dateFormatSymbols.getUtcPattern()) && StringUtil.sameValue(this.getIsoDateTimePattern(), dateFormatSymbols.getIsoDateTimePattern()) && StringUtil.sameValue(this.getMonthDayPattern(), dateFormatSymbols.getMonthDayPattern()) && StringUtil.sameValue(this.getYearMonthPattern(), dateFormatSymbols.getYearMonthPattern()) && Arrays.equals(this.getAlternateNames(), dateFormatSymbols.getAlternateNames());
    }

    @Override
    public final int hashCode() {
        // Folds each field into an int with multipliers of 31, letting the int wrap on overflow. A
        // null field counts as 0, and each array counts through Arrays.hashCode of its contents.
        int result = (this.amMarker != null) ? this.amMarker.hashCode() : 0;
        final String pmMarker = this.pmMarker;
        int hashCode = 0;
        result = (result * 31 + ((pmMarker != null) ? this.pmMarker.hashCode() : 0)) * 31 + ((this.dateSeparator != null) ? this.dateSeparator.hashCode() : 0);
        final String timeSeparator = this.timeSeparator;
        result = result * 31 + ((timeSeparator != null) ? this.timeSeparator.hashCode() : 0);
        final String shortDatePattern = this.shortDatePattern;
        result = result * 31 + ((shortDatePattern != null) ? this.shortDatePattern.hashCode() : 0);
        final String longDatePattern = this.longDatePattern;
        result = result * 31 + ((longDatePattern != null) ? this.longDatePattern.hashCode() : 0);
        final String timePattern = this.timePattern;
        result = result * 31 + ((timePattern != null) ? this.timePattern.hashCode() : 0);
        final String timeWithZonePattern = this.timeWithZonePattern;
        result = result * 31 + ((timeWithZonePattern != null) ? this.timeWithZonePattern.hashCode() : 0);
        final String monthDayPattern = this.monthDayPattern;
        result = result * 31 + ((monthDayPattern != null) ? this.monthDayPattern.hashCode() : 0);
        final String yearMonthPattern = this.yearMonthPattern;
        result = result * 31 + ((yearMonthPattern != null) ? this.yearMonthPattern.hashCode() : 0);
        final String fullDateTimePattern = this.fullDateTimePattern;
        result = result * 31 + ((fullDateTimePattern != null) ? this.fullDateTimePattern.hashCode() : 0);
        final String rfc1123Pattern = this.rfc1123Pattern;
        result = result * 31 + ((rfc1123Pattern != null) ? this.rfc1123Pattern.hashCode() : 0);
        final String isoDateTimePattern = this.isoDateTimePattern;
        result = result * 31 + ((isoDateTimePattern != null) ? this.isoDateTimePattern.hashCode() : 0);
        final String utcPattern = this.utcPattern;
        result = ((result * 31 + ((utcPattern != null) ? this.utcPattern.hashCode() : 0)) * 31 + this.firstDayOfWeek) * 31;
        final Calendar eraCalendar = this.eraCalendar;
        result = (result + ((eraCalendar != null) ? eraCalendar.hashCode() : 0)) * 31 + this.calendarType;
        final String[] shortWeekdays = this.shortWeekdays;
        result = (result * 31 + ((shortWeekdays != null) ? Arrays.hashCode(shortWeekdays) : 0)) * 31;
        final String[] weekdays = this.weekdays;
        result = (result + ((weekdays != null) ? Arrays.hashCode(weekdays) : 0)) * 31;
        final String[] months = this.months;
        result = (result + ((months != null) ? Arrays.hashCode(months) : 0)) * 31;
        final String[] shortMonths = this.shortMonths;
        result = (result + ((shortMonths != null) ? Arrays.hashCode(shortMonths) : 0)) * 31;
        final String[] shortDatePatterns = this.shortDatePatterns;
        result = (result + ((shortDatePatterns != null) ? Arrays.hashCode(shortDatePatterns) : 0)) * 31;
        final String[] longDatePatterns = this.longDatePatterns;
        result = (result + ((longDatePatterns != null) ? Arrays.hashCode(longDatePatterns) : 0)) * 31;
        final String[] shortTimePatterns = this.shortTimePatterns;
        result = (result + ((shortTimePatterns != null) ? Arrays.hashCode(shortTimePatterns) : 0)) * 31;
        final String[] timePatterns = this.timePatterns;
        result = (result + ((timePatterns != null) ? Arrays.hashCode(timePatterns) : 0)) * 31;
        final String[] monthDayPatterns = this.monthDayPatterns;
        result = (result + ((monthDayPatterns != null) ? Arrays.hashCode(monthDayPatterns) : 0)) * 31;
        final String[] yearMonthPatterns = this.yearMonthPatterns;
        result = (result + ((yearMonthPatterns != null) ? Arrays.hashCode(yearMonthPatterns) : 0)) * 31;
        final String[] narrowWeekdays = this.narrowWeekdays;
        // Here narrowWeekdays is scaled by 31 four more times and the era id is added. eras,
        // shortEras and the other arrays follow with their own fixed runs of 31.
        result = (result + ((narrowWeekdays != null) ? Arrays.hashCode(narrowWeekdays) : 0)) * 31 * 31 * 31 * 31 + this.era;
        final String[] eras = this.eras;
        result = (result * 31 * 31 * 31 * 31 + ((eras != null) ? Arrays.hashCode(eras) : 0)) * 31;
        final String[] shortEras = this.shortEras;
        result = (result + ((shortEras != null) ? Arrays.hashCode(shortEras) : 0)) * 31 * 31 * 31 * 31 * 31;
        final String[] monthsAlt = this.monthsAlt;
        result = (result + ((monthsAlt != null) ? Arrays.hashCode(monthsAlt) : 0)) * 31;
        final String[] shortMonthsAlt = this.shortMonthsAlt;
        result = (result + ((shortMonthsAlt != null) ? Arrays.hashCode(shortMonthsAlt) : 0)) * 31 * 31 * 31;
        final String[] alternateNames = this.alternateNames;
        result = (result + ((alternateNames != null) ? Arrays.hashCode(alternateNames) : 0)) * 31;
        final HashMap<Character, String[]> characterMap = this.characterMap;
        // The character map's hash is added last, without a further multiplier, and counts as 0
        // when the map is null.
        if (characterMap != null) {
            hashCode = characterMap.hashCode();
        }
        return result + hashCode;
    }

    public final void setShortWeekdays(final String[] shortWeekdays) {
        this.checkWeekdayNames(shortWeekdays);
        this.shortWeekdays = copyArray(shortWeekdays);
    }

    public final void setShortMonths(final String[] array) {
        this.checkMonthNames(array);
        this.shortMonths = copyArray(array);
    }

    /**
     * Looks for n among the era ids of the era calendar and uses the position it finds as an index
     * into the era names. Example: with ids {1} and no names set, getEraName(1) finds position 0
     * and returns "A.D.". An id that isn't listed throws ArgumentOutOfRangeException, naming "era"
     * and n.
     */
    public final String getEraName(final int n) {
        final int[] eras = this.getEraInfo().getEras();
        int i = 0;
        int found = 0;
        while (i < eras.length) {
            if (n == eras[i]) {
                found = 1;
                break;
            }
            ++i;
        }
        if (found == 0) {
            throw new ArgumentOutOfRangeException("era", Integer.toString(n));
        }
        // When no era names were set, the fallback has one entry, so a match at a position above 0
        // would index past its end.
        final String[] names = (this.eras != null) ? this.eras : new String[] { "A.D." };
        return names[i];
    }

    public final void setAmMarker(final String amMarker) {
        if (this.isReadOnly()) {
            throw new InvalidStateException(DateFormatSymbols.READ_ONLY_MESSAGE);
        }
        if (amMarker == null) {
            throw new ArgumentNullException();
        }
        this.amMarker = amMarker;
    }

    /**
     * Stored without copying, like setShortMonthsAlt.
     */
    public final void setMonthsAlt(final String[] array) {
        this.checkMonthNames(array);
        this.monthsAlt = array;
    }

    public final int getFirstDayOfWeek() {
        return this.firstDayOfWeek;
    }

    /**
     * Checked as a 7-element weekday array but stored without copying. getNarrowWeekdays returns a
     * copy.
     */
    public final void setNarrowWeekdays(final String[] array) {
        this.checkWeekdayNames(array);
        this.narrowWeekdays = array;
    }

    public final String[] getShortMonthsAlt() {
        return copyArray(this.shortMonthsAlt);
    }

    public final void setCalendarType(final int calendarType) {
        if (this.isReadOnly()) {
            throw new InvalidStateException(DateFormatSymbols.READ_ONLY_MESSAGE);
        }
        this.calendarType = calendarType;
    }

    /**
     * Replaces the cached era calendar, so getEraInfo will no longer load one. null is rejected.
     */
    public final void setEraInfo(final Calendar eraCalendar) {
        if (this.isReadOnly()) {
            throw new InvalidStateException(DateFormatSymbols.READ_ONLY_MESSAGE);
        }
        if (eraCalendar == null) {
            throw new ArgumentNullException();
        }
        this.eraCalendar = eraCalendar;
    }

    /**
     * Has no read-only check. A null or empty array stores the single default "AD"; anything else
     * stores a copy.
     */
    public final void setShortEras(final String[] array) {
        if (array == null || array.length <= 0) {
            this.shortEras = new String[] { "AD" };
            return;
        }
        this.shortEras = copyArray(array);
    }

    public final void setLongDatePattern(final String longDatePattern) {
        if (this.isReadOnly()) {
            throw new InvalidStateException(DateFormatSymbols.READ_ONLY_MESSAGE);
        }
        if (longDatePattern == null) {
            throw new ArgumentNullException();
        }
        this.longDatePattern = longDatePattern;
    }

    public final String getTimePattern() {
        return this.timePattern;
    }

    public final void setTimePattern(final String timePattern) {
        if (this.isReadOnly()) {
            throw new InvalidStateException(DateFormatSymbols.READ_ONLY_MESSAGE);
        }
        if (timePattern == null) {
            throw new ArgumentNullException();
        }
        this.timePattern = timePattern;
    }

    public final void setTimeSeparator(final String timeSeparator) {
        if (this.isReadOnly()) {
            throw new InvalidStateException(DateFormatSymbols.READ_ONLY_MESSAGE);
        }
        if (timeSeparator == null) {
            throw new ArgumentNullException();
        }
        this.timeSeparator = timeSeparator;
    }

    public final String[] getShortMonths() {
        return this.shortMonths;
    }

    /**
     * The read-only test comes first, then the range check, which allows 0..6 to match the weekday
     * array indices.
     */
    public final void setFirstDayOfWeek(final int firstDayOfWeek) {
        if (this.isReadOnly()) {
            throw new InvalidStateException(DateFormatSymbols.READ_ONLY_MESSAGE);
        }
        if (firstDayOfWeek < 0 || firstDayOfWeek > 6) {
            throw new ArgumentOutOfRangeException();
        }
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public final void setTimeWithZonePattern(final String timeWithZonePattern) {
        if (this.isReadOnly()) {
            throw new InvalidStateException(DateFormatSymbols.READ_ONLY_MESSAGE);
        }
        if (timeWithZonePattern == null) {
            throw new ArgumentNullException();
        }
        this.timeWithZonePattern = timeWithZonePattern;
    }

    public final int getCalendarType() {
        return this.calendarType;
    }

    public final String[] getMonthsAlt() {
        return copyArray(this.monthsAlt);
    }

    /**
     * Returns a copy of the weekday names (getWeekdays), not of yearMonthPatterns.
     */
    public final String[] getYearMonthPatterns() {
        return copyArray(this.getWeekdays());
    }

    /**
     * Has no read-only check. A null or empty array stores the single default "A.D.", which is
     * also the fallback getEraName uses; otherwise it keeps a copy.
     */
    public final void setEraNames(final String[] array) {
        if (array == null || array.length <= 0) {
            this.eras = new String[] { "A.D." };
            return;
        }
        this.eras = copyArray(array);
    }

    /**
     * Returns the internal array without copying. getShortWeekdays wraps this call in copyArray.
     */
    public final String[] getShortWeekdaysRaw() {
        return this.shortWeekdays;
    }

    /**
     * Zero-based, checked against 0..6 like getShortWeekday: getWeekday(0) is "Sunday" by default.
     */
    public final String getWeekday(final int n) {
        if (n < 0 || n > 6) {
            throw new ArgumentOutOfRangeException();
        }
        return this.weekdays[n];
    }

    public final void setYearMonthPattern(final String yearMonthPattern) {
        if (this.isReadOnly()) {
            throw new InvalidStateException(DateFormatSymbols.READ_ONLY_MESSAGE);
        }
        if (yearMonthPattern == null) {
            throw new ArgumentNullException();
        }
        this.yearMonthPattern = yearMonthPattern;
    }

    public final String[] getShortWeekdays() {
        return copyArray(this.getShortWeekdaysRaw());
    }

    public final String getYearMonthPattern() {
        return this.yearMonthPattern;
    }

    public final void setIsoDateTimePattern(final String isoDateTimePattern) {
        this.isoDateTimePattern = isoDateTimePattern;
    }

    public final void setDateSeparator(final String dateSeparator) {
        if (this.isReadOnly()) {
            throw new InvalidStateException(DateFormatSymbols.READ_ONLY_MESSAGE);
        }
        if (dateSeparator == null) {
            throw new ArgumentNullException();
        }
        this.dateSeparator = dateSeparator;
    }

    public final void setMonthDayPattern(final String monthDayPattern) {
        if (this.isReadOnly()) {
            throw new InvalidStateException(DateFormatSymbols.READ_ONLY_MESSAGE);
        }
        if (monthDayPattern == null) {
            throw new ArgumentNullException();
        }
        this.monthDayPattern = monthDayPattern;
    }

    public final String[] getMonths() {
        return this.months;
    }

    /**
     * A null stays null, and anything else comes back as a copy.
     */
    public final String[] getAlternateNames() {
        if (this.alternateNames != null) {
            return copyArray(this.alternateNames);
        }
        return null;
    }

    public final String getLongDatePattern() {
        return this.longDatePattern;
    }

    public final String getRfc1123PatternValue() {
        return this.rfc1123Pattern;
    }

    public final String getPmMarker() {
        return this.pmMarker;
    }

    public final String getTimeWithZonePattern() {
        return this.timeWithZonePattern;
    }

    public final String[] getNarrowWeekdays() {
        return copyArray(this.narrowWeekdays);
    }

    static {
        // Runs once when the class is initialised. This message is what the checked setters put
        // into InvalidStateException.
        DateFormatSymbols.READ_ONLY_MESSAGE = "This instance is read only";
    }
}
