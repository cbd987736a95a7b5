package pdf.page.encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * A single-byte encoding given as a table of octal character codes and glyph names (see
 * StandardEncoding). Text is stored one char per byte, as Branch does.
 */
public abstract class Entry extends Branch {
    private final Map<Integer, String> names = new HashMap<Integer, String>();

    /** Encodings 0 to 3; only the standard table is held. */
    static Encoding create(int encoding) {
        return new StandardEncoding();
    }

    /** Registers a glyph name under an octal code; the table marks glyphs it has no code for with a dash. */
    protected final void register(String octalCode, String glyphName) {
        if (octalCode.matches("[0-7]+")) {
            names.put(Integer.parseInt(octalCode, 8), glyphName);
        }
    }
}
