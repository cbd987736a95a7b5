/*
 * Exposes a document's info dictionary as a string-to-string map and keeps two views in step. The
 * writer's PDF dictionary is the store, and the inherited map is a cache rebuilt from it. Every
 * put or clear changes the PDF dictionary first and then calls refresh, which empties the cache
 * and copies each entry back as text. getValueFor skips the cache and converts the stored entry
 * according to its type. The constructor resets the writer's modified flag to false before the
 * first load.
 */
package pdf.annotation;

import app.util.hash.StringIndex;
import app.bytes.util.DoubleHelper;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.DateContext;
import app.collections.buffer.ByteChunkList;
import app.dictionary.HashDictionary;
import app.collections.buffer.KeyValue;
import pdf.document.InfoWriter;
import pdf.document.PdfFieldUtil;
import config.node.PdfDictionary;
import config.node.PdfName;
import pdf.engine.core.document.node.PdfTextString;

public final class DocumentInfo extends HashDictionary<String, String> {
    /**
     * The nine standard info keys. isInfoKey accepts exactly positions 0 through 8 of this list.
     */
    private static final StringIndex INFO_KEYS = new StringIndex(new String[]{
            "Title",
            "Creator",
            "Author",
            "Subject",
            "Keywords",
            "Producer",
            "CreationDate",
            "ModDate",
            "Trapped"
    });
    private InfoWriter writer;
    private PdfDictionary infoMap;

    public DocumentInfo(ReaderHandle reader) {
        this.writer = reader.getDocument().getInfo();
        writer.setModified(false);
        infoMap = writer.getDictionary();
        refresh();
    }

    private void refresh() {
        super.clear();
        // The dictionary is walked in its own iteration order, and each entry becomes one cache
        // entry.
        for (KeyValue entry : (Iterable<KeyValue>) infoMap) {
            String key, value;
            // A name is stored as its Unicode text, and any other entry falls back to its toString
            // form.
            if (entry.getValue() instanceof PdfName) {
                key = entry.getKey().toString();
                value = ((PdfName) entry.getValue()).getUnicodeText();
            } else {
                key = entry.getKey().toString();
                value = entry.getValue().toString();
            }
            // This calls the inherited put, not the override below; the override writes to infoMap
            // and calls refresh again, so using it here would recurse.
            super.putValueFor(key, value);
        }
    }

    public static boolean isInfoKey(String key) {
        // Only an index from 0 to 8 returns true, so any key outside the list, whatever indexOf
        // reports for it, gives false.
        switch (INFO_KEYS.indexOf(key)) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void clear() {
        // Keys are read by index from the list built over the direct map, last index first, and
        // each is removed from the dictionary; refresh then empties the cache to match.
        ByteChunkList infoKeys = new ByteChunkList(infoMap.getDirectMap());
        for (int index = infoMap.getDirectMap().size() - 1; index >= 0; index--) {
            infoMap.remove((String) infoKeys.getItem(index));
        }
        refresh();
    }

    @Override
    public final String getValueFor(String key) {
        // Only keys present in the dictionary are converted, tested in the order name, named,
        // boolean, number; a missing key or an entry of any other type gives null.
        if (infoMap.containsKey(key)) {
            if (infoMap.getEntry(key).asName() != null) {
                return PdfFieldUtil.getNameValue(infoMap, key);
            } else if (infoMap.getEntry(key).asNamed() != null) {
                return PdfFieldUtil.getStringValue(infoMap, key);
            } else if (infoMap.getEntry(key).asBoolean() != null) {
                // Booleans come back as the literal text "true" or "false".
                return infoMap.getEntry(key).asBoolean().getBooleanValue() ? "true" : "false";
            } else if (infoMap.getEntry(key).asNumber() != null) {
                // Numbers are formatted with the locale taken from DateContext, so the same value
                // can read differently under different locales.
                return DoubleHelper.formatDefault(infoMap.getEntry(key).asNumber().doubleValue(), DateContext.getLocale());
            }
        }
        return null;
    }

    @Override
    public final void setValueFor(String key, String value) {
        // Setting and putting are the same operation here.
        putValueFor(key, value);
    }

    @Override
    public final void putValueFor(String key, String value) {
        // Every value is stored as a PDF text string, whatever it looks like, and refresh rebuilds
        // the whole cache, so each put costs a pass over every entry.
        infoMap.put(key, new PdfTextString(infoMap, value));
        refresh();
    }

}
