/*
 * Wraps either a PDF name or a named object, one per constructor, and reports it as text or as the
 * underlying PDF object.
 */
package pdf.annotation;

import config.node.PdfName;
import config.node.PdfNamed;
import config.node.PdfObject;

public final class PdfValueHolder implements DictionaryMarker {
    private PdfName directValue;
    private PdfNamed namedValue;

    PdfValueHolder(PdfName value) {
        directValue = value;
    }

    PdfValueHolder(PdfNamed input) {
        namedValue = input;
    }

    /**
     * Each constructor sets only one field, so at most one branch applies, and a null argument
     * leaves both empty so that this returns null.
     */
    public final String textValue() {
        if (directValue != null) {
            return directValue.getUnicodeText();
        } else if (namedValue != null) {
            return namedValue.getName();
        }
        return null;
    }

    /**
     * This checks the named value first, unlike textValue; since only one field is ever set, both
     * methods describe the same value.
     */
    final PdfObject getObject() {
        if (namedValue != null) {
            return namedValue;
        }
        if (directValue != null) {
            return directValue;
        }
        return null;
    }

    @Override
    public final String toString() {
        // toString can therefore return null.
        return textValue();
    }
}
