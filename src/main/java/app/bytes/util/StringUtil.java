package app.bytes.util;

import app.buffer.arrays.NumberFormatter;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.dictionary.GenericList;
import app.text.encoding.codecs.StrBuilder;
import java.util.Arrays;
import java.util.Locale;

/**
 * Static utility class providing low-level string operations.
 */
public final class StringUtil
{
/** The empty string. */
public static String EMPTY = "";

/**
 * This set is used by trim and by splitCore as the default delimiters; trimEnd and trimStart test
 * characters through scanWhitespace instead.
 */
private static char[] WHITESPACE_CHARS = new char[] { (char)9,(char)10,(char)11,(char)12,(char)13,(char)32,(char)133,(char)160,(char)5760,(char)8192,(char)8193,(char)8194,(char)8195,(char)8196,(char)8197,(char)8198,(char)8199,(char)8200,(char)8201,(char)8202,(char)8203,(char)8232,(char)8233,(char)12288,(char)65279 };

/**
 * Creates a string with the specified character repeated a number of times.
 *
 * @param count the number of time to add.
 * @param ch the character to add.
 *
 * @return a string of repeated characters.
 */
public static String repeat(char ch, int count)
{
    // A negative count is rejected, and 0 returns the literal empty string without allocating. For
    // example repeat('-', 3) gives "---".
    if (count < 0)
    {
        throw new ArgumentOutOfRangeException("count");
    }

    if (count == 0)
    {
        return "";
    }

    char[] chars = new char[count];

    for (int ix = 0; ix < count; ix++)
    {
        chars[ix] = ch;
    }

    return new String(chars);
}

/**
 * Returns the index of the first occurrence of a substring in the specified string within specified range using
 * StringComparison comparison. Search begins at <i>startIndex</i> and continues towards
 * the last character position of the range.
 *
 * @param str the string to examine.
 * @param value The string to seek.
 * @param startIndex The search starting position.
 * @param length The number of characters to examine.
 * @param comparisonType The comparison type (0 to 5).
 * @return the index of the first occurrence, or -1 if not found.
 */
public static int indexOfComparison(String str, String value, int startIndex, int length, short comparisonType)
{
    // The null check comes first, so a null str throws even for an invalid comparison type.
    if (str == null)
    {
        throw new NullReferenceException();
    }

    switch(comparisonType)
    {
        // current culture
        case 0:
            return ConfigSource.current().compareInfo().indexOfOptions(str, value, startIndex, length, 0L);

        // current culture, ignore case
        case 1:
            return ConfigSource.current().compareInfo().indexOfOptions(str, value, startIndex, length, 1L);

        // invariant culture
        case 2:
            return ConfigSource.invariant().compareInfo().indexOfOptions(str, value, startIndex, length, 0L);

        // invariant culture, ignore case
        case 3:
            return ConfigSource.invariant().compareInfo().indexOfOptions(str, value, startIndex, length, 1L);

        // ordinal
        case 4:
            return ConfigSource.invariant().compareInfo().indexOfOptions(str, value, startIndex, length, 1073741824L);

        // ordinal, ignore case
        case 5:
            return ConfigSource.invariant().compareInfo().indexOfOptions(str, value, startIndex, length, 268435456L);
    }

    String msg =
        StringUtil.formatString("Invalid value '{0}' for StringComparison", comparisonType);
    throw new ArgumentRangeException(msg, "comparisonType");
}

/**
 * Returns the index of the first occurrence of a substring from <i>startIndex</i> to the end of
 * the string using StringComparison comparison.
 *
 * @param str the string to examine.
 * @param value The string to seek.
 * @param startIndex The search starting position.
 * @param comparisonType The comparison type (0 to 5).
 * @return the index of the first occurrence, or -1 if not found.
 */
public static int indexOfComparisonFrom(String str, String value, int startIndex, short comparisonType)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    // The length is the rest of the string. For example length 10 and startIndex 3 give 7.
    return indexOfComparison(str, value, startIndex, str.length() - startIndex, comparisonType);
}

/**
 * Returns the index of the last character containing given value within a range of positions in the string.
 *
 * @param str The string to check.
 * @param value The character to find.
 * @param startIndex The starting position of searching.
 * @param count Total characters in search.
 *
 * @return the position of the last occurrence of value in the range of the string
 * itself, or -1 if character was not found.
 */
public static int lastIndexOfCharRange(String str, char value, int startIndex, int count)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    // An empty string returns before the range checks, so any startIndex is accepted for it.
    if (str.length() == 0)
    {
        return -1;
    }

    if (startIndex < 0 || startIndex >= str.length())
    {
        throw new ArgumentOutOfRangeException("startIndex", "< 0 || >= this.Length");
    }

    if (count < 0 || count > str.length())
    {
        throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
    }

    // The window is the count characters ending at startIndex. For example startIndex 5 and count
    // 3 give realStart 3, so positions 3 to 5 are searched.
    int realStart = startIndex - count + 1;

    if (realStart < 0)
    {
        throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");
    }


    String rstr = str.substring(realStart, startIndex+1);
    // rstr has exactly count characters, so count - 1 is its last index. A count of 0 gives an
    // empty window and a result of -1.
    int rpos = rstr.lastIndexOf(value, count - 1);
    if (rpos >= 0)
    {
        // Converts the window-relative hit back to a position in str.
        rpos += realStart;
    }
    return rpos;
}

/**
 * Returns the index of the last occurrence of a character, searching from
 * <i>startIndex</i> towards the start of the string.
 *
 * @param str The string to check.
 * @param value The character to find.
 * @param startIndex The starting position of searching.
 *
 * @return the position of the last occurrence, or -1 if not found.
 */
public static int lastIndexOfCharFrom(String str, char value, int startIndex)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    // A count of startIndex + 1 makes the window run from position 0 through startIndex.
    return lastIndexOfCharRange(str, value, startIndex, startIndex + 1);
}

/**
 * Compares two strings using culture associated with currently running
 * thread.
 *
 * @param value1 First string.
 * @param value2 Second string.
 * @param ignoreCase Set it to true to ignore case, otherwise false.
 *
 * @return less than zero if value1 is lesser than value2, greater than zero if value1
 * is greater than value2, or zero if value1 is same as value2.
 */
public static int compareInvariant(String value1, String value2, boolean ignoreCase)
{
    return ConfigSource.current().compareInfo().compare(value1, value2, ignoreCase ? 1L : 0L);
}

/**
 * Compares two strings using the specified culture.
 *
 * @param value1 First string.
 * @param value2 Second string.
 * @param ignoreCase Set it to true to ignore case, otherwise false.
 * @param culture The culture associated with the string.
 *
 * @return less than zero if value1 is lesser than value2, greater than zero if value1
 * is greater than value2, or zero if value1 is same as value2.
 */
public static int compareCulture(String value1, String value2, boolean ignoreCase, ConfigSource culture)
{
    if (culture == null)
    {
        throw new ArgumentNullException("culture");
    }

    return culture.compareInfo().compare(value1, value2, ignoreCase ? 1L : 0L);
}

/**
 * Compares two strings using culture associated with currently running
 * thread.
 *
 * @param strA First string.
 * @param strB Second string.
 *
 * @return less than zero if strA is lesser than strB, greater than zero if strA
 * is greater than strB, or zero if strA is same as strB.
 */
public static int compare(String strA, String strB)
{
    return ConfigSource.current().compareInfo().compare(strA, strB, 0L);
}

/**
 * Compares two substring represented using start index and length, using the
 * current culture.
 *
 * @param strA First string object.
 * @param indexA Start of comparison in first string.
 * @param strB Second string object.
 * @param indexB Start of comparison in second string.
 * @param length maximum number of characters to compare.
 * @return less than zero if value1 is lesser than value2, greater than zero if value1
 * is greater than value2, or zero if value1 is same as value2.
 */
public static int compareSubstring(String strA, int indexA, String strB, int indexB, int length)
{
    return compareCultureRange(strA, indexA, strB, indexB, length, false, ConfigSource.current());
}

/**
 * Compares two substring represented using start index and length using specified
 * culture.
 *
 * @param strA First string object.
 * @param indexA Start of comparison in first string.
 * @param strB Second string object.
 * @param indexB Start of comparison in second string.
 * @param length maximum number of characters to compare.
 * @param ignoreCase Set it to true to ignore case, otherwise false.
 * @param culture The culture associated with substring.
 * @return less than zero, zero or greater than zero as for a comparison.
 */
public static int compareCultureRange(String strA, int indexA, String strB, int indexB, int length, boolean ignoreCase, ConfigSource culture)
{
    if (culture == null)
    {
        throw new ArgumentNullException("culture");
    }

    // This returns before the null and range checks, so null strings and out-of-range indexes are
    // accepted when length is 0. A null culture still throws.
    if (length == 0)
    {
        return 0;
    }

    // A null string sorts before any non-null string, and two nulls are equal.
    if (strA == null)
    {
        if (strB == null)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    if (strB == null)
    {
        return 1;
    }

    // An index equal to the string length is allowed and denotes an empty range.
    if (indexA > strA.length() ||
        indexB > strB.length() ||
        indexA < 0 ||
        indexB < 0 ||
        length < 0)
    {
        throw new ArgumentRangeException();
    }

    long opt = ignoreCase ? 1L : 0L;
    // Counts are clamped to what remains after the index. For example strA of length 5, indexA 3
    // and length 10 give count1 2.
    int count1 = (length > strA.length() - indexA) ? strA.length() - indexA : length;
    int count2 = (length > strB.length() - indexB) ? strB.length() - indexB : length;
    return culture.compareInfo().compareRange(strA, indexA, count1, strB, indexB, count2, opt);
}

/**
 * Returns the index of first occurrance of given value in the given
 * string.
 *
 * @param str the original string.
 * @param value the character to search.
 *
 * @return position of first found occurrence, or -1 if not found.
 */
public static int indexOfChar(String str, char value)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    return indexOfCharFrom(str, value, 0);
}

/**
 * Returns the index of first occurrance of given value in the given
 * string.
 *
 * @param str the original string.
 * @param value the character to search.
 * @param startIndex position from where searching should start. Must not exceed the length
 * of the string <i>str</i>
 *
 * @return position of first found occurrence, or -1 if not found.
 */
public static int indexOfCharFrom(String str, char value, int startIndex)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (startIndex < 0)
    {
        throw new ArgumentOutOfRangeException("startIndex", "< 0");
    }

    // startIndex may equal the length; that case returns -1 below without calling indexOf.
    if (startIndex > str.length())
    {
        throw new ArgumentOutOfRangeException("startIndex", "startIndex > this.length");
    }

    if ((startIndex == 0 && str.length() == 0) || startIndex == str.length())
    {
        return -1;
    }
    else
    {
        return str.indexOf(value, startIndex);
    }
}

/**
 * Returns the index of first occurrance of given value within
 * <i>count</i> characters starting at <i>startIndex</i>.
 *
 * @param str the original string.
 * @param value the character to search.
 * @param startIndex position from where searching should start.
 * @param count number of characters to examine.
 *
 * @return position of first found occurrence, or -1 if not found.
 */
public static int indexOfCharRange(String str, char value, int startIndex, int count)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (startIndex < 0 || startIndex > str.length())
    {
        throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative and must be< 0");
    }

    if (count < 0)
    {
        throw new ArgumentOutOfRangeException("count", "< 0");
    }

    // This is written as a subtraction so that startIndex + count cannot overflow int.
    if (startIndex > str.length() - count)
    {
        throw new ArgumentOutOfRangeException("count", "startIndex + count > this.length");
    }

    if ((startIndex == 0 && str.length() == 0) || startIndex == str.length() || count == 0)
    {
        return -1;
    }

    // The search runs to the end of the string, and hits beyond the window are discarded. For
    // example startIndex 2 and count 3 cover positions 2 to 4, so a hit at 5 gives -1.
    int pos = str.indexOf(value, startIndex);

    if (pos >= startIndex + count)
    {
        return -1;
    }

    return pos;
}

/**
 * Returns the index of first occurrance of given string in given
 * instance, using ordinal comparison of the current culture.
 *
 * @param str First string instance.
 * @param value Second string instance.
 *
 * @return position of first found occurrence, or -1 if not found.
 */
public static int indexOfString(String str, String value)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (value == null)
    {
        throw new ArgumentNullException("value");
    }

    // An empty value matches at 0 even in an empty str, because this check comes first.
    if (value.length() == 0)
    {
        return 0;
    }

    if (str.length() == 0)
    {
        return -1;
    }

    // This is the same option word as the ordinal case of indexOfComparison, applied through the
    // current culture's compare info.
    long opts = 1073741824L;
    return ConfigSource.current().compareInfo().indexOfOptions(str, value, 0, str.length(), opts);
}

/**
 * Returns the index of first occurrance of given string, searching from
 * <i>startIndex</i> to the end of the string.
 *
 * @param str the string to examine.
 * @param value the string to search.
 * @param startIndex the search starting position.
 *
 * @return position of first found occurrence, or -1 if not found.
 */
public static int indexOfStringFrom(String str, String value, int startIndex)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    return indexOfStringRange(str, value, startIndex, str.length() - startIndex);
}

/**
 * Returns the index of first occurrance of given string within
 * <i>count</i> characters starting at <i>startIndex</i>.
 *
 * @param str the string to examine.
 * @param value the string to search.
 * @param startIndex the search starting position.
 * @param count number of characters to examine.
 *
 * @return position of first found occurrence, or -1 if not found.
 */
public static int indexOfStringRange(String str, String value, int startIndex, int count)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (value == null)
    {
        throw new ArgumentNullException("value");
    }

    if (startIndex < 0 || startIndex > str.length())
    {
        throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative, and should not exceed length of string.");
    }

    if (count < 0 || startIndex > str.length() - count)
    {
        throw new ArgumentOutOfRangeException("count", "Cannot be negative, and should point to location in string.");
    }

    // The range checks run first, so an empty value returns startIndex only for a valid
    // startIndex, including one equal to the length.
    if (value.length() == 0)
    {
        return startIndex;
    }

    if (startIndex == 0 && str.length() == 0)
    {
        return -1;
    }

    if (count == 0)
    {
        return -1;
    }

    return ConfigSource.current().compareInfo().indexOfRange(str, value, startIndex, count);
}

/**
 * Query whether given string contains another string.
 *
 * @param str the string to examine.
 * @param value the string to search.
 *
 * @return <b>true</b> if <i>value</i> occurs in <i>str</i>, otherwise <b>false</b>.
 */
public static boolean contains(String str, String value)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    // An empty value always counts as contained, and a null value throws via indexOfString.
    return indexOfString(str, value) != -1;
}

/**
 * Contenates zero or more objects into a string; null objects
 * contribute an empty string.
 *
 * @param objects Object to concatenate.
 *
 * @return the concatenated string representation of objects, or
 * null if objects itself is null.
 */
public static String concatObjects(Object... objects)
{
    if (objects == null)
    {
        return null;
    }

    if (objects.length == 0)
    {
        return "";
    }

    String[] strValues = new String[objects.length];
    for (int ix = 0, len = objects.length; ix < len; ix++)
    {
        // Null elements contribute nothing, and other elements use their toString form.
        strValues[ix] = (objects[ix] == null) ? EMPTY : objects[ix].toString();
    }

    return joinToBuilder(strValues).toString();
}

/**
 * Contenates zero or more non-null strings together.
 *
 * @param str Strings to concatenate.
 *
 * @return the concatenated string representation of strings, or
 * null if strings itself is null.
 */
public static String concatStrings(String... str)
{
    if (str == null)
    {
        return null;
    }

    if (str.length == 0)
    {
        return "";
    }

    return joinToBuilder(str).toString();
}

/**
 * Concatenate two strings.
 *
 * @param str1 String that starts in resultant string.
 * @param str2 String that is used to contenate after <i>str1</i>.
 *
 * @return created string that contains <i>str1</i> followed by
 * <i>str2</i>.
 */
public static String concat(String str1, String str2)
{
    // Null is treated as empty, so concat(null, null) is "".
    str1 = (str1 == null) ? "" : str1;
    str2 = (str2 == null) ? "" : str2;

    return str1 + str2;
}

/**
 * Concatenates two strings.
 *
 * @param str1 The first String.
 * @param str2 The second: an int.
 *
 * @return A String consisting of the first String concatenated with the
 * decimal form of the int.
 */
public static String concatInt(String str1, int str2)
{
    str1 = (str1 == null) ? "" : str1;

    return str1 + str2;
}

/**
 * Concatenates two strings.
 *
 * @param str1 The first String
 * @param str2 The second: a char
 *
 * @return A String consisting of the first String followed by the char.
 */
public static String concatChar(String str1, char str2)
{
    str1 = (str1 == null) ? "" : str1;

    return str1 + str2;
}

/**
 * Contenates zero or more non-null strings into a string builder.
 *
 * @param value Strings to concatenate.
 *
 * @return the builder object containing concatenated string representation.
 */
private static StringBuilder joinToBuilder(String[] value)
{
    // The first pass sizes the builder exactly, and the second pass appends. Null entries are
    // skipped in both passes.
    int charLen = 0;

    for (int ix = 0, len = value.length; ix < len; ix++)
    {
        if (value[ix]!=null) charLen += value[ix].length();
    }

    StringBuilder sb = new StringBuilder(charLen);

    for (int ix = 0, len = value.length; ix < len; ix++)
    {
        if (value[ix]!=null) sb.append(value[ix]);
    }

    return sb;
}

/**
 * Finds the index of the last occurrence of this string using given comparison
 * type.
 *
 * @param str the string to examine.
 * @param value Value to search in the string.
 * @param comparisonType Type of the comparison.
 * @return Index of the last occurrence if value was found or -1
 * if it was not matched.
 */
public static int lastIndexOfComparison(String str, String value, short comparisonType)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (str.length() == 0)
    {
        if (value.length() == 0)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    // This searches the whole string backward from its last character.
    return lastIndexOfCount(str, value, str.length() - 1, str.length(), comparisonType);
}

/**
 * Finds the index of the first occurrence of this string using given comparison
 * type.
 *
 * @param str the string to examine.
 * @param value Value to search in the string.
 * @param comparisonType Type of the comparison.
 * @return Index of the first occurrence if value was found or -1
 * if it was not matched.
 */
public static int lastIndexOfWithComparison(String str, String value, short comparisonType)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    return indexOfComparison(str, value, 0, str.length(), comparisonType);
}

/**
 * Finds last occurrence of a string in another string. The search starts
 * at the last character and continues towards the first character of
 * the string.
 *
 * @param str the target string to search.
 * @param value The string that will be searched for.
 *
 * @return the index of last occurrence in this instance if
 * the string was found, or -1 if the string was not found.
 */
public static int lastIndexOfString(String str, String value)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    // For an empty str this passes startIndex -1 and count 0, and lastIndexOfRange returns early
    // before its range checks.
    return lastIndexOfRange(str, value, str.length() - 1, str.length());
}

/**
 * Finds last occurrence of a string in another string in a range of positions within the
 * string. The search starts at <i>startIndex</i> and continues
 * towards the first character of the string.
 *
 * @param str the target string to search.
 * @param value The string that will be searched for.
 * @param startIndex starting position of the search.
 * @param count number of characters to examine.
 *
 * @return the index of last occurrence in this instance if
 * the string was found, or -1 if the string was not found.
 */
public static int lastIndexOfRange(String str, String value, int startIndex, int count)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (value == null)
    {
        throw new ArgumentNullException("value");
    }

    if (str.length() == 0)
    {
        if (value.length() == 0)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    // Both -1 and the string length are accepted as startIndex.
    if (startIndex < -1 || startIndex > str.length())
    {
        throw new ArgumentOutOfRangeException("startIndex", "< 0 || > this.Length");
    }

    if (count < 0 || count > str.length())
    {
        throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
    }

    // The window is the count characters ending at startIndex. For example startIndex 4 with count
    // 6 would begin at -1 and is rejected.
    if (startIndex-count+1 < 0)
    {
        throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");
    }

    // For example length 5 with startIndex 5 gives 4.
    if (value.length() == 0)
    {
        return Math.min(str.length() - 1, startIndex);
    }

    if (startIndex == 0 && str.length() == 0)
    {
        return -1;
    }

    if (str.length() == 0 && value.length() > 0)
    {
        return -1;
    }

    if (count == 0)
    {
        return -1;
    }

    int startIdx = startIndex;

    // startIndex == length is moved back to the last character so that a valid index is passed on.
    if (startIndex == str.length())
    {
        startIdx--;
    }

    return ConfigSource.current().compareInfo().lastIndexOfRange(str, value, startIdx, count);
}

/**
 * Reports the index of last occurrence of the given character in the string.
 *
 * @param searchFor The character to look for in the input string.
 * @param str the string to be searched to.
 *
 *@return position of the input char in the input string, or -1 if
 * not found.
 */
public static int lastIndexOfChar(String str, char searchFor)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (str.length() == 0)
    {
        return -1;
    }

    return lastIndexOfCharRange(str, searchFor, str.length() - 1, str.length());
}

/**
 * Query whether given string ends with an expected string.
 *
 * @param str the string to examine.
 * @param subString The string to search.
 *
 * @return <b>true</b> if {@code str} endsWith {@code subString},
 * otherwise <b>false</b> is returned.
 */
public static boolean endsWith(String str, String subString)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (subString == null)
    {
        throw new ArgumentNullException("value");
    }

    return ConfigSource.current().compareInfo().isPrefix(str, subString, 0L);
}

/**
 * Query whether given string ends with an expected string using
 * StringComparison comparison.
 *
 * @param s the string to examine.
 * @param value The string to search.
 * @param comparisonType The Type of comparison.
 *
 * @return <b>true</b> if {@code s} endsWith {@code value},
 * otherwise <b>false</b> is returned.
 */
public static boolean endsWithComparison(String s, String value, short comparisonType)
{
    if (s == null)
    {
        throw new NullReferenceException();
    }

    if (value == null)
    {
        throw new ArgumentNullException("value");
    }

    switch (comparisonType)
    {
        case 0:
            return ConfigSource.current().compareInfo().isPrefix(s, value, 0L);

        case 1:
            return ConfigSource.current().compareInfo().isPrefix(s, value, 1L);

        case 2:
            return ConfigSource.invariant().compareInfo().isPrefix(s, value, 0L);

        case 3:
            return ConfigSource.invariant().compareInfo().isPrefix(s, value, 1L);

        case 4:
            return ConfigSource.current().compareInfo().isPrefix(s, value, 1073741824L);

        case 5:
            return ConfigSource.current().compareInfo().isPrefix(s, value, 268435456L);

        default:
            throw new ArgumentRangeException(StringUtil.formatString("Invalid value '{0}' for StringComparison", Short.valueOf(comparisonType)), "comparisonType");
    }
}

/**
 * Query whether given string initiates with an expected string.
 *
 * @param str the string to examine.
 * @param value The string to search.
 *
 * @return <b>true</b> if {@code str} startsWith {@code value},
 * otherwise <b>false</b> is returned.
 */
public static boolean startsWith(String str, String value)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (value == null)
    {
        throw new ArgumentNullException("value");
    }

    return ConfigSource.current().compareInfo().isSuffix(str, value, 0L);
}

/**
 * Query whether given string initiates with an expected string.
 *
 * @param s the string to examine.
 * @param value The string to search.
 * @param comparisonType The Type of comparison.
 *
 * @return <b>true</b> if {@code s} startsWith {@code value},
 * otherwise <b>false</b> is returned.
 */
public static boolean startsWithComparison(String s, String value, short comparisonType)
{
    if (s == null)
    {
        throw new NullReferenceException();
    }

    if (value == null)
    {
        throw new ArgumentNullException("value");
    }

    switch (comparisonType)
    {
        case 0:
            return ConfigSource.current().compareInfo().isSuffix(s, value, 0L);

        case 1:
            return ConfigSource.current().compareInfo().isSuffix(s, value, 1L);

        case 2:
            return ConfigSource.invariant().compareInfo().isSuffix(s, value, 0L);

        case 3:
            return ConfigSource.invariant().compareInfo().isSuffix(s, value, 1L);

        case 4:
            return ConfigSource.current().compareInfo().isSuffix(s, value, 1073741824L);

        case 5:
            return ConfigSource.current().compareInfo().isSuffix(s, value, 268435456L);

        default:
            throw new ArgumentRangeException(StringUtil.formatString("Invalid value '{0}' for StringComparison", comparisonType), "comparisonType");
    }
}

/**
 * Finds the last occurrence of a string within <i>count</i> characters ending at
 * <i>startIndex</i>, using given comparison type.
 *
 * @param str the string to examine.
 * @param value the string to look for.
 * @param startIndex position where the backward search starts.
 * @param count number of characters to examine.
 * @param comparisonType Type of the comparison.
 *
 * @return position of the last occurrence, or -1 if
 * not found.
 */
public static int lastIndexOfCount(String str, String value, int startIndex, int count, short comparisonType)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (value == null)
    {
        throw new ArgumentNullException("value");
    }

    // An empty str returns before comparisonType is validated, so an invalid type is not reported
    // for an empty string.
    if (str.length() == 0)
    {
        if (value.length() == 0)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    if (comparisonType < 0 || comparisonType > 5)
    {
        throw new ArgumentRangeException("comparisonType");
    }

    // An empty value returns before the startIndex and count checks. For example length 5 and
    // startIndex 9 give 4.
    if (value.length() == 0)
    {
        return Math.min(str.length() - 1, startIndex);
    }

    if (startIndex < 0 || startIndex > str.length())
    {
        throw new ArgumentOutOfRangeException("startIndex");
    }

    // The window must not start before position 0. For example startIndex 2 with count 4 is
    // rejected.
    if (count < 0 || startIndex < count-1)
    {
        throw new ArgumentOutOfRangeException("count");
    }

    switch(comparisonType)
    {
        case 0:
            return ConfigSource.current().compareInfo().lastIndexOfOptions(str, value, startIndex, count, 0L);

        case 1:
            return ConfigSource.current().compareInfo().lastIndexOfOptions(str, value, startIndex, count, 1L);

        case 2:
            return ConfigSource.invariant().compareInfo().lastIndexOfOptions(str, value, startIndex, count, 0L);

        case 3:
            return ConfigSource.invariant().compareInfo().lastIndexOfOptions(str, value, startIndex, count, 1L);

        case 4:
            return ConfigSource.invariant().compareInfo().lastIndexOfOptions(str, value, startIndex, count, 1073741824L);

        case 5:
            return ConfigSource.invariant().compareInfo().lastIndexOfOptions(str, value, startIndex, count, 268435456L);
    }

    String msg = formatString("Invalid value '{0}' for StringComparison", comparisonType);
    throw new ArgumentRangeException(msg, "comparisonType");
}

/**
 * Returns whether the string is null or empty.
 */
public static boolean isNullOrEmpty(String str)
{
    return (str==null || str.length()==0);
}

/**
 * Creates a string from a range of a character array.
 *
 * @param value the characters.
 * @param startIndex first index to use.
 * @param length number of characters to use.
 *
 * @return the new string.
 */
public static String fromCharRange(char[] value, int startIndex, int length)
{
    // The argument checks run before the null check, so negative values are reported as out of
    // range even when value is null.
    if (length < 0)
    {
        throw new ArgumentOutOfRangeException("length");
    }

    if (startIndex < 0)
    {
        throw new ArgumentOutOfRangeException("startIndex");
    }

    if (value == null)
    {
        throw new ArgumentNullException("value");
    }

    // The sum is taken in a long so that a large startIndex plus length cannot wrap to a negative
    // int and pass the check. For example 2,000,000,000 + 500,000,000 exceeds the int range.
    long target = startIndex;
    target += length;

    if (target > value.length)
    {
        throw new ArgumentOutOfRangeException("startIndex");
    }

    return new String(value, startIndex, length);
}

/**
 * Copies the characters of a string into a new array.
 *
 * @param str the string.
 *
 * @return array of {@code str} characters.
 */
public static char[] toCharArray(String str)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    return StringUtil.toCharArrayRange(str, 0, str.length());
}

/**
 * Retrieve array-range of {@code String} character-contents.
 *
 * @param str String character sequence.
 * @param startIndex first 0-based index to start.
 * @param length total characters to extract
 *
 * @return array of {@code str} characters.
 */
public static char[] toCharArrayRange(String str, int startIndex,
                                 int length)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (startIndex < 0)
    {
        throw new ArgumentOutOfRangeException("startIndex", "< 0");
    }

    if (length < 0)
    {
        throw new ArgumentOutOfRangeException("length", "< 0");
    }

    // This is written as a subtraction so that startIndex + length cannot overflow int.
    if (startIndex > (str.length() - length))
    {
        throw new ArgumentOutOfRangeException("startIndex", "Must be greater than the length of the string.");
    }

    char[] array = new char[length];

    System.arraycopy(str.toCharArray(), startIndex, array,
                    0, length);

    return array;
}

/**
 * Copies a range of characters of a string into a character array.
 *
 * @param str the source string.
 * @param sourceIndex first character of the string to copy.
 * @param destination the target array.
 * @param destinationIndex first position written in the target array.
 * @param count number of characters to copy.
 */
public static void copyTo(String str, int sourceIndex, char[] destination, int destinationIndex, int count)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (destination == null)
    {
        throw new ArgumentNullException("destination");
    }

    if (sourceIndex < 0)
    {
        throw new ArgumentOutOfRangeException("sourceIndex", "Cannot be negative");
    }

    if (destinationIndex < 0)
    {
        throw new ArgumentOutOfRangeException("destinationIndex", "Cannot be negative.");
    }

    if (count < 0)
    {
        throw new ArgumentOutOfRangeException("count", "Cannot be negative.");
    }

    // Both bounds checks use subtraction to avoid int overflow; getChars takes an exclusive end
    // index, hence sourceIndex + count.
    if (sourceIndex > str.length() - count)
    {
        throw new ArgumentOutOfRangeException("sourceIndex", "sourceIndex + count > Length");
    }

    if (destinationIndex > destination.length - count)
    {
        throw new ArgumentOutOfRangeException("destinationIndex", "destinationIndex + count > destination.Length");
    }

    str.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
}

/**
 * Null-safe string conversion.
 *
 * @param o Object instance to convert.
 *
 * @return a new string holding the toString() result of o, or EMPTY if o is null.
 */
public static String toStringOrEmpty(Object o)
{
    while (o != null)
    {
        if (o.getClass() != byte.class)
        {
            return new String(o.toString());
        }
        o = (Byte) o;
    }

    return EMPTY;
}

/**
 * Formats a string, replacing its format items with the string
 * forms of the arguments, using the current provider.
 *
 * @param format Format string.
 * @param args Parameters for format string.
 *
 * @return the formatted string.
 */
public static String formatString(String format, Object... args)
{
    if (format == null)
    {
        throw new ArgumentNullException("format");
    }

    if (args == null)
    {
        throw new ArgumentNullException("args");
    }

    // The cast selects the provider overload; a null provider means the current provider.
    return formatString((Provider) null, format, args);
}

/**
 * Formats a string, replacing its format items with the string
 * forms of the arguments, using the given provider.
 *
 * @param provider Provider instance to use, or null for the current provider.
 * @param format Format string.
 * @param args Parameters for format string.
 *
 * @return the formatted string.
 */
public static String formatString(Provider provider, String format, Object... args)
{
    return formatInto(null, provider, format, args).toString();
}

/**
 * Formats a string that contains zero or more placement conventions,
 * substitutes format arguments with string equivalents, using supplied
 * {@link Provider} instance and appends the output to a builder.
 *
 * @param builder builder to append to, or null to create one.
 * @param pProvider Provider instance to use, or null for the current provider.
 * @param format Format string.
 * @param fmtParams Parameters for format string.
 *
 * @return the builder holding the formatted string.
 */
public static StrBuilder formatInto(StrBuilder builder, Provider pProvider, String format, Object... fmtParams)
{
    ValueConverter custFormatter;

    Provider provider = pProvider;

    if (pProvider == null) provider = ConfigSource.current();

    if (format == null)
    {
        throw new ArgumentNullException("format");
    }

    if (fmtParams == null)
    {
        throw new ArgumentNullException("args");
    }

    // The builder is presized only when every argument is a String: capacity is the sum of their
    // lengths plus the format length. For example "{0}-{1}" with "ab" and "cde" gives 7 + 5 = 12.
    // A null or non-String argument stops the sum, and a default-sized builder is used instead.
    if (builder == null)
    {
        int fmtParamLen = 0;

        int ix0 = 0;
        for (int iz0 = fmtParams.length; ix0 < iz0; ix0++)
        {
            Object arg  = fmtParams[ix0];

            String argVal = arg instanceof String ? (String)arg : null;
            if (argVal==null) break;

            fmtParamLen+=argVal.length();
        }

        if (ix0 == fmtParams.length)
        {
            builder  = new StrBuilder(fmtParamLen+format.length());
        }
        else
        {
            builder  = new StrBuilder();
        }
    }

    // leftovers is the start of the literal text that has not yet been appended; each run is
    // flushed when a brace or the end of the format is reached.
    int pos = 0;
    int leftovers = 0;

    while (pos < format.length())
    {
        char ch = format.charAt(pos++);

        if (ch == '{')
        {
            // pos is already past the '{', so the length excludes the brace itself.
            builder.appendSubstring(format, leftovers, pos-leftovers-1);

            if (format.charAt(pos) != '{')
            {
                int[] position = new int[1];
                position[0] = pos;

                int[] width = new int[1];
                int index = 0;
                boolean[] leftJustify = new boolean[1];
                String[] argFormat = new String[1];
                int length = format.length();

                // The item grammar is index, then an optional ",[-]width", then an optional
                // ":format", then '}'. For example "{0,-5}" gives index 0, left-justified, width
                // 5.
                index = parseDigits(format, position);
                if (index < 0)
                {
                    throw new InvalidFormatException("Input string was not in a correct format.");
                }

                if (position[0] < length && format.charAt(position[0]) == ',')
                {
                    position[0]++;
                    while (position[0] < length && CharCategories.isWhiteSpace(format.charAt(position[0])))
                    {
                        position[0]++;
                    }

                    int start = position[0];
                    // The substring always has length zero here, so the alignment part adds
                    // nothing to the argument format text.
                    argFormat[0] = substring(format, start, position[0]-start);
                    leftJustify[0] = position[0] < length && format.charAt(position[0]) == '-';
                    if (leftJustify[0]) position[0]++;
                    width[0] = parseDigits(format, position);
                    if (width[0] < 0)
                    {
                        throw new InvalidFormatException("Input string was not in a correct format.");
                    }
                }
                else
                {
                    width[0] = 0;
                    leftJustify[0] = false;
                    argFormat[0] = EMPTY;
                }

                // Without a ':' part the argument format is null, not empty, and formatters
                // receive that null.
                if (position[0] < length && format.charAt(position[0]) == ':')
                {
                    int start = ++position[0];
                    while (position[0] < length && format.charAt(position[0]) != '}')
                    {
                        position[0]++;
                    }

                    argFormat[0] = concat(argFormat[0], substring(format, start, position[0]-start));
                }
                else
                {
                    argFormat[0] = null;
                }

                // The closing brace is required and is consumed here, so position[0] ends just
                // past the item.
                if (position[0] >= length || format.charAt(position[0]++) != '}')
                {
                    throw new InvalidFormatException("Input string was not in a correct format.");
                }

                pos = position[0];

                int argNum = index;
                int fmtWidth = width[0];
                boolean align = leftJustify[0];
                String fmtStr = argFormat[0];

                // A negative index cannot arrive here, because parseDigits never yields a negative
                // number except the -1 that is rejected above.
                if (argNum >= fmtParams.length)
                {
                    throw new InvalidFormatException(
                        "Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
                }

                Object arg = fmtParams[argNum];

                // The null-provider case was already replaced by the current provider, so the
                // custom formatter lookup runs whenever any provider is available.
                if (provider != null)
                {
                    custFormatter = (ValueConverter)provider.provide(app.util.hash.ValueConverter.getTypeInfo(ValueConverter.class));
                }
                else
                {
                    custFormatter = null;
                }

                String argString = null;
                // A null argument formats as empty without consulting any formatter. A custom
                // formatter, when present, takes precedence over the number and Formattable paths.
                if (arg == null)
                {
                    argString = EMPTY;
                }
                else if (custFormatter != null)
                {
                    argString = custFormatter.convert(fmtStr, arg, provider);
                }
                // numeric values are formatted by the number formatter
                else if (arg instanceof Byte ||
                    arg instanceof Short ||
                    arg instanceof Integer ||
                    arg instanceof Long ||
                    arg instanceof Double ||
                    arg instanceof Float ||
                    arg instanceof Decimal)
                {
                    argString = NumberFormatter.format(arg, fmtStr, provider);
                }
                else if (arg instanceof Formattable)
                {
                    argString = ((Formattable)arg).format(fmtStr, provider);
                }
                else
                {
                    argString = arg.toString();
                }

                // A formatter that returns null is treated as producing an empty string, so
                // padding still applies.
                if (argString == null)
                {
                    argString = EMPTY;
                }

                // Width only pads and never truncates. "{0,5}" with "ab" gives three spaces then
                // "ab", "{0,-5}" gives "ab" then three spaces, and a width of 2 or less leaves
                // "ab" as is.
                if (fmtWidth > argString.length())
                {
                    int toPad = fmtWidth - argString.length();

                    if (align)
                    {
                        builder.appendString(argString);
                        builder.appendRepeated(' ', toPad);
                    }
                    else
                    {
                        builder.appendRepeated(' ', toPad);
                        builder.appendString(argString);
                    }
                }
                else
                {
                    builder.appendString(argString);
                }

                // The literal run resumes after the closing brace. The continue skips the
                // doubled-brace step below, which would otherwise drop one more character.
                leftovers = pos;
                continue;
            }
        }
        else if (ch == '}' && pos < format.length() && format.charAt(pos) == '}')
        {
            builder.appendSubstring(format, leftovers, pos-leftovers-1);
        }
        else
        {
            // A lone '}' is an error, while any other character just extends the pending literal
            // run.
            if (ch == '}')
            {
                throw new InvalidFormatException("Input string was not in a correct format.");
            }
            continue;
        }

        // doubled brace: the second one starts the next literal run
        leftovers = pos;
        pos++;
    }

    // Flushes the text after the last item or brace pair.
    if (leftovers < format.length())
    {
        builder.appendSubstring(format, leftovers, format.length()-leftovers);
    }

    return builder;
}

// Parses decimal digits starting at pos[0]; on success advances pos[0] and returns the value, otherwise -1.
private static int parseDigits(String format, int[] pos)
{
    int number = 0;
    int i = pos[0];

    int length = format.length();
    for (; i < length; i++)
    {
        char ch = format.charAt(i);
        if (ch < '0' || '9' < ch)
        {
            break;
        }
        number = number * 10 + ch - '0';
    }

    // No digits is an error. Digits that run to the end of the format are also rejected, because a
    // valid item needs at least a '}' after them.
    if (i == pos[0] || i == length)
    {
        return -1;
    }

    pos[0] = i;

    return number;
}

/**
 * Compares two strings with ordinal comparison. A null string is
 * lesser than any non-null string.
 *
 * @param strA First string.
 * @param strB Second string.
 *
 * @return less than zero, zero or greater than zero as for {@link String#compareTo}.
 */
public static int compareOrdinal(String strA, String strB)
{
    // Null sorts before any non-null string, and two nulls are equal.
    if (strA == null && strB == null) return 0;
    else if (strB == null) return 1;
    else if (strA == null) return -1;
    else
    {
        // compareTo orders by UTF-16 code unit without any culture rules.
        return strA.compareTo(strB);
    }
}

/**
 * Compares two substring represented using start index and length with
 * ordinal comparison.
 *
 * @param strA First string object.
 * @param indexA Start of comparison in first string.
 * @param strB Second string object.
 * @param indexB Start of comparison in second string.
 * @param count maximum number of characters to compare.
 * @return less than zero, zero or greater than zero as for {@link String#compareTo}.
 */
public static int compareOrdinalRange(String strA, int indexA, String strB, int indexB, int count)
{
    if (indexA > strA.length() ||
        indexB > strB.length() ||
        indexA < 0 ||
        indexB < 0 ||
        count < 0)
    {
        throw new ArgumentRangeException();
    }

    // The end is clamped to the string length. For example strA "hello", indexA 3 and count 10
    // compare "lo".
    int lengthStrA = Math.min(indexA+count, strA.length());
    int lengthStrB = Math.min(indexB+count, strB.length());

    String compareA = strA.substring(indexA, lengthStrA);
    String compareB = strB.substring(indexB, lengthStrB);

    return compareA.compareTo(compareB);
}

/**
 * Compares two strings and returns an integer that indicates
 * their relative position in the sort order. The comparison
 * depends on the comparison type parameter.
 *
 * @param strA The first string to compare.
 * @param strB The second string to compare.
 * @param comparisonType The comparison type.
 *
 * @return A signed integer that indicates the relative
 * values of the two strings.
 */
public static int compareTo2(String strA, String strB, short comparisonType)
{
    switch (comparisonType)
    {
    case 0:
        return compareCulture(strA, strB, false, ConfigSource.current());

    case 1:
        return compareCulture(strA, strB, true, ConfigSource.current());

    case 2:
        return compareCulture(strA, strB, false, ConfigSource.invariant());

    case 3:
        return compareCulture(strA, strB, true, ConfigSource.invariant());

    case 4:
        return compareOrdinal(strA, strB);

    case 5:
        return strA.compareToIgnoreCase(strB);

    default:
        String msg = StringUtil.formatString("Invalid value '{0}' for StringComparison", comparisonType);
        throw new ArgumentRangeException(msg + "\r\nParameter name: comparisonType");
    }
}

/**
 * Case-sensitive string substitution of instances of a substring in a line or string.
 *
 * @param str original string.
 * @param oldValue The existing string to search for.
 * @param replacement the string to replace with; null removes the matches.
 */
public static String replace(String str, String oldValue, String replacement)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (oldValue == null)
    {
        throw new ArgumentNullException("oldValue");
    }

    // An empty oldValue is rejected here, before the empty-str shortcut, so it throws even for an
    // empty str.
    if (oldValue.length() == 0)
    {
        throw new ArgumentRangeException("oldValue is the empty string.");
    }

    if (str.length() == 0) return str;

    // A null replacement removes every match.
    replacement = (replacement == null) ? EMPTY : replacement;

    return str.replace(oldValue, replacement);
}

/**
 * Retrieves <i>length</i> characters starting at
 * the zero based index <i>startIndex</i>.
 *
 * @param str original string.
 * @param startIndex character position to start.
 * @param length  Total number of characters to take.
 *
 * @return the substring.
 */
public static String substring(String str, int startIndex, int length)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (length < 0)
    {
        throw new ArgumentOutOfRangeException("length", "Cannot be negative.");
    }

    if (startIndex < 0)
    {
        throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative.");
    }

    if (startIndex > str.length())
    {
        throw new ArgumentOutOfRangeException("startIndex", "Cannot exceed length of string.");
    }

    // This is written as a subtraction to avoid int overflow; the full-range case below returns
    // the same instance.
    if (startIndex > (str.length() - length))
    {
        throw new ArgumentOutOfRangeException("length", "startIndex + length cannot exceed length of string.");
    }

    if (startIndex == 0 && length == str.length())
    {
        return str;
    }
    else
    {
        return str.substring(startIndex, startIndex + length);
    }
}

/**
 * Returns a subString of <i>str</i>. The characters are counted from
 * <i>startIndex</i> to the end of the origin string.
 *
 * @param str the subString is part of.
 * @param startIndex the 0-based index to start.
 *
 * @return the substring remaining.
 */
public static String substringFrom(String str, int startIndex)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    // startIndex 0 returns before the range check; startIndex equal to the length gives "".
    if (startIndex == 0) return str;

    if (startIndex < 0 || startIndex > str.length())
    {
        throw new ArgumentOutOfRangeException("startIndex");
    }

    return str.substring(startIndex);
}

/**
 * Inserts a string at the given position.
 *
 * @param str original string.
 * @param startIndex the insertion position.
 * @param value the string to insert.
 *
 * @return the resulting string.
 */
public static String insert(String str, int startIndex, String value)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (value == null)
    {
        throw new ArgumentNullException("value");
    }

    if (startIndex < 0 || startIndex > str.length())
    {
        throw new ArgumentOutOfRangeException("startIndex",
            "Cannot be negative and must be less than or equal to length of string.");
    }

    // These shortcuts return one of the inputs itself rather than a new string.
    if (value.length() == 0)
    {
        return str;
    }

    if (str.length() == 0)
    {
        return value;
    }

    return new StringBuilder(str).insert(startIndex, value).toString();
}

/**
 * Returns the index of the set of characters to seek in an array of chars.
 *
 * @param str the string that might include any of the characters
 * @param anyOf A character array containing one or more characters to seek.
 *
 * @return the index of the first occurrence of any character in {@code anyOf},
 * or -1 if no found.
 */
public static int indexOfAny(String str, char[] anyOf)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (anyOf == null)
    {
        throw new ArgumentNullException();
    }

    if (str.length() == 0)
    {
        return -1;
    }

    return indexOfAnyFromStart(str, anyOf, 0);
}

/**
 * Returns the index of the set of characters to seek in an array of chars, starting from the specified character position
 * of this string and ending at the last character position of this string.
 *
 * @param str the string to be examined.
 * @param anyOf A character array containing one or more characters to seek.
 * @param startIndex the search starting position.
 *
 * @return the smallest index  of the any of characters in anyOf array in this string. If none of the characters in anyOf array
 * occur in this instance, this property returns -1.
 */
public static int indexOfAnyFromStart(String str, char[] anyOf, int startIndex)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (anyOf == null)
    {
        throw new ArgumentNullException();
    }

    if (startIndex < 0 || startIndex > str.length())
    {
        throw new ArgumentOutOfRangeException();
    }

    // An empty anyOf matches nothing; startIndex beyond the length was already rejected above.
    if (isNullOrEmpty(str) || anyOf.length == 0 || startIndex > str.length())
    {
        return -1;
    }

    // The count is the rest of the string from startIndex.
    return indexOfAnyFrom(str, anyOf, startIndex, str.length() - startIndex);
}

/**
 * Returns the index of the first instance of any character listed
 * in the anyOf array. The search starts at the <i>startIndex</i>th character.
 *
 * @param str the string that might include any of the characters
 * @param anyOf A character array containing one or more characters to seek.
 * @param startIndex the search starting index.
 * @param count The count of characters to seek in the <i>str</i>.
 *
 * @return the index of the first occurrence of any character in <i>anyOf</i>,
 * or -1 if no found.
 */
public static int indexOfAnyFrom(String str, char[] anyOf, int startIndex, int count)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (anyOf == null)
    {
        throw new ArgumentNullException();
    }

    if (startIndex < 0 || startIndex > str.length())
    {
        throw new ArgumentOutOfRangeException();
    }

    if (count < 0 || startIndex > (str.length() - count))
    {
        throw new ArgumentOutOfRangeException("count",
            "Count cannot be negative, and startIndex + count" +
            " must be less than length of the string.");
    }

    int end = startIndex + count;

    int lastPos = end - 1;

    int strlen = anyOf.length;
    int lastStrLen = strlen - 1;

    for (int ix = startIndex; ix < end; ix++)
    {
        char ch = str.charAt(ix);
        for (int ax = 0; ax < strlen; ax++)
        {
            if (anyOf[ax] == ch)
            {
                // A high surrogate only matches when the following
                // character also matches the next entry of anyOf.

                if (ix >= lastPos || ax >= lastStrLen || !Character.isHighSurrogate(ch))
                {
                    return ix;
                }

                // If the pair does not match, the scan goes on with the remaining anyOf entries
                // and later positions.
                if (anyOf[ax+1] == str.charAt(ix+1))
                {
                    return ix;
                }
            }
        }
    }

    return -1;
}

/**
 * Returns the index of the last occurrence of any character listed
 * in the anyOf array.
 *
 * @param str the string that might include any of the characters
 * @param anyOf A character array containing one or more characters to seek.
 *
 * @return the index of the last occurrence of any character in <i>anyOf</i>,
 * or -1 if no found.
 */
public static int lastIndexOfAny(String str, char[] anyOf)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (anyOf == null)
    {
        throw new ArgumentNullException();
    }

    if (str.length() == 0)
    {
        return -1;
    }

    // The scan runs from the end, so the first hit is the last occurrence.
    for (int ix = str.length() - 1; ix >= 0; ix--)
    {
        for (int ax = 0; ax < anyOf.length; ax++)
        {
            if (str.charAt(ix) == anyOf[ax])
            {
                return ix;
            }
        }
    }

    return -1;
}

/**
 * Creates a string from a character array.
 *
 * @param value the characters.
 *
 * @return a string of the characters, or EMPTY if <i>value</i> is null.
 */
public static String fromCharsOrEmpty(char[] value)
{
    if (value == null) return EMPTY;

    return new String(value);
}

/**
 * Convert a string to uppercase according to the rules of the current culture.
 *
 * @param value A value that is to be converted to uppercase.
 *
 * @return The uppercase equivalent of the <i>value</i>.
 */
public static String toUpper(String value)
{
    if (value == null)
    {
        throw new NullReferenceException();
    }

    return toUpperWith(value, ConfigSource.current());
}

/**
 * Convert a string to uppercase according to the rules of a specified culture.
 *
 * @param value A value that is to be converted to uppercase.
 * @param cfxSource The configuration source (culture).
 *
 * @return The uppercase equivalent of the <i>value</i>.
 */
public static String toUpperWith(String value, ConfigSource cfxSource)
{
    if (value == null)
    {
        throw new NullReferenceException();
    }

    if (cfxSource == null)
    {
        throw new ArgumentNullException("culture");
    }

    // Case mapping may change the length. For example "ß" uppercases to "SS" under the Locale
    // rules.
    Locale locale = ConfigSource.toLocale(cfxSource);
    return value.toUpperCase(locale);
}

/**
 * Convert a string to uppercase according to the rules of invariant culture.
 *
 * @param value A value that is to be converted to uppercase.
 *
 * @return The uppercase equivalent of the <i>value</i>.
 */
public static String toUpperInvariant(String value)
{
    if (value == null)
    {
        throw new NullReferenceException();
    }

    return toUpperWith(value, ConfigSource.invariant());
}

/**
 * Convert a string to lowercase according to the rules of the current culture.
 *
 * @param value A value that is to be converted to lowercase.
 *
 * @return The lowercase equivalent of the <i>value</i>.
 */
public static String toLower(String value)
{
    if (value == null)
    {
        throw new NullReferenceException();
    }

    return toLowerWith(value, ConfigSource.current());
}

/**
 * Convert a string to lowercase according to the rules of a specified culture.
 *
 * @param value A value that is to be converted to lowercase.
 * @param cfxSource The configuration source (culture).
 *
 * @return The lowercase equivalent of the <i>value</i>.
 */
public static String toLowerWith(String value, ConfigSource cfxSource)
{
    if (value == null)
    {
        throw new NullReferenceException();
    }

    if (cfxSource == null)
    {
         throw new ArgumentNullException("culture");
    }

    return value.toLowerCase(ConfigSource.toLocale(cfxSource));
}

/**
 * Convert a string to lowercase according to the rules of invariant culture.
 *
 * @param value A value that is to be converted to lowercase.
 *
 * @return The lowercase equivalent of the <i>value</i>.
 */
public static String toLowerInvariant(String value)
{
    if (value == null)
    {
        throw new NullReferenceException();
    }

    return toLowerWith(value, ConfigSource.invariant());
}

/**
 * Removes one or more instances of set of characters starting from
 * leading and trailing end of the current string.
 *
 * @param str the string that contains the character.
 * @param trimChars The character collection that should be trimmed from the string;
 * whitespace is trimmed when null or empty.
 *
 * @return String with characters removed from the current instance using the characters
 * in {@code trimChars}.
 */
public static String trimChars(String str, char... trimChars)
{
    if (str  == null)
    {
        throw new NullReferenceException();
    }

    // trim calls back with WHITESPACE_CHARS, which is non-empty, so this delegation does not
    // recurse again.
    if (trimChars == null || trimChars.length == 0) return trim(str);

    if (str.length() == 0)
    {
        return EMPTY;
    }

    int end = str.length();

    int ix = 0;

    while (ix < end)
    {
        if (! containsChar(trimChars, str.charAt(ix))) break;
        ix++;
    }

    // Bounding by ix means an all-trimmed string ends with ix == end and yields an empty result.
    // For example "xxaxx" trimmed of 'x' gives ix 2 and end 3, so the result is "a".
    while (ix < end)
    {
        if (! containsChar(trimChars, str.charAt(end - 1))) break;
        end--;
    }

    // if nothing is trimmed then avoid substring
    return (ix > 0 || end < str.length())
        ? str.substring(ix, end)
        : str;
}

/**
 * Removes one or more instances of set of characters starting from
 * trailing end of the current string.
 *
 * @param str the string that contains the character.
 * @param suchChars The character collection that should be trimmed from the string;
 * whitespace is trimmed when null or empty.
 *
 * @return String with characters removed from the current instance using the characters
 * in {@code suchChars}.
 */
public static String trimEnd(String str, char... suchChars)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (str.length() == 0)
    {
        return EMPTY;
    }

    int end = str.length();

    if (suchChars == null || suchChars.length == 0)
    {
        // Scanning backward yields the last non-whitespace index, or -1 when all of str is
        // whitespace, and the +1 turns it into an exclusive end. For example "ab  " gives 1 + 1 =
        // 2, so the result is "ab".
        end = scanWhitespace(str, str.length() - 1, -1, -1) + 1;
    }
    else
    {
        while (end > 0)
        {
            if (! containsChar(suchChars, str.charAt(end - 1))) break;
            end--;
        }
    }

    return end < str.length() ? str.substring(0, end) : str;
}

/**
 * Removes one or more instances of set of characters starting from
 * leading end of the current string.
 *
 * @param str the string that contains the character.
 * @param suchChars The character collection that should be trimmed from the string;
 * whitespace is trimmed when null or empty.
 *
 * @return String with characters removed from the current instance using the characters
 * in {@code suchChars}.
 */
public static String trimStart(String str, char... suchChars)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (str.length() == 0)
    {
        return EMPTY;
    }

    int end = str.length();
    int start = 0;

    if (suchChars == null || suchChars.length == 0)
    {
        // The scan returns the first non-whitespace index, or the length when all of str is
        // whitespace, which makes the substring empty.
        start = scanWhitespace(str, 0, str.length(), 1);
    }
    else
    {
        while (start < end)
        {
            if (! containsChar(suchChars, str.charAt(start))) break;
            start++;
        }
    }

    return start > 0 ? str.substring(start) : str;
}

/**
 * Removes one or more instances of whitespace starting from the leading and
 * trailing end of the current string.
 *
 * @param str the string that contains the characters.
 *
 * @return String with characters removed from the current instance using the characters
 * in {@code WHITESPACE_CHARS}.
 */
public static String trim(String str)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    return trimChars(str, WHITESPACE_CHARS);
}

// Steps from start towards end and returns the first index holding a non-whitespace character, or end.
private static int scanWhitespace(String str, int start, int end, int step)
{
    // The loop ends only on equality, so end must be reachable from start in steps of step.
    for (; start != end; start += step)
    {
        char ch1 = str.charAt(start);

        // Below this value only the space and the control characters 9 to 13 count as whitespace.
        if (ch1 < '\u0085')
        {
            if (ch1 != ' ' && (ch1 < 0x0009 || ch1 > 0x000d))
            {
                return start;
            }
        }
        else if (ch1 != '\u00a0' && ch1 != '\uFEFF' && ch1 != '\u3000'
            && ch1 != '\u0085' && ch1 != '\u1680' && ch1 != '\u2028' && ch1 != '\u2029' && (ch1 < '\u2000' || ch1 > '\u200B'))
        {
            // it's not a whitespace character
            return start;
        }
    }

    return start;
}

/**
 * Checks whether an array contains a specific character.
 *
 * @param containChars the characters to look in.
 * @param testChar character that should be found.
 *
 * @return <b>true</b> if the character is in the array,
 * otherwise <b>false</b>.
 */
private static boolean containsChar(char[] containChars, char testChar)
{
    for (int ix = 0; ix < containChars.length; ix++)
    {
        if (containChars[ix]==testChar)
        {
            return true;
        }
    }

    return false;
}

/**
 * Splits a string into a {@code String} substring array at every
 * occurrence of a character.
 *
 * @param str the string to be split.
 * @param delimType the delimiter character.
 *
 * @return An array whose elements contain the substrings in {@code str}
 * that are delimited by {@code delimType}.
 */
public static String[] splitChar(String str, char delimType)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    // There is at most one delimiter per character, so the string length is enough for the index
    // array.
    int[] indices = new int[str.length()];
    int counter = 0;

    for (int ix = 0, len = str.length(); ix < len; ix++)
    {
        if (str.charAt(ix) == delimType)
        {
            indices[counter++] = ix;
        }
    }

    // n delimiters give n + 1 pieces, with empties kept. For example "a,,b" gives "a", "" and "b",
    // and a trailing delimiter gives a trailing "".
    String [] strArray = new String[counter+1];

    if (counter == 0)
    {
        strArray[0] = str;
        return strArray;
    }

    int pos = 0;
    int start = 0;

    for (int ix = 0, len = counter; ix < len; pos ++, ix++)
    {
        int index = indices[ix];
        strArray[pos] = str.substring(start, index);
        start = index+1;
    }

    strArray[pos] = str.substring(start, str.length());

    return strArray;
}

/**
 * Splits a string at any of the given characters; whitespace is used
 * when no characters are given.
 *
 * @param str the string subject to be split.
 * @param delimiters The characters that delimit the substrings in this string
 *
 * @return  An array whose elements contain the substrings in {@code str}
 * that are delimited by one or more characters in {@code delimiters}.
 */
public static String[] splitChars(String str, char... delimiters)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    // The count is unlimited and empty entries are kept; null or empty delimiters split on
    // whitespace.
    int count = Integer.MAX_VALUE;
    int option = 0;

    return splitWith(str, delimiters, count, option);
}

/**
 * Splits a string into a maximum count of substrings.
 *
 * @param str the string to split.
 * @param delimiter array of characters.
 * @param count The maximum number of substrings to return.
 *
 * @return An array whose elements contain the substrings in {@code str}
 * that are delimited by one or more characters in {@code delimiter}.
 */
public static String[] splitCount(String str, char[] delimiter, int count)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    int option = 0;

    return splitWith(str, delimiter, count, option);
}

/**
 * Splits a string by specified string delimiters.
 *
 * @param str The string to split.
 * @param delimiters array of string delimiters.
 * @param options 0 to keep empty entries, 1 to remove them.
 *
 * @return Array of the substrings.
 */
public static String[] splitLimit(String str, String[] delimiters, int options)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    return splitWithOptions(str, delimiters, Integer.MAX_VALUE, options);
}

/**
 * Splits a string into substrings based on character delimiters.
 *
 * @param str the string to be split.
 * @param delimiters The characters that delimit the given string.
 * @param count The max of substrings to extract.
 * @param option 0 to keep empty entries, 1 to remove them.
 *
 * @return A String array that contains the underlying substrings in this string
 * delimited by the input parameter delimiter.
 */
public static String[] splitWith(String str, char[] delimiters, int count, int option)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (count < 0)
    {
        throw new ArgumentOutOfRangeException("count", "Count cannot be less than zero.");
    }

    if (option != 0 && option != 1)
    {
        throw new ArgumentRangeException(concatObjects("Illegal enum value: ", Integer.valueOf(option), "."));
    }

    // This runs before the count check, so an empty str with removeEmpty yields no entries even
    // when count is 1.
    if (str.length() == 0 && ((option & 1) != 0))
    {
        return new String[0];
    }

    // A count of 0 yields no entries, and a count of 1 returns str unsplit.
    if (count <= 1)
    {
        if (count == 0)
        {
            return new String[0];
        }
        else
        {
            return new String[] { str };
        }
    }

    boolean removeEmpty = ((option & 1) != 0);

    return splitCore(str, delimiters, count, removeEmpty);
}

/**
 * Splits a string into substrings based on string delimiters, matched
 * ordinally.
 *
 * @param str the string subject to be split.
 * @param delimiters The strings that delimit the given string.
 * @param count The max of substrings to extract.
 * @param option 0 to keep empty entries, 1 to remove them.
 *
 * @return A String array that contains the underlying substrings in this string
 * delimited by the input parameter delimiter.
 */
public static String[] splitWithOptions(String str, String[] delimiters,
                                    int count, int option)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (count < 0)
    {
        throw new ArgumentOutOfRangeException("count", "Count cannot be less than zero.");
    }

    if (option != 0 && option != 1)
    {
        throw new ArgumentRangeException(concatObjects("Illegal enum value: ", Integer.valueOf(option), "."));
    }

    if (count <= 1)
    {
        if (count == 0)
        {
            return new String[0];
        }
        else
        {
            return new String[] { str };
        }
    }

    boolean removeEmpty = ((option & 1) != 0);

    // Without string delimiters this falls back to splitting on whitespace characters.
    if (delimiters == null || delimiters.length == 0)
    {
        return splitCore(str, null, count, removeEmpty);
    }

    if (str.length() == 0 && removeEmpty)
    {
        return new String[0];
    }

    GenericList<String> cList = new GenericList<String>();
    int segmentsProcessed = 0;
    int pos = 0;

    while (pos < str.length())
    {
        int sCompare = Integer.MAX_VALUE;
        int customCompare = -1;
        int found = 0;

        // find the nearest delimiter
        for (int ix = 0, len = delimiters.length; ix < len; ix++)
        {
            String delim = delimiters[ix];
            // Null and empty delimiters are skipped; an empty delimiter would match at pos every
            // time and never advance.
            if (delim == null || delim.length() == 0)
            {
                continue;
            }
            // Case 4 is the ordinal search, so delimiters match exactly regardless of culture.
            found = indexOfComparison(str, delim, pos, str.length() - pos, (short) 4);
            // The strict comparison keeps the earlier array entry on a tie. With delimiters {"a",
            // "ab"} both matching at the same place, "a" wins.
            if (found >= 0 && found < sCompare)
            {
                sCompare = found;
                customCompare = ix;
            }
        }

        if (customCompare == -1)
        {
            break;
        }

        // With removeEmpty, an empty segment between adjacent delimiters is not stored, but its
        // delimiter is still consumed.
        if (sCompare != pos || !removeEmpty)
        {
            // the last slot is kept for the remainder
            if (cList.size() == count-1) break;

            // After the break above, pos still points at the start of this segment, so the
            // remainder keeps this delimiter. For example "a,b,c" with "," and count 2 gives "a"
            // and "b,c".
            cList.append(substring(str, pos, sCompare - pos));
        }

        pos = sCompare + delimiters[customCompare].length();

        segmentsProcessed++;
    }

    // No delimiter occurs anywhere, so the whole input is the only entry, even when it is empty.
    if (segmentsProcessed == 0) return new String[] { str };

    if (removeEmpty)
    {
        // The input held only delimiters, so with removeEmpty nothing survives.
        if (segmentsProcessed != 0 && pos == str.length() && cList.size() == 0)
        {
            return new String[0];
        }
    }

    // When keeping empties, a trailing delimiter yields a trailing empty entry. For example "a,b,"
    // gives "a", "b" and "".
    if (! removeEmpty || pos != str.length())
    {
        cList.append(substringFrom(str, pos));
    }

    return (String[]) cList.toArray(new String[0]);
}

// Splits at any of the delimiter characters (whitespace when none are given). When empty entries are
// removed and a single remaining entry still holds delimiters, that entry is split again.
private static String[] splitCore(String subject, char[] delimiters,
                                  int count, boolean removeEmpty)
{
    int catenateLen;
    String[] shrinkStrArray;
    int index;

    while (true)
    {
        // With no delimiters given, the WHITESPACE_CHARS set is used.
        if (delimiters == null || delimiters.length == 0)
        {
            delimiters = WHITESPACE_CHARS;
        }

        // collect the delimiter positions
        int[] tempCounter = new int[subject.length()];
        int counter = 0;

        for (int ix = 0; ix < subject.length(); ix++)
        {
            for (int ax = 0; ax < delimiters.length; ax++)
            {
                // The break records each position at most once even if it appears twice in
                // delimiters, which keeps counter no larger than the subject length.
                if (subject.charAt(ix) == delimiters[ax])
                {
                    tempCounter[counter] = ix;
                    counter++;
                    break;
                }
            }
        }

        // the subject consists of delimiters only
        if (counter == subject.length() && removeEmpty)
        {
            return new String[0];
        }

        int maxIx;

        // maxIx is the number of delimiter positions actually used; count caps it.
        if (count == Integer.MAX_VALUE || count >= counter)
        {
            maxIx = counter;
        }
        else
        {
            maxIx = count;
        }

        String[] strArray = new String[maxIx+1];

        if (counter == 0)
        {
            strArray[0] = subject;
            return strArray;
        }

        int end = 0;

        int strArrayLen = 0;

        // The loop stops one short of count so that the last slot can hold the unsplit remainder.
        for (int ix = 0; ix < maxIx && (count == Integer.MAX_VALUE || ix < count - 1); ix++)
        {
            int matchPos = tempCounter[ix];
            String value = subject.substring(end, matchPos);

            if (!value.equals(EMPTY) || !removeEmpty)
            {
                strArray[strArrayLen++] = value;
            }

            end = matchPos+1;
        }

        String value = subject.substring(end, subject.length());

        if (!removeEmpty || !value.equals(EMPTY))
        {
            if (value.length() > 0)
            {
                // drop delimiters leading the remainder
                while (indexOfAny(value, delimiters) == 0)
                {
                    value = substringFrom(value, 1);
                }
            }

            strArray[strArrayLen] = value;
        }

        if (maxIx+1 > count
            && !removeEmpty)
        {
            String[] limitedArray = new String[count];
            Group.copy(Group.wrap(strArray), 0,
                                    Group.wrap(limitedArray),
                                    0, count);
            return limitedArray;
        }

        if (! removeEmpty) return strArray;

        // keep only the non-empty entries

        int[] validMatchPos = new int[maxIx+1];
        catenateLen = 0;
        int iz = 0;

        for (int ix = 0, count2 = maxIx+1; ix < count2; iz++, ix++)
        {
            String value2 = strArray[ix];
            if (value2 != null && !value2.equals(EMPTY))
            {
                validMatchPos[catenateLen++] = iz;
            }
        }

        if (catenateLen <= 0) return new String[0];

        shrinkStrArray = new String[catenateLen];

        for (int ix = 0, count2 = catenateLen; ix < count2; ix++)
        {
            shrinkStrArray[ix] = strArray[validMatchPos[ix]];
        }

        if (catenateLen >= count)
        {
            return shrinkStrArray;
        }

        index = catenateLen-1;

        // If the last surviving entry holds no delimiters, no further splitting is needed.
        if (indexOfAny(shrinkStrArray[index], delimiters) == -1)
        {
            return shrinkStrArray;
        }

        if (catenateLen != 1)
        {
            break;
        }

        // split the single remaining entry again
        subject = shrinkStrArray[index];
    }

    String[] innerSplitCore = splitCore(shrinkStrArray[index], delimiters, count - index, removeEmpty);
    shrinkStrArray = Arrays.copyOf(shrinkStrArray, index + innerSplitCore.length);

    for (int ix = 0, len = innerSplitCore.length; ix < len; ix++)
    {
        shrinkStrArray[index+ix] = innerSplitCore[ix];
    }

    return shrinkStrArray;
}

/**
 * Returns a new string in which a specified number
 * of characters in the current instance beginning at a specified
 * position have been deleted.
 *
 * @param str original string.
 * @param startIndex starting index (0-based) of character to be
 * removed.
 * @param totalChar The number of characters to remove.
 */
public static String remove(String str, int startIndex, int totalChar)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    if (startIndex < 0)
    {
        throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative.");
    }

    if (totalChar < 0)
    {
        throw new ArgumentOutOfRangeException("count", "Cannot be negative.");
    }

    // This is written as a subtraction to avoid int overflow; delete takes an exclusive end.
    if (startIndex > (str.length() - totalChar))
    {
        throw new ArgumentOutOfRangeException("count", "startIndex + count > this.length");
    }

    StringBuilder builder = new StringBuilder(str);

    builder.delete(startIndex, startIndex+totalChar);

    return builder.toString();
}

/**
 * Null-safe, case-sensitive equality test of two strings.
 *
 * @param str1 the string to compare.
 * @param str2 the string to compare.
 *
 * @return <b>true</b> if both are null or both are equal, otherwise <b>false</b>.
 */
public static boolean sameValue(String str1, String str2)
{
    if (str1 == null && str2 == null)
    {
        return true;
    }

    if ((str1 == null && str2 != null)
        || str1 != null && str2 == null)
    {
        return false;
    }

    return str1.equals(str2);
}

/**
 * Null-safe equality test of two strings using the given comparison type.
 *
 * @param str1 the string to compare.
 * @param str2 the string to compare.
 * @param stringComaparison The comparison type.
 *
 * @return <b>true</b> if both are null or both compare equal, otherwise <b>false</b>.
 */
public static boolean equalsComparison(String str1, String str2, short stringComaparison)
{
    // Two nulls are equal whatever the comparison type, so the type is validated only when both
    // strings are non-null.
    if (str1 == null && str2 == null)
    {
        return true;
    }

    if ((str1 == null && str2 != null)
        || str1 != null && str2 == null)
    {
        return false;
    }

    return (0 == compareTo2(str1, str2, stringComaparison));
}

/**
 * Null-safe equality test of a string and an object.
 *
 * @param str1 the string to compare.
 * @param str2 the object to compare.
 *
 * @return <b>true</b> if both are null or the string equals the object, otherwise <b>false</b>.
 */
public static boolean equalsNullSafe(String str1, Object str2)
{
    if (str1 == null && str2 == null)
    {
        return true;
    }

    if (! (str1 == null || str2 == null))
    {
        // String.equals is true only for a String argument, so any other object type gives false.
        if (str1.equals(str2))
        {
            return true;
        }
    }

    return false;
}

/**
 * Copy a {@link String} object.
 *
 * @param value {@link String} object.
 *
 * @return copy of {@link String} object.
 */
public static String copy(String value)
{
    if (value == null)
    {
        throw new ArgumentNullException("str");
    }

    int length = value.length();
    // Building through new always yields a distinct instance, even for an empty value.
    String cloned = new String(value.toCharArray(), 0, length);

    return cloned;
}

/**
 * Case-sensitive substitution of all instances of a character by another character.
 *
 * @param str original string.
 * @param oldChar The existing character to search for.
 * @param newChar the character to replace with.
 */
public static String replaceChar(String str, char oldChar, char newChar)
{
    if (str == null)
    {
        throw new NullReferenceException();
    }

    return str.replace(oldChar, newChar);
}

/**
 * Joins strings using a specific separator in between to create a single string.
 *
 * @param separator The literal string to insert in between each string;
 * null is treated as empty.
 * @param stringSetAry The strings to join together; null elements contribute nothing.
 *
 * @return the values of stringSetAry joined together, separated by the
 * separator string.
 */
public static String join(String separator, String[] stringSetAry)
{
    if (stringSetAry == null)
    {
        throw new ArgumentNullException("value");
    }

    separator = (separator == null) ? "" : separator;

    // The flag puts the separator before every element except the first. Null elements still get
    // separators, so "a", null and "b" joined with "," give "a,,b".
    boolean joined = true;
    StringBuilder builder = new StringBuilder();

    for (String strValue : stringSetAry)
    {
        if (joined)
        {
            joined = false;
        }
        else
        {
            builder.append(separator);
        }
        if (strValue != null) builder.append(strValue);
    }

    return builder.toString();
}

/**
 * Concatenates <i>count</i> elements of an array starting at <i>startIndex</i>, using the
 * specified separator between each element.
 *
 * @param separator The string to insert in between each value element; null is treated as empty.
 * @param value An array that contains the elements to concatenate; null elements are treated as empty.
 * @param startIndex The first index to start building the joined string.
 * @param count The number of elements in value to concatenate.
 *
 * @return A string that consists of the count of elements, starting at index specified by <b>startIndex</b>, of
 * the value array interspersed with the value of <b>separator</b>.
 */
public static String joinRange(String separator, String[] value, int startIndex, int count)
{
    if (value == null)
    {
        throw new ArgumentNullException("value");
    }

    if (startIndex < 0)
    {
        throw new ArgumentOutOfRangeException("startIndex", "< 0");
    }

    if (count < 0)
    {
        throw new ArgumentOutOfRangeException("count", "< 0");
    }

    // This is written as a subtraction to avoid int overflow.
    if (startIndex > value.length - count)
    {
        throw new ArgumentOutOfRangeException("startIndex", "startIndex + count > value.length");
    }

    // A startIndex equal to the length passes the checks only with count 0, so the result is
    // empty.
    if (startIndex == value.length) return EMPTY;

    if (separator == null) separator = EMPTY;

    boolean joined = true;
    String output = EMPTY;

    String nextString;

    for (int ix = startIndex, len = startIndex + count; ix < len; ix++)
    {
        nextString = value[ix];
        // Null elements are treated as empty, so their separators are still emitted.
        if (nextString == null) nextString = EMPTY;

        if (joined)
        {
            output = copy(nextString);
            joined = false;
        }
        else
        {
            output = concatStrings(output, separator, nextString);
        }
    }

    return output;
}

}
