/*
 * Holds one font face's identity: family and style name tables, the preferred family and style
 * strings derived from them, a face index, and the entries that locate the face data. The
 * constructors chain so that every path ends in one of two that set all fields. fromSource picks a
 * parser from a numeric kind.
 */
package font.parse;

import app.bytes.util.StringUtil;

public class FontInfo {
    private NameTable familyNames;
    private NameTable styleNames;
    private String family;
    private String style;
    private int faceIndex;
    private FontEntry[] entries;

    /**
     * Initializes a new instance of FontInfo.
     */
    FontInfo() {
    }

    /**
     * Initializes a new instance of FontInfo.
     */
    public FontInfo(int index, FontSource source) {
        this(index, new FontEntry(source));
    }

    /**
     * Initializes a new instance of FontInfo.
     */
    public FontInfo(int index, FontEntry entry) {
        this(index, new FontEntry[]{entry});
    }

    /**
     * Initializes a new instance of FontInfo.
     */
    public FontInfo(int index, FontEntry[] entryArray) {
        // Without names, both family and style become StringUtil.EMPTY, each wrapped in a one-name
        // NameTable.
        this(StringUtil.EMPTY, StringUtil.EMPTY, index, entryArray);
    }

    /**
     * Initializes a new instance of FontInfo.
     */
    public FontInfo(
        NameTable familyNameTable, NameTable styleNameTable,
        int index, FontEntry entry) {
        this(familyNameTable, styleNameTable, index, new FontEntry[]{entry});
    }

    /**
     * Initializes a new instance of FontInfo.
     */
    public FontInfo(
        NameTable familyNameTable, NameTable styleNameTable,
        int index, FontEntry[] entryArray) {
        familyNames = familyNameTable;
        styleNames = styleNameTable;
        // The plain strings are taken from each table's preferred name at construction, so names
        // added to the tables later do not change them.
        family = familyNameTable.getPreferredName();
        style = styleNameTable.getPreferredName();
        faceIndex = index;
        entries = entryArray;
    }

    /**
     * Initializes a new instance of FontInfo.
     */
    public FontInfo(String familyName, String styleName, int index,
                    FontEntry entry) {
        this(familyName, styleName, index, new FontEntry[]{entry});
    }

    /**
     * Initializes a new instance of FontInfo.
     */
    public FontInfo(String familyName, String styleName, int index,
                    FontEntry[] entryArray) {
        // A single string becomes a table holding that name under language 0x0409, and the same
        // string is kept as the preferred value.
        familyNames = new NameTable(familyName);
        family = familyName;

        styleNames = new NameTable(styleName);
        style = styleName;
        faceIndex = index;
        entries = entryArray;
    }

    /**
     * Creates a FontInfo for the source, depending on the source kind.
     */
    public static FontInfo fromSource(FontSource source, int sourceKind) {
        // Kind 1 loads through FontLoader and every unlisted kind through NameTableParser. Kind 2
        // parses nothing and returns empty names, with the kind value, 2, stored as the face
        // index.
        switch (sourceKind) {
            case 1:
                return (new FontLoader()).load(source);
            case 2:
                return new FontInfo(sourceKind, source);
            default:
                return (new NameTableParser()).parse(source);
        }
    }

    /**
     * Gets the face index for a font.
     */
    public int getFaceIndex() {
        return faceIndex;
    }

    /**
     * Gets the family name entry.
     */
    public String getFamily() {
        return family;
    }

    /**
     * Gets the NameTable containing all family names for the font's faces.
     */
    public NameTable getFamilyNames() {
        return familyNames;
    }

    /**
     * Gets the NameTable containing all style names for the font's faces.
     */
    public NameTable getStyleNames() {
        return styleNames;
    }

    /**
     * Gets the style name entry.
     */
    public String getStyle() {
        return style;
    }
}
