/*
 * Groups a codec's named string tables as public mutable fields, among them a HashMap from
 * Character to String arrays and separate decode and encode string arrays. With no constructor or
 * methods, all fields, the map included, stay null or zero until a caller fills them.
 */
package app.codec.profile;

import java.util.HashMap;

public final class CodecTables {
    public String name;
    public String alphabet;
    public String[] comment;
    public String mode;
    public String[] groups;
    public String[] delimiters;
    public String pattern;
    public String vendor;
    public String url;
    public String charset;
    public String revision;
    public String[] variants;
    public String[] aliases;
    public String[] synonyms;
    public String marker;
    public String replacement;
    public String fallback;
    public String prefixName;
    public String suffixName;
    public String alphabetName;
    public HashMap<Character, String[]> lookup;
    public String[] ligatures;
    public String[] abbreviatedDayNames;
    public String[] decodeTable;
    public String[] encodeTable;
    public int tableCount;
    public int tableSize;
    public String[] ranges;
}
