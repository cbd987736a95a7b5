/*
 * Reads attributes from a font node into fields named for a form field: a name, a default value,
 * flags and a listener list. The constructor first builds the listener list, which as a side
 * effect installs the forwarder on this object, and then calls init. init resets every flag,
 * derives each value from the font in a fixed order, and sets initialized last.
 */
package pdf.annotation;

import app.util.hash.ItemList;
import app.bytes.util.ValueWriter;
import app.pdf.font.model.PdfFontNode;
import font.parse.FontNameUtil;
import config.node.ObjectSource;

public final class FieldState implements Cloneable {
    private String fieldName;
    private String defaultValue;
    private PdfFontNode source;
    private boolean hasByteRange;
    private boolean required;
    private boolean initialized;
    private boolean readOnly;
    private ItemList<ValueWriter> listeners;
    ValueWriter forwarder;

    FieldState(ObjectSource objects, PdfFontNode font) {
        // The list must be built before init because its constructor assigns forwarder on this
        // instance.
        listeners = new ListenerList(this);
        init(objects, font);
    }

    final void init(ObjectSource objects, PdfFontNode font) {
        required = false;
        readOnly = false;
        initialized = false;
        hasByteRange = false;
        source = font;
        if (font.getFontDescriptor() != null) {
            // required mirrors the font's bold flag only when a font descriptor exists; otherwise
            // it stays false.
            required = font.isBold();
        }
        String name = font.getBaseFontName();
        fieldName = name;
        // When the base font name is null or empty, the family comes from the font program, with
        // getFontProgram preferred for symbolic fonts when it is non-null.
        if (fieldName == null || fieldName.equals("")) {
            if (font.getProgram() != null) {
                fieldName = (font.isSymbolic() && font.getFontProgram() != null ?
                        font.getFontProgram() : font.getProgram()).getFamily();
            }
        }
        // The assignment inside the condition records whether the font is embedded and branches on
        // that value in one step.
        if (hasByteRange = font.isEmbedded()) {
            // The one-element arrays act as out parameters, receiving the split name and prefix
            // from extractSubsetName.
            String[] nameRef = new String[1];
            String[] valRef = new String[1];
            String value = fieldName;
            nameRef[0] = value;
            valRef[0] = defaultValue;
            FontNameUtil.extractSubsetName(value, nameRef, valRef);
            fieldName = nameRef[0];
            defaultValue = valRef[0];
            // defaultValue ends up as the font's own subset prefix, so only the name from the
            // extracted pair is kept.
            defaultValue = font.getSubsetPrefix();
        }
        // readOnly reflects whether the font is vertical.
        readOnly = font.isVertical();
        initialized = true;
    }
}
