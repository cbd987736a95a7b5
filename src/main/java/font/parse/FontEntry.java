/*
 * Describes where one font's data lives: a source, a byte offset and optional names stored in
 * lower case. All public constructors funnel into the private one, supplying null for names they
 * lack and zero for a missing offset.
 */
package font.parse;

import app.bytes.util.StringUtil;

public class FontEntry {
    private long offset;
    private String familyName;
    private String postScriptName;
    private FontSource source;

    /**
     * Initializes a new instance of FontEntry.
     */
    public FontEntry(FontSource src) {
        this(null, null, src, 0);
    }

    /**
     * Initializes a new instance of FontEntry.
     */
    public FontEntry(String postScriptName, FontSource src) {
        this(null, postScriptName, src, 0);
    }

    /**
     * Initializes a new instance of FontEntry.
     */
    public FontEntry(String postScriptName, FontSource src, long fileOffset) {
        this(null, postScriptName, src, fileOffset);
    }

    /**
     * Initializes a new instance of FontEntry.
     */
    private FontEntry(String familyName, String postScriptName, FontSource src, long fileOffset) {
        offset = fileOffset;
        // Null names are stored as null without calling toLower; any other name, such as "TTC", is
        // kept lowered as "ttc".
        this.familyName = familyName != null ? StringUtil.toLower(familyName) : familyName;
        this.postScriptName = postScriptName != null ? StringUtil.toLower(postScriptName) : null;
        source = src;
    }

    /**
     * Gets the source of the FontEntry.
     */
    public FontSource getSource() {
        return source;
    }
}
