/*
 * Keeps the annotations of one page as a list of entries built from the items of the page node's
 * stream array, and creates each annotation object only when it is first requested. The
 * constructor fills the entry list from that array. The getAnnotation helper, copyTo and the
 * iterator read from the list. The delete overloads remove items from both the entry list and the
 * page array. Indexes used by callers are 1-based, and before an annotation is handed out,
 * BridgeUtils.setPosition is called on the owning document with its 1-based position.
 */
package pdf.annotation;

import java.util.Iterator;

import pdf.document.PdfFieldUtil;
import config.node.ArrayNode;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PageLike;
import pdf.error.PdfError;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Disposable2;
import app.bytes.util.IndexOutOfRangeException;
import app.bytes.util.ObjectHelper;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.ResettableIterator;
import app.dictionary.GenericList;
import app.util.hash.ValueConverter;

public final class AnnotationList implements CopyableBuffer {

    /**
     * Returned by self(); created once for each list.
     */
    private Object _lock;
    private PageLike _page;
    /**
     * Holds one entry for each dictionary item of the page array, in array order; each entry
     * creates its annotation lazily.
     */
    private EntryList _entries;
    private PdfPage _pdfPage;

    /// <summary>
    /// Initializes a new instance of the AnnotationList class based on 
    /// existing <paramref name="page"/>.
    /// </summary>
    public AnnotationList(PdfPage page) {
        this._lock = new Object();
        this._entries = new EntryList();

        this._page = page.pageDictionary;
        this._pdfPage = page;
        // A page without the array gets an empty list. Only items whose asDictionary() is non-null
        // get an entry, so entry positions match array positions only while every array item is a
        // dictionary.
        if (this._page.getPageNode().getStream() != null) {
            for (PdfObject obj : (Iterable<PdfObject>) this._page.getPageNode().getStream()) {
                if (obj.asDictionary() != null) {
                    this._entries.append(new AnnotationEntry(
                        PdfFieldUtil.resolveSource(obj, this._page), 
                        page)
                    );
                }
            }
        }
    }

    /// <summary>
    /// Returns Annotation object implementation.
    /// </summary>
    /// <param name="i">Position in array</param>
    /// <returns>Annotation object implementation</returns>
    private PdfAnnotation getAnnotation(int i) {
        // Accepts 1..size(); with three entries, i = 3 reads entry 2, while i = 0 or i = 4 throws.
        if (i <= 0 || i > this.size()) {
            throw new IndexOutOfRangeException("Invalid index: index should be in the range [1..n] where n equals to the annotations count.");
        }

        // The position is recorded before the annotation is created or returned.
        BridgeUtils.setPosition((DocumentBase) this._pdfPage.document, i);
        AnnotationEntry ae;
        ae = (AnnotationEntry) this._entries.getAt(i - 1);
        return ae.getAnnotation();
    }

    /// <summary>
    /// Copies content of this object to the array.
    /// </summary>
    /// <param name="array">Array to be populated by this object content</param>
    /// <param name="index">Start writing position</param>
    @Override
    public final void copyTo(app.bytes.util.Group array, int index){
        // Only an Object[] or PdfAnnotation[] group is accepted; any other type throws before
        // anything is written.
        if (ObjectHelper.getType(array) != ValueConverter.getTypeInfo(Object[].class) &&
            ObjectHelper.getType(array) != ValueConverter.getTypeInfo(PdfAnnotation[].class)) {
            throw new ArgumentRangeException("Array can be only Object[] or Annotation[].");
        }
        // Goes through the iterator, so each item also passes the iterator's position check;
        // writing starts at index and moves up by one per annotation, e.g. index 5 with two
        // annotations fills slots 5 and 6.
        Iterator e = iterator();
        while (e.hasNext()) {
            array.setItem((PdfAnnotation) e.next(), index++);
        }
        // Attach runs only after all items are written.
        BridgeUtils.attach((DocumentBase) this._pdfPage.document, array);
    }

    /// <summary>
    /// Deletes all annotations.
    /// </summary>
    public final void delete(){
        if (this._page.getPageNode().getStream() != null) {
            // Removes from the front until the page array is empty. Each pass resets the first
            // annotation's state, calls clearNamed() when it is a PageClearer, and then drops the
            // first entry and the first array item. Once the entries run out, the remaining array
            // items are removed without a reset.
            while (this._page.getPageNode().getStream().getCount() > 0) {
                if (this._entries.size() > 0) {
                    this.getAnnotation(1).resetState();
                    if (ValueConverter.isInstanceOf(this.getAnnotation(1), PageClearer.class)) {
                        ValueConverter.castValue(this.getAnnotation(1), PageClearer.class).clearNamed();
                    }
                    this._entries.removeAt(0);
                }
                this._page.getPageNode().getStream().removeAt(0);
            }
        }
        // Clears any entries left over when the array was missing or held fewer items than the
        // entry list.
        this._entries.clear();
    }

    /**
     * Deletes single annotation expressed by index.
     * @param index position of the annotation to remove (starting from 1)
     * @exception app.bytes.util.ArgumentOutOfRangeException if index is less than 1 or more than quantity of elements
     */
    public final void delete(int index) {
        ArrayNode arr = this._page.getPageNode().getStream();
        // The range is checked against the page array count, while getAnnotation below checks
        // against the entry count.
        if (index <= 0 || index > arr.getCount()) {
            throw new ArgumentOutOfRangeException("index", "Value of index is out of range [1, N]");
        }
        // State is reset before removal; then the same 0-based slot, index - 1, is removed from
        // the entry list and from the page array.
        getAnnotation(index).resetState();
        this._entries.removeAt(index - 1);
        arr.removeAt(index - 1);
    }

    /**
     * Removes the first cached entry and the first page array item whose offset equals the offset
     * of value's annotation dictionary. The two searches are independent, so one side may be
     * removed without the other, and no match leaves both unchanged. Unlike the indexed deletes,
     * this one makes no resetState() call.
     */
    public final void delete(PdfAnnotation value) {
        GenericList entries = this._entries;
        int arrayIndex = 0;
        int entryIndex = 0;
        // find the cached entry with the same offset
        while (true) {
            if (entryIndex >= entries.size()) {
                entryIndex = -1;
                break;
            }
            if (((AnnotationEntry) entries.getAt(entryIndex)).getRawAnnotation().getOffset() == value.getAnnotationDict().getOffset()) {
                break;
            }
            entryIndex++;
        }

        if (entryIndex != -1) {
            entries.removeAt(entryIndex);
        }
        // find the page array item with the same offset
        while (true) {
            if (arrayIndex >= this._page.getPageNode().getStream().getCount()) {
                arrayIndex = -1;
                break;
            }
            if (this._page.getPageNode().getStream().getAt(arrayIndex).asParent().getOffset() == value.getAnnotationDict().getOffset()) {
                break;
            }
            arrayIndex++;
        }

        if (arrayIndex != -1) {
            this._page.getPageNode().getStream().removeAt(arrayIndex);
        }
    }

    /**
     * Iterates over a snapshot of annotations taken when the iterator is constructed; later
     * changes to the entry list do not reach it.
     */
    static final class AnnotationIterator implements ResettableIterator {

        private int _pos;
        private final GenericList<PdfAnnotation> _all;
        private PdfPage _pdfPage;

        public AnnotationIterator(GenericList<AnnotationEntry> entries, PdfPage page) {
            this._pos = -1;
            this._all = new GenericList<PdfAnnotation>();

            GenericList.ListEnumerator<AnnotationEntry> e = entries.getEnumerator();
            try {
                while (e.hasNext()) {
                    AnnotationEntry e1 = (AnnotationEntry) e.next();
                    try {
                        this._all.append(e1.getAnnotation());
                    } catch (RuntimeException ex) {
                        if (!page.isContentsLoaded())  {
                            throw ex;
                        }
                    }
                }
            } finally {
                // Disposes the enumerator even when an exception escapes.
                if (ValueConverter.isInstanceOf(e, Disposable2.class)) {
                    e.dispose();
                }
            }

            this._pdfPage = page;
        }

        @Override
        public final boolean hasNext(){
            // Each call advances _pos by one, so hasNext and next must alternate. From the start,
            // this checks position 1 for the document, throws a PdfError if hasPosition reports
            // it, and then moves _pos from -1 to 0.
            if (BridgeUtils.hasPosition((DocumentBase) this._pdfPage.document, this._pos + 2)) {
                throw new PdfError(PdfFieldUtil.exceedsLimitMessage());
            }
            this._pos++;
            return this._pos < this._all.size();
        }

        @Override
        public final Object next() {
            // Records the 1-based position of the item being returned, e.g. _pos 0 records 1.
            BridgeUtils.setPosition((DocumentBase) this._pdfPage.document, this._pos + 1);
            return this._all.getAt(this._pos);
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void reset() {
            // Moves back to before the first item; the snapshot is not rebuilt.
            this._pos = -1;
        }

    }

    /**
     * Pairs the source object of one array item with its page, builds the PdfAnnotation on the
     * first getAnnotation() call and reuses it afterwards.
     */
    static final class AnnotationEntry {
        
        private PdfAnnotation _annotation;
        private PdfObjectSource _rawAnnotation;
        private PdfPage _pdfPage;

        public AnnotationEntry(PdfObjectSource rawAnnotation, PdfPage page) {
            this._rawAnnotation = rawAnnotation;
            this._pdfPage = page;
        }

        public final PdfAnnotation getAnnotation() {
            if (this._annotation == null)
            {
                this._annotation = PdfAnnotation.createAnnotation(_rawAnnotation, _pdfPage);
            }
            return this._annotation;
        }

        public final PdfObjectSource getRawAnnotation() {
            return this._rawAnnotation;
        }

    }

    static final class EntryList extends GenericList<AnnotationList.AnnotationEntry> {
        private EntryList() {}
    }

    @Override
    public final int size() {
        return this._entries.size();
    }

    /// <summary>
    /// Returns a resettable iterator over the annotations.
    /// </summary>
    @Override
    public final ResettableIterator resettableIterator(){
        // Each call builds a new iterator, which creates every annotation not yet created.
        return new AnnotationIterator(this._entries, this._pdfPage);
    }

    @Override
    public final Iterator iterator() {
        return resettableIterator();
    }

    @Override
    public final Object self(){
        return this._lock;
    }
}
