/*
 * Backs a name-tree node stored as an indirect dictionary object; subclasses choose which array
 * key holds the flat key/value list and how child nodes are wrapped. getEntries parses that list
 * once into pairs and caches them under a private lock. delete removes one pair and the
 * embedded-file object its value points to, then drops the cache so the next getEntries reads the
 * array again. getKids wraps each Kids element through createChild.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import config.node.ArrayNode;
import config.node.IndirectObject;
import config.node.PdfDictionary;
import config.node.PdfObjectSource;
import app.util.hash.ValueConverter;
import app.bytes.util.ArrayUtils2;
import app.collections.buffer.ByteChunkList;

abstract class AbstractPageTree extends IndirectObject implements PdfNameTree {

    /**
     * Cached pairs; null until first parsed, null whenever the key is absent, and reset to null by
     * delete.
     */
    private PdfObjectPair[] entries;

    private Object lock;

    AbstractPageTree(PdfObjectSource source) {
        super(source, source.getOffset(), source.getLength());
        lock = new Object();
    }

    protected abstract String getKeyName();

    @Override
    public PdfObjectPair[] getEntries() {
        synchronized (lock) {
            if (entries == null && getDictionary().containsKey(getKeyName())) {
                ArrayNode array = getDictionary().lookup(getKeyName()).toArray();
                // Integer division drops a trailing unpaired element, so an array of 5 items gives
                // 2 pairs.
                PdfObjectPair[] result = (PdfObjectPair[]) ArrayUtils2.newArray(PdfObjectPair.class, array.getCount() / 2);

                // The array stores key/value pairs one after the other
                for (int i = 0; i < array.getCount() / 2; i++) {
                    int pos;
                    // Pair i takes elements 2i and 2i+1, so pair 1 is built from items 2 and 3.
                    result[i] = new PdfObjectPair(array.getAt(pos = i << 1), array.getAt(pos + 1));
                }

                entries = result;
            }

            return entries;
        }
    }

    public void delete(int i) {
        ByteChunkList names = ValueConverter.<ByteChunkList>checkedCast(
                getDictionary().getEntry("Names").getValue(),
                ByteChunkList.class);

        // Pair i sits at index 2i (key) and 2i+1 (value) of the Names list; i = 2 gives 4 and 5.
        int pos = i << 1;
        int nextPos = pos + 1;

        // The value must be a dictionary whose EF dictionary holds an F entry; that F object is
        // removed from the cross-reference table.
        PdfDictionary dict = ValueConverter.checkedCast(
                ValueConverter.<PdfObjectSource>checkedCast(names.getItem(nextPos), PdfObjectSource.class)
                        .asDictionary().getEntry("EF"),
                PdfDictionary.class);

        PdfObjectSource ref = ValueConverter.checkedCast((dict.getEntry("F")), PdfObjectSource.class);
        getXref().removeObject(ref);
        // The value is removed before the key, so the key's index is still correct when it is
        // removed.
        names.removeAt(nextPos);
        names.removeAt(pos);
        synchronized (lock) {
            entries = null;
        }
    }

    protected abstract PdfNameTree createChild(PdfObjectSource source);

    protected final PdfDictionary getDictionary() {
        return ValueConverter.<PdfDictionary>checkedCast(getValue(), PdfDictionary.class);
    }

    @Override
    public PdfNameTree[] getKids() {
        ArrayNode kids;
        if (getDictionary().containsKey("Kids")) {
            kids = getDictionary().lookup("Kids").toArray();
        } else {
            kids = null;
        }

        // A node without Kids yields null rather than an empty array.
        if (kids == null) {
            return null;
        }

        PdfNameTree[] children = new PdfNameTree[kids.getCount()];
        for (int i = 0; i < kids.getCount(); i++) {
            children[i] = createChild(kids.getAt(i).asParent());
        }

        return children;
    }
}
