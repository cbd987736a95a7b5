package app.io.stream;

import app.bytes.util.InvalidFormatException;
import app.file.stream.AsyncStream;

/**
 * Character and byte helpers of the PDF lexer and writer (PDF white space and delimiters, hex and
 * octal escapes, byte strings held one byte per char) and the standard 14 font names.
 */
public final class FontTableReader {
    /**
     * The standard 14 font names; a name's index is the font index resolveFontIndex reports.
     */
    private static final String[] STANDARD_FONTS = {
            "Times-Roman", "Helvetica", "Courier", "Symbol",
            "Times-Bold", "Helvetica-Bold", "Courier-Bold", "ZapfDingbats",
            "Times-Italic", "Helvetica-Oblique", "Courier-Oblique",
            "Times-BoldItalic", "Helvetica-BoldOblique", "Courier-BoldOblique"};

    /**
     * Other names of the standard fonts, with the index of the font each stands for.
     */
    private static final String[] ALTERNATE_NAMES = {
            "TimesNewRoman", "Arial", "CourierNew", "",
            "TimesNewRoman,Bold", "Arial,Bold", "CourierNew,Bold", "",
            "TimesNewRoman,Italic", "Arial,Italic", "CourierNew,Italic",
            "TimesNewRoman,BoldItalic", "Arial,BoldItalic", "CourierNew,BoldItalic"};

    /**
     * Widths and heights in points of the ISO A sizes A0 to A6.
     */
    private static final double[][] PAPER_SIZES = {
            {2384, 3370}, {1684, 2384}, {1191, 1684}, {842, 1191}, {595, 842}, {420, 595}, {298, 420}};

    private FontTableReader() {
    }

    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\n' || c == '\r' || c == '\t' || c == '\f' || c == '\0';
    }

    public static boolean isDelimiter(char c) {
        return c == '(' || c == ')' || c == '<' || c == '>' || c == '[' || c == ']' || c == '{' || c == '}'
                || c == '/' || c == '%';
    }

    /**
     * Whether c ends a token: white space or a delimiter (TokenReader.readToken stops at such a
     * char, and at no other).
     */
    public static boolean isRegularChar(char c) {
        return isWhitespace(c) || isDelimiter(c);
    }

    /**
     * Whether c continues the keyword read so far.
     */
    public static boolean isKeywordPart(String keyword, char c) {
        return !isRegularChar(c);
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isHexDigit(char c) {
        return isDigit(c) || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }

    /**
     * Whether the text is a non-empty run of chars that do not end a token.
     */
    public static boolean isIdentifier(String text) {
        if (isNullOrEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (isRegularChar(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }

    /**
     * Whether the bytes, one char each, contain the text.
     */
    public static boolean containsText(byte[] bytes, String text) {
        return toText(bytes).contains(text);
    }

    public static boolean startsWith(byte[] bytes, String text) {
        if (bytes == null || bytes.length < text.length()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if ((char) (bytes[i] & 0xFF) != text.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public static boolean matchesPrefix(byte[] bytes, String prefix) {
        return startsWith(bytes, prefix);
    }

    /**
     * Whether the bytes begin with the keyword as a whole token: it ends the bytes or is followed by
     * white space or a delimiter.
     */
    public static boolean matchesToken(byte[] bytes, String keyword) {
        return startsWith(bytes, keyword)
                && (bytes.length == keyword.length() || isRegularChar((char) (bytes[keyword.length()] & 0xFF)));
    }

    /**
     * The low byte of each char.
     */
    public static byte[] toBytes(String text) {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) text.charAt(i);
        }
        return bytes;
    }

    public static byte[] stringToBytes(String text) {
        return toBytes(text);
    }

    /**
     * One char for each byte, 0 to 255.
     */
    public static String toText(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (bytes[i] & 0xFF);
        }
        return new String(chars);
    }

    public static String bytesToString(byte[] bytes) {
        return toText(bytes);
    }

    /**
     * ASCII text of the bytes; a byte above 127 becomes '?'.
     */
    public static String toAsciiString(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = bytes[i] >= 0 ? (char) bytes[i] : '?';
        }
        return new String(chars);
    }

    /**
     * A copy of the bytes, ready to be turned into text by toText.
     */
    public static byte[] encodeBytes(byte[] bytes) {
        return bytes.clone();
    }

    public static String fromCharCode(int code) {
        return String.valueOf((char) code);
    }

    /**
     * The char's code in upper-case hex, padded with zeros to the given number of digits.
     */
    public static String toHexDigits(char c, int digits) {
        StringBuilder hex = new StringBuilder(Integer.toHexString(c).toUpperCase());
        while (hex.length() < digits) {
            hex.insert(0, '0');
        }
        return hex.toString();
    }

    /**
     * The two hex digits written after '#' in a name.
     */
    public static String toHexString(char c) {
        return toHexDigits(c, 2);
    }

    /**
     * The three octal digits written after '\' in a literal string.
     */
    public static String toOctal(char c) {
        String octal = Integer.toOctalString(c & 0xFF);
        while (octal.length() < 3) {
            octal = "0" + octal;
        }
        return octal;
    }

    public static char hexPairToChar(char high, char low) {
        return (char) (Character.digit(high, 16) * 16 + Character.digit(low, 16));
    }

    public static int parseOctal(String digits) {
        try {
            return Integer.parseInt(digits, 8);
        } catch (NumberFormatException e) {
            throw new InvalidFormatException(digits);
        }
    }

    /**
     * The char a literal string's backslash escape stands for.
     */
    public static char unescape(char c) {
        switch (c) {
            case 'n':
                return '\n';
            case 'r':
                return '\r';
            case 't':
                return '\t';
            case 'b':
                return '\b';
            case 'f':
                return '\f';
            default:
                return c;
        }
    }

    /**
     * Copies the whole source, from its start, into the destination, then rewinds both.
     */
    public static void transfer(AsyncStream source, AsyncStream destination) {
        source.seek(0L, 0);
        byte[] buffer = new byte[4096];
        int count;
        while ((count = source.readRaw(buffer, 0, buffer.length)) > 0) {
            destination.write(buffer, 0, count);
        }
        source.seek(0L, 0);
        destination.seek(0L, 0);
    }

    /**
     * Whether the name is one of the standard 14 fonts or another name of one.
     */
    public static boolean isSupportedName(String name) {
        return fontIndex(name) >= 0;
    }

    public static boolean isStandardFont(String name) {
        return isSupportedName(name);
    }

    public static boolean isCommonFontName(String name) {
        return isSupportedName(name);
    }

    /**
     * Puts the standard font's index (0 to 13) into index[0] and returns true; for any other name
     * leaves index[0] as it is and returns false.
     */
    public static boolean resolveFontIndex(String name, int[] index) {
        int found = fontIndex(name);
        if (found < 0) {
            return false;
        }
        index[0] = found;
        return true;
    }

    /**
     * Puts the width and height of the A size (0 for A0 to 6 for A6) into width[0] and height[0].
     */
    public static void fillPaperDimensions(int size, double[] width, double[] height) {
        if (size >= 0 && size < PAPER_SIZES.length) {
            width[0] = PAPER_SIZES[size][0];
            height[0] = PAPER_SIZES[size][1];
        }
    }

    private static int fontIndex(String name) {
        if (name == null) {
            return -1;
        }
        for (int i = 0; i < STANDARD_FONTS.length; i++) {
            if (STANDARD_FONTS[i].equals(name) || (ALTERNATE_NAMES[i].length() > 0 && ALTERNATE_NAMES[i].equals(name))) {
                return i;
            }
        }
        return -1;
    }
}
