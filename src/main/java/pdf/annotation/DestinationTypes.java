package pdf.annotation;

import app.util.hash.StringIndex;

/**
 * Kinds of explicit destination, by number: XYZ 0, Fit 1, FitH 2, FitV 3, FitR 4, FitB 5,
 * FitBH 6, FitBV 7.
 */
final class DestinationTypes {
    private static final String[] NAMES = {"XYZ", "Fit", "FitH", "FitV", "FitR", "FitB", "FitBH", "FitBV"};
    private static final StringIndex INDEX = new StringIndex(NAMES);

    private DestinationTypes() {
    }

    /**
     * -1 for a name that is not a destination kind.
     */
    static int indexOf(String name) {
        return INDEX.indexOf(name);
    }

    static String nameOf(int kind) {
        return NAMES[kind];
    }
}
