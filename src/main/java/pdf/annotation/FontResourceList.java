/*
 * Keeps a list of font entries for a resource dictionary's Font map, together with a map from font
 * name to entry. Each entry pairs the Font dictionary with a resolved font program. The
 * constructor makes sure a Font dictionary exists, caches it, and loads every existing font that
 * resolves. addFontEntry and addType1Font append further fonts and write them into the dictionary.
 * Iteration goes through EntryIterator over a copy of the list's enumerator, and copyTo fills a
 * caller's array in that same order.
 */
package pdf.annotation;

import java.util.Iterator;
import app.pdf.font.model.PdfFontNode;
import solvalin.lib.engine.model.factory.ObjectFactory;
import app.util.hash.ValueConverter;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.ObjectHelper;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.HebrewCalendar;
import app.collections.buffer.ResettableIterator;
import app.dictionary.GenericList;
import pdf.resources.RenderResources;
import config.node.MapNode;
import config.node.ObjectSource;
import config.node.PdfDictionary;
import config.node.PdfName2;
import config.node.PdfObject;
import config.node.PdfObjectSource;

public final class FontResourceList implements CopyableBuffer {
    private GenericList<FieldState> entries = new GenericList();
    /**
     * self() returns this object as the synchronization root, so the entry list itself is never
     * handed out.
     */
    private Object lock = new Object();
    private HebrewCalendar fontsByName = new HebrewCalendar();
    private RenderResources fontDict;
    PdfDictionary fontObject;

    FontResourceList(RenderResources renderResources) {
        // The empty Font dictionary is put in place before the root node is cached in fontObject
        // and walked by loadFontEntries.
        if (renderResources.getRootNode() == null) {
            renderResources.replace("Font", ObjectFactory.createEmptyDictionary(renderResources));
        }
        this.fontDict = renderResources;
        this.fontObject = renderResources.getRootNode();
        loadFontEntries();
    }


    private void loadFontEntries() {
        this.fontsByName.clear();
        for (String name : (CopyableBuffer<String>) this.fontDict.getRootNode().getDirectMap()) {
            PdfObject fontEntry = this.fontObject.getEntry(name);
            // An entry that is not a parent node is first wrapped in a new indirect object,
            // numbered from the cross-reference table with generation 0, so it can be resolved
            // like the others.
            PdfObjectSource fontSource = fontEntry.isParentNode() ? fontEntry.asParent() : ObjectFactory.createIndirectObject(this.fontObject, this.fontObject.getXref().nextObjectNumber(), 0, fontEntry);
            PdfFontNode resolvedFontProgram = ObjectFactory.resolveFontProgram(fontSource);
            // Fonts whose program does not resolve are skipped, so size() can be smaller than the
            // number of names in the dictionary.
            if (resolvedFontProgram != null) {
                FieldState entry = new FieldState(this.fontObject, resolvedFontProgram);
                addEntry(entry);
                this.fontsByName.setEntry(name, entry);
            }
        }
    }

    public final void addEntry(FieldState entry) {
        this.entries.append(entry);
    }

    public final void addFontEntry(String name, PdfObjectSource pdfObject) {
        FieldState entry = new FieldState(this.fontObject, ObjectFactory.resolveFontProgram(pdfObject));
        // An existing key keeps its dictionary value, but the new entry is still appended and
        // takes over the name mapping. Adding the same name twice therefore leaves two entries in
        // the list.
        if (!this.fontObject.containsKey(name)) {
            this.fontObject.replace(name, pdfObject);
        }
        addEntry(entry);
        this.fontsByName.setEntry(name, entry);
    }

    @Override
    public final void copyTo(app.bytes.util.Group array, int i) {
        // Only Object[] or FieldState[] targets are accepted. Copying starts at index i and
        // follows iteration order, so the array needs room for size() items after i.
        if (ObjectHelper.getType(array) != ValueConverter.getTypeInfo(Object[].class) && ObjectHelper.getType(array) != ValueConverter.getTypeInfo(FieldState[].class)) {
            throw new ArgumentRangeException("Array can be only Object[] or FileSpecification[].");
        }
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            array.setItem((FieldState) iterator.next(), i);
            i++;
        }
        DocumentBase.trimPages(null, array);
    }

    @Override
    public final ResettableIterator resettableIterator() {
        // Builds a new iterator on each call, so iterator() always starts again at the first
        // entry.
        return new EntryIterator(this.entries);
    }

    @Override
    public final Iterator iterator() {
        return resettableIterator();
    }

    public final void addType1Font(String name, String baseFont) {
        // The new Type1 font dictionary is wrapped as an indirect object with the next object
        // number, then registered through addFontEntry under the given name.
        PdfDictionary metaNode = new MapNode((ObjectSource) ValueConverter.checkedCast(this.fontObject, ObjectSource.class));
        metaNode.replace("Type", new PdfName2("Font"));
        metaNode.replace("Subtype", new PdfName2("Type1"));
        metaNode.replace("BaseFont", new PdfName2(baseFont));
        metaNode.replace("Name", new PdfName2(name));
        addFontEntry(name, ObjectFactory.createIndirectObject(this.fontObject, this.fontObject.getXref().nextObjectNumber(), 0, metaNode));
    }

    @Override
    public final int size() {
        return this.entries.size();
    }

    @Override
    public final Object self() {
        return this.lock;
    }

    static final class EntryIterator implements ResettableIterator {
        private int position = 0;
        private GenericList.ListEnumerator<FieldState> source;

        /**
         * Copies the list's enumerator into this iterator's own enumerator instance.
         */
        public EntryIterator(GenericList<FieldState> list) {
            if (this.source == null) {
                this.source = new GenericList.ListEnumerator<>();
            }
            list.getEnumerator().copyTo(this.source);
        }

        @Override
        public final boolean hasNext() {
            // Each call increments position before asking the source, so position counts calls to
            // hasNext rather than items returned. A true result from shouldTrim ends iteration
            // early.
            if (DocumentBase.shouldTrim(null, this.position + 1)) {
                return false;
            }
            this.position++;
            return this.source.hasNext();
        }

        @Override
        public final FieldState next() {
            // checkPageLimit receives the position counted by hasNext, so next relies on hasNext
            // having been called first.
            DocumentBase.checkPageLimit(null, this.position);
            return ValueConverter.checkedCast(this.source.next(), FieldState.class);
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void reset() {
            // Resets both the enumerator and the counter, so a reused iterator starts over from
            // the beginning.
            this.source.reset();
            this.position = 0;
        }
    }
}
