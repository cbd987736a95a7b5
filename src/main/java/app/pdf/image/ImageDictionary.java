/*
 * Reads the operands of an INLINE_IMAGE_DATA node as key/value pairs and exposes them by full key
 * name. The first getter call runs parseEntries, which walks the pairs and expands abbreviated
 * keys and name values through static reverse tables. It then caches the results in entries. clear
 * discards that cache, so the next getter parses again.
 */
package app.pdf.image;

import app.collections.buffer.KeyValue;
import app.collections.buffer.HebrewCalendar;
import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.resources.ops.Operators;
import config.node.PdfNamed;
import config.node.PdfObject;
import app.pdf.content.operator.BaseNode;

public class ImageDictionary extends BaseNode {
    /**
     * Maps full key names to short forms; it is filled once in the static block.
     */
    private static HebrewCalendar imageKeyAbbreviations = new HebrewCalendar();
    /**
     * Reverse of imageKeyAbbreviations, for example BPC to BitsPerComponent; parseEntries uses it
     * to expand keys.
     */
    private static HebrewCalendar fullNames = new HebrewCalendar();
    private static HebrewCalendar colorSpaceAbbreviations = new HebrewCalendar();
    private static HebrewCalendar colorSpaceNames = new HebrewCalendar();
    private HebrewCalendar entries = new HebrewCalendar();
    private boolean parsed = false;
    /**
     * Guards the filling of entries so that concurrent first calls do not parse twice.
     */
    private Object lock = new Object();

    static {
        imageKeyAbbreviations.setEntry("BitsPerComponent", "BPC"); //$NON-NLS-1$ //$NON-NLS-2$
        imageKeyAbbreviations.setEntry("ColorSpace", "CS"); //$NON-NLS-1$ //$NON-NLS-2$
        imageKeyAbbreviations.setEntry("Decode", "D"); //$NON-NLS-1$ //$NON-NLS-2$
        imageKeyAbbreviations.setEntry("DecodeParms", "DP"); //$NON-NLS-1$ //$NON-NLS-2$
        imageKeyAbbreviations.setEntry("Filter", "F"); //$NON-NLS-1$ //$NON-NLS-2$
        imageKeyAbbreviations.setEntry("Height", "H"); //$NON-NLS-1$ //$NON-NLS-2$
        imageKeyAbbreviations.setEntry("ImageMask", "IM"); //$NON-NLS-1$ //$NON-NLS-2$
        imageKeyAbbreviations.setEntry("Interpolate", "I"); //$NON-NLS-1$ //$NON-NLS-2$
        imageKeyAbbreviations.setEntry("Width", "W"); //$NON-NLS-1$ //$NON-NLS-2$

        colorSpaceAbbreviations.setEntry("DeviceGray", "G"); //$NON-NLS-1$ //$NON-NLS-2$
        colorSpaceAbbreviations.setEntry("DeviceRGB", "RGB"); //$NON-NLS-1$ //$NON-NLS-2$
        colorSpaceAbbreviations.setEntry("DeviceCMYK", "CMYK"); //$NON-NLS-1$ //$NON-NLS-2$
        colorSpaceAbbreviations.setEntry("Indexed", "I"); //$NON-NLS-1$//$NON-NLS-2$
        colorSpaceAbbreviations.setEntry("ASCIIHexDecode", "AHx"); //$NON-NLS-1$ //$NON-NLS-2$
        colorSpaceAbbreviations.setEntry("ASCII85Decode", "A85"); //$NON-NLS-1$ //$NON-NLS-2$
        colorSpaceAbbreviations.setEntry("LZWDecode", "LZW"); //$NON-NLS-1$ //$NON-NLS-2$
        colorSpaceAbbreviations.setEntry("FlateDecode", "Fl"); //$NON-NLS-1$ //$NON-NLS-2$
        colorSpaceAbbreviations.setEntry("RunLengthDecode", "RL"); //$NON-NLS-1$//$NON-NLS-2$
        colorSpaceAbbreviations.setEntry("CCITTFaxDecode", "CCF"); //$NON-NLS-1$ //$NON-NLS-2$
        colorSpaceAbbreviations.setEntry("DCTDecode", "DCT"); //$NON-NLS-1$ //$NON-NLS-2$

        // Builds both reverse tables by swapping each pair's key and value, so lookups go from the
        // short form to the full name.
        for (KeyValue p : (Iterable<KeyValue>) imageKeyAbbreviations) {
            fullNames.setEntry(p.getValue(), p.getKey());
        }
        for (KeyValue p : (Iterable<KeyValue>) colorSpaceAbbreviations) {
            colorSpaceNames.setEntry(p.getValue(), p.getKey());
        }
    }

    public ImageDictionary() {
        super(Operators.INLINE_IMAGE_DATA, false);
    }

    private void parseEntries() {

        if (parsed)
            return;

        synchronized (lock) {
            // Checked again under the lock, because another thread may have finished parsing while
            // this one waited.
            if (parsed)
                return;

            // Operands alternate key and value: operand 0 is a name key, operand 1 is its value,
            // and so on; the casts expect that layout.
            for (int i = 0; i < count(); i += 2) {

                PdfNamed key = (PdfNamed) getOperand(i).getValue();
                PdfObject val = (PdfObject) getOperand(i + 1).getValue();

                // A name value found in the reverse table is replaced by its full form, for
                // example a value RGB becomes the name DeviceRGB.
                if (val.isName() && colorSpaceNames.contains(val.asNamed().getName()))
                    val = ObjectFactory.createName(colorSpaceNames.get3(val.asNamed().getName()).toString());

                // Abbreviated keys are expanded and unknown keys are kept as they are, so the pair
                // W 100 is stored under Width and getWidth reads it back as 100.
                String name = (String) (fullNames.containsKey(key.getName())
                        ? fullNames.get3(key.getName()).toString()
                        : key.getName().toString());

                entries.setEntry(name, val);

            }

            parsed = true;
        }

    }

    /**
     * Triggers parsing on demand and returns 1 when there is no Width entry.
     */
    public int getWidth() {
        parseEntries();
        PdfObject obj = (PdfObject) entries.get3("Width");
        return obj != null ? obj.asNumber().intValue() : 1;
    }

    /**
     * Drops the cached entries and resets the flag, so the next getter parses whatever operands
     * the node then holds.
     */
    @Override
    public void clear() {
        super.clear();
        parsed = false;
        this.entries = new HebrewCalendar();
    }

    public int getBitsPerComponent() {
        parseEntries();
        PdfObject obj = (PdfObject) entries.get3("BitsPerComponent");
        return obj != null ? obj.asNumber().intValue() : 1;
    }

    /**
     * Returns the filter value as text, already expanded when the reverse table held it, or null
     * when there is no Filter entry.
     */
    public String getFilter() {
        parseEntries();
        PdfObject obj = (PdfObject) entries.get3("Filter");
        if (obj != null)
            return obj.getValue().toString();
        return null;
    }

    public int getHeight() {
        parseEntries();
        PdfObject obj = (PdfObject) entries.get3("Height");
        return obj != null ? obj.asNumber().intValue() : 1;
    }
}
