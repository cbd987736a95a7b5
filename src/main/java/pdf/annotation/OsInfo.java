package pdf.annotation;

import app.util.hash.StringIndex;

/**
 * Line ending styles of a line annotation's LE entry, by number: None 0, Square 1, Circle 2,
 * Diamond 3, OpenArrow 4, ClosedArrow 5, Butt 6, ROpenArrow 7, RClosedArrow 8, Slash 9.
 */
final class OsInfo {
    private static final String[] NAMES = {"None", "Square", "Circle", "Diamond", "OpenArrow",
            "ClosedArrow", "Butt", "ROpenArrow", "RClosedArrow", "Slash"};
    private static final StringIndex STYLE_NAMES = new StringIndex(NAMES);

    private OsInfo() {
    }

    /**
     * An unknown name gives 0, None.
     */
    static int parseVersion(String name) {
        int index = STYLE_NAMES.indexOf(name);
        return index < 0 ? 0 : index;
    }

    /**
     * A number outside 0 to 9 gives "None".
     */
    static String versionName(int style) {
        return style < 0 || style >= NAMES.length ? "None" : NAMES[style];
    }
}
