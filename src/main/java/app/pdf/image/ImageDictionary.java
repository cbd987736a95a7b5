package app.pdf.image;

import app.collections.buffer.KeyValue;
import app.collections.buffer.OpenAddressHashTable;
import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.resources.ops.Operators;
import config.node.Name;
import config.node.PdfObject;
import app.pdf.content.operator.BaseNode;

/**
 * Node for the INLINE_IMAGE_DATA operator. Its operands are read as alternating key and value
 * entries, and getters see them under their full key names.
 */
public class ImageDictionary extends BaseNode {
    private static OpenAddressHashTable imageKeyAbbreviations = new OpenAddressHashTable();
    private static OpenAddressHashTable fullNames = new OpenAddressHashTable();
    private static OpenAddressHashTable colorSpaceAbbreviations = new OpenAddressHashTable();
    private static OpenAddressHashTable colorSpaceNames = new OpenAddressHashTable();
    private OpenAddressHashTable entries = new OpenAddressHashTable();
    private boolean parsed = false;
    private Object lock = new Object();

    static {
        // Maps each full image key to its short form. The static block reverses this map into
        // fullNames, so every short form must stay unique.
        imageKeyAbbreviations.put("BitsPerComponent", "BPC"); //$NON-NLS-1$ //$NON-NLS-2$
        imageKeyAbbreviations.put("ColorSpace", "CS"); //$NON-NLS-1$ //$NON-NLS-2$
        imageKeyAbbreviations.put("Decode", "D"); //$NON-NLS-1$ //$NON-NLS-2$
        imageKeyAbbreviations.put("DecodeParms", "DP"); //$NON-NLS-1$ //$NON-NLS-2$
        imageKeyAbbreviations.put("Filter", "F"); //$NON-NLS-1$ //$NON-NLS-2$
        imageKeyAbbreviations.put("Height", "H"); //$NON-NLS-1$ //$NON-NLS-2$
        imageKeyAbbreviations.put("ImageMask", "IM"); //$NON-NLS-1$ //$NON-NLS-2$
        imageKeyAbbreviations.put("Interpolate", "I"); //$NON-NLS-1$ //$NON-NLS-2$
        imageKeyAbbreviations.put("Width", "W"); //$NON-NLS-1$ //$NON-NLS-2$

        // Maps full value names to short forms, filter names included. The reversed table expands
        // names like /G or /Fl in values. "I" can appear here and in the key table because the two
        // tables are separate.
        colorSpaceAbbreviations.put("DeviceGray", "G"); //$NON-NLS-1$ //$NON-NLS-2$
        colorSpaceAbbreviations.put("DeviceRGB", "RGB"); //$NON-NLS-1$ //$NON-NLS-2$
        colorSpaceAbbreviations.put("DeviceCMYK", "CMYK"); //$NON-NLS-1$ //$NON-NLS-2$
        colorSpaceAbbreviations.put("Indexed", "I"); //$NON-NLS-1$//$NON-NLS-2$
        colorSpaceAbbreviations.put("ASCIIHexDecode", "AHx"); //$NON-NLS-1$ //$NON-NLS-2$
        colorSpaceAbbreviations.put("ASCII85Decode", "A85"); //$NON-NLS-1$ //$NON-NLS-2$
        colorSpaceAbbreviations.put("LZWDecode", "LZW"); //$NON-NLS-1$ //$NON-NLS-2$
        colorSpaceAbbreviations.put("FlateDecode", "Fl"); //$NON-NLS-1$ //$NON-NLS-2$
        colorSpaceAbbreviations.put("RunLengthDecode", "RL"); //$NON-NLS-1$//$NON-NLS-2$
        colorSpaceAbbreviations.put("CCITTFaxDecode", "CCF"); //$NON-NLS-1$ //$NON-NLS-2$
        colorSpaceAbbreviations.put("DCTDecode", "DCT"); //$NON-NLS-1$ //$NON-NLS-2$

        for (KeyValue p : (Iterable<KeyValue>) imageKeyAbbreviations) {
            fullNames.put(p.getValue(), p.getKey());
        }
        for (KeyValue p : (Iterable<KeyValue>) colorSpaceAbbreviations) {
            colorSpaceNames.put(p.getValue(), p.getKey());
        }
    }

    public ImageDictionary() {
        super(Operators.INLINE_IMAGE_DATA, false);
    }

    /**
     * Builds entries once per parse cycle. The flag is checked again inside the lock so that
     * concurrent callers do not fill the table twice.
     */
    private void parseEntries() {

        if (parsed)
            return;

        synchronized (lock) {
            if (parsed)
                return;

            // Operands at even indices are keys and the operand after each is its value. If a key
            // repeats, the later pair wins.
            for (int i = 0; i < count(); i += 2) {

                Name key = (Name) getOperand(i).getValue();
                PdfObject val = (PdfObject) getOperand(i + 1).getValue();

                // Only values that are names get expanded, e.g. /RGB becomes /DeviceRGB. Numbers
                // and arrays are stored unchanged.
                if (val.isName() && colorSpaceNames.contains(val.asNamed().getName()))
                    val = ObjectFactory.createName(colorSpaceNames.get(val.asNamed().getName()).toString());

                // Short keys are expanded, e.g. /BPC becomes BitsPerComponent. Keys not in the
                // table are stored under their own name.
                String name = (String) (fullNames.containsKey(key.getName())
                        ? fullNames.get(key.getName()).toString()
                        : key.getName().toString());

                entries.put(name, val);

            }

            parsed = true;
        }

    }

    public int getWidth() {
        parseEntries();
        PdfObject obj = (PdfObject) entries.get("Width");
        // When there is no Width entry the width is 1. Height and BitsPerComponent follow the same
        // rule.
        return obj != null ? obj.asNumber().intValue() : 1;
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing the flag and the table makes the next getter parse the current operands again.
        parsed = false;
        this.entries = new OpenAddressHashTable();
    }

    public int getBitsPerComponent() {
        parseEntries();
        PdfObject obj = (PdfObject) entries.get("BitsPerComponent");
        return obj != null ? obj.asNumber().intValue() : 1;
    }

    public String getFilter() {
        parseEntries();
        PdfObject obj = (PdfObject) entries.get("Filter");
        if (obj != null)
            return obj.getValue().toString();
        // Returns null when there is no Filter entry. An abbreviated filter such as /Fl was
        // already expanded during parsing.
        return null;
    }

    public int getHeight() {
        parseEntries();
        PdfObject obj = (PdfObject) entries.get("Height");
        return obj != null ? obj.asNumber().intValue() : 1;
    }
}
