/*
 * Holds a codec profile as a flat set of public mutable fields: integer sizes and offsets, int
 * arrays and descriptive strings. With no constructor or methods, every field keeps Java's default
 * of zero or null until a caller assigns it.
 */
package app.codec.profile;

public final class CodecProfile {
    public int mode;
    public int minLength;
    public int maxLength;
    public int labelLength;
    public int titleLength;
    public int groupOffset;
    public int groupCount;
    public int[] groupSizes;
    public int[] codeWidths;
    public int[] flagBits;
    public int variant;
    public int currencyNegativePattern;
    public String name;
    public String prefix;
    public String suffix;
    public String delimiter;
    public String separator;
    public String padding;
    public String title;
    public String label;
    public String version;
    public String description;
    public String author;
    public String copyright;
    public String url;
    public String comment;
    public String[] aliases;
}
