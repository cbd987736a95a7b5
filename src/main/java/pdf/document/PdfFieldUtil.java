package pdf.document;

import app.collections.buffer.ByteChunkList;
import app.collections.buffer.IList;
import config.node.ArrayNode;
import config.node.ObjectSource;
import config.node.PdfDictionary;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import solvalin.lib.engine.model.factory.ObjectFactory;

/**
 * Reads typed values out of annotation, field and info dictionaries, and holds the messages of
 * the evaluation-mode limits.
 */
public final class PdfFieldUtil {

    private PdfFieldUtil() {
    }

    /**
     * Message of the page limit that applies in evaluation mode (pages past the fifth).
     */
    public static String getLimitMessage() {
        return "Evaluation mode: only the first 5 pages of a document can be processed.";
    }

    /**
     * Message of the same limit when a page's collection is walked past it.
     */
    public static String exceedsLimitMessage() {
        return "Evaluation mode: the collection cannot be read past the page limit.";
    }

    /**
     * The number under key as an int; a missing key, or a value that is not a number, gives
     * defaultValue.
     */
    public static int getInt(PdfDictionary dictionary, String key, int defaultValue) {
        if (dictionary == null || !dictionary.containsKey(key)) {
            return defaultValue;
        }
        PdfObject value = dictionary.lookup(key);
        if (value == null || value.asNumber() == null) {
            return defaultValue;
        }
        return value.asNumber().intValue();
    }

    /**
     * The name under key, without the slash; null when the key is missing or holds no name.
     */
    public static String getName(PdfDictionary dictionary, String key) {
        if (dictionary == null || !dictionary.containsKey(key)) {
            return null;
        }
        PdfObject value = dictionary.lookup(key);
        return value == null || value.asNamed() == null ? null : value.asNamed().getName();
    }

    /**
     * The text of the string under key; null when the key is missing or holds no string.
     */
    public static String getString(PdfDictionary dictionary, String key) {
        if (dictionary == null || !dictionary.containsKey(key)) {
            return null;
        }
        PdfObject value = dictionary.lookup(key);
        return value == null || value.asName() == null ? null : value.asName().getUnicodeText();
    }

    /**
     * The items of the array under key, in order; null when the key is missing or holds no array.
     */
    public static IList getList(PdfDictionary dictionary, String key) {
        if (dictionary == null || !dictionary.containsKey(key)) {
            return null;
        }
        PdfObject value = dictionary.lookup(key);
        ArrayNode array = value == null ? null : value.toArray();
        if (array == null) {
            return null;
        }
        ByteChunkList items = new ByteChunkList(array.getCount());
        for (int i = 0; i < array.getCount(); i++) {
            items.add(array.getAt(i));
        }
        return items;
    }

    /**
     * Info value held as a string object: its text.
     */
    /** The colour as a PDF array of its red, green and blue components. */
    public static ArrayNode colorToArray(ObjectSource trailer, app.pdf.security.compare.OrderedKey color) {
        ArrayNode array = ObjectFactory.createArray(trailer);
        array.add(ObjectFactory.createReal(color.getRed()));
        array.add(ObjectFactory.createReal(color.getGreen()));
        array.add(ObjectFactory.createReal(color.getBlue()));
        return array;
    }

    public static String getNameValue(PdfDictionary dictionary, String key) {
        return getString(dictionary, key);
    }

    /**
     * Info value held as a name: the name.
     */
    public static String getStringValue(PdfDictionary dictionary, String key) {
        return getName(dictionary, key);
    }

    /**
     * An entry of a page's Annots array, which the format requires to be a reference: the object
     * it points to; null for a direct entry.
     */
    public static PdfObjectSource resolveSource(PdfObject entry, Object page) {
        return entry.asParent();
    }

    /**
     * Appends text, one item after another with no separator.
     */
    public static void appendTo(StringBuilder buffer, String text) {
        buffer.append(text);
    }
}
