package pdf.annotation;

import android.util.Log;

import config.node.DelegatingArray;
import config.node.ObjectSource;
import config.node.ArrayNode;
import config.node.PdfDictionary;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import config.node.PdfRealNumber;
import config.node.PdfStreamObject;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PageLike;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfArrayAccess;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfArrayObject;
import pdf.resources.RenderSessionImpl;
import solvalin.lib.engine.model.factory.ObjectFactory;
import app.util.hash.ValueConverter;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.BaseException;
import app.bytes.util.IndexOutOfRangeException;
import app.bytes.util.ObjectDisposedException;
import app.bytes.util.ObjectHelper;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.IList;
import app.collections.buffer.HebrewCalendar;
import app.collections.buffer.ResettableIterator;

import java.util.Iterator;

/**
 * Collection of the pages of a document; pages are numbered from 1.
 */
public final class PageCollection implements CopyableBuffer 
{
    DocumentBase document;

    /**
     * Lock object returned by {@link #self()}.
     */
    private Object lock = new Object();

    /**
     * pages hash map (key is page number).
     */
    HebrewCalendar pageMap = new HebrewCalendar();

    private PdfArrayAccess pageTree;
    private IList pages;

    /**
     * Resource disposed flag.
     */
    private boolean closed = false;

    /**
     * Processing mode of the collection; PdfFileInfo sets 1 once a document is open. No page
     * operation reads it yet.
     */
    private int mode;

    public final void setMode(int mode)
    {
        this.mode = mode;
    }

    /**
     * Initializes a new instance of the {@link PageCollection} class.
     * 
     * @param readerHandle Reader handle.
     */
    PageCollection(ReaderHandle readerHandle)
    {
        this.pageTree = readerHandle.getDocument().getPages();
        this.document = (DocumentBase)readerHandle;

        this.initPages();
    }

    private void initPages()
    {
        this.pages = new ByteChunkList();
        for (int i = 0; i < this.size(); i++)
        {
            this.pages.add(null);
        }
    }

    /**
     * Inserts the page item.
     * 
     * @param pageToInsert Page for insert.
     *
     * @param index Index.
     * @param copier The copier.
     */
    private PdfPage insertPage(int index, PdfPage pageToInsert, PageCopier copier)
    {
        checkNotClosed();

        PageLike pp = this.pageTree.getNumberAt(index);
        if (null != pageToInsert)
        {
            // A null page leaves the new tree slot as it is, so the call inserts an empty page.
            // Otherwise the source entries are copied into the slot's own dictionary.
            this.copyPage(pageToInsert, ValueConverter.castValue(pp, PdfObjectSource.class).asParent(), copier);
            ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfPage newPage = ValueConverter.castValue(pp.getPageNode(), ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfPage.class);
            newPage.clearCache();

            RenderSessionImpl sesion = ValueConverter.castValue(pp.getResourceDictionary(), RenderSessionImpl.class);
            sesion.setResources(pp.getPageNode().getResources());
            sesion.setContext(pp.getPageNode().getDictionary());
        }

        PdfPage pageToAdd = new PdfPage(pp);
        ((PdfPage)pageToAdd).document = this.document;
        // Page numbers are 1-based and the cache list is 0-based, so page N lives in slot N-1.
        // Inserting shifts the cached pages that follow up by one.
        this.pages.insert(index - 1, pageToAdd);

        addOutlines(this.getPage(index));

        return pageToAdd;
    }

    /**
     * Copies the page.
     * 
     * @param pageToCopy A source page which will be used as an input to copy data from.
     *
     * @param parent A target page which will be used with modified data.
     * @param copier The copier.
     */
    private void copyPage(PdfPage pageToCopy, PdfObjectSource parent, PageCopier copier)
    {
        // Without a copier a fresh one is built over the page tree. Callers that insert several
        // pages pass one shared copier so all of them go through the same instance.
        PageCopier currentCopier = copier == null ? new PageCopier(ValueConverter.castValue(this.pageTree, ObjectSource.class)) : copier;
        PdfObjectSource source = ValueConverter.castValue(pageToCopy.pageDictionary, PdfObjectSource.class);
        BoundingBox box = pageToCopy.getMediaBox();
        currentCopier.mapObjectRef(source.getXref(), source.getOffset(), source.getLength(), parent);
        PdfDictionary dictionary = source.asDictionary();
        PdfDictionary other = parent.asDictionary();

        for (String key : (CopyableBuffer<String>) dictionary.getDirectMap())
        {
            // The Parent link and B entries are never copied; the target keeps its own place in
            // the tree.
            if (!"Parent".equals(key) && !"B".equals(key))
            {
                if ("Contents".equals(key) &&
                    (dictionary.getEntry(key).asArrayParserContext() != null))
                {
                    // A single content stream is copied into the stream the target already holds
                    // under the same key.
                    currentCopier.copyStream(dictionary.getEntry(key).asArrayParserContext(), parent.asDictionary().getEntry(key).asArrayParserContext());
                }
                else if ("Contents".equals(key) &&
                    (dictionary.getEntry(key).toArray() != null))
                {
                    ArrayNode arrayToCopy = new DelegatingArray(ValueConverter.castValue(parent, ObjectSource.class));
                    for (PdfObject item : (Iterable<PdfObject>) dictionary.getEntry(key).toArray())
                    {
                        if (item.asArrayParserContext() != null)
                        {
                            // Each stream in a content array becomes a new indirect stream object
                            // in the target, so the array holds references rather than inline
                            // streams. Non-stream items are copied as values.
                            PdfStreamObject obj = new PdfStreamObject(ValueConverter.castValue(parent, ObjectSource.class));
                            PdfObject pdfObject = ObjectFactory.createIndirectObject(ValueConverter.castValue(parent, ObjectSource.class), ValueConverter.castValue(parent, ObjectSource.class).getXref().nextObjectNumber(), 0, obj);
                            arrayToCopy.add(pdfObject);
                            currentCopier.copyStream(item.asArrayParserContext(), pdfObject.asArrayParserContext());
                        }
                        else
                        {
                            arrayToCopy.add(currentCopier.copy(item));
                        }
                    }
                    other.put(key, arrayToCopy);
                }
                else
                {
                    other.put(key, currentCopier.copy(dictionary.getEntry(key)));
                }
            }
        }

        // From here on, dictionary is the target page dictionary and other walks the source page
        // and its ancestors.
        dictionary = other;
        PdfObjectSource p = ValueConverter.castValue(pageToCopy.pageDictionary, PdfObjectSource.class);
        other = p.asDictionary();

        if (!other.containsKey("Resources"))
        {
            // Resources may be inherited: walk up the parents until a node has them
            PdfObject resDict = null;
            // Resources may be inherited, so climb Parent links until a node has them. If the
            // chain ends first, resDict stays null and the target is left as it is.
            for (; ;)
            {
                other = other.getEntry("Parent") == null ? null : ValueConverter.castValue(other.getEntry("Parent").asParent().getValue(), PdfDictionary.class);
                if (other != null)
                {
                    if (!other.containsKey("Resources"))
                    {
                        continue;
                    }

                    resDict = currentCopier.copyValue(other.getEntry("Resources"), true);
                }

                break;
            }

            if (null != resDict)
            {
                if (dictionary.containsKey("Resources"))
                {
                    mergeResources(resDict.asDictionary(), dictionary.getEntry("Resources").asDictionary());
                    dictionary.put("Resources", resDict);
                }
                else
                {
                    dictionary.replace("Resources", resDict);
                }
            }
        }

        // MediaBox is always written from the source page's box as four reals in the order minX,
        // minY, maxX, maxY. This replaces any value copied above.
        DelegatingArray mediaBox = new DelegatingArray(ValueConverter.castValue(parent, ObjectSource.class), new PdfObject[] { new PdfRealNumber(box.getMinX()), new PdfRealNumber(box.getMinY()), new PdfRealNumber(box.getMaxX()), new PdfRealNumber(box.getMaxY()) });
        parent.asDictionary().put("MediaBox", mediaBox);
    }

    /**
     * Adds the entries of the source that the target lacks; entries that are dictionaries in both are merged.
     */
    private void mergeResources(PdfDictionary source, PdfDictionary parent)
    {
        for (String key : (CopyableBuffer<String>) source.getDirectMap())
        {
            PdfObject sourceResource = source.getEntry(key);
            if (parent.containsKey(key))
            {
                PdfObject resourceObject = parent.getEntry(key);
                if (sourceResource.isDictionary() && resourceObject.isDictionary())
                {
                    mergeResources(ValueConverter.castValue(sourceResource, PdfDictionary.class), ValueConverter.castValue(resourceObject, PdfDictionary.class));
                }
            }
            else
            {
                parent.replace(key, sourceResource);
            }
        }
    }

    /**
     * Appends the page item.
     * 
     * @param pageToInsert The page to insert.
     * @param copier The copier.
     */
    private PdfPage appendPageItem(PdfPage pageToInsert, PageCopier copier)
    {
        checkNotClosed();

        // The new page's number is taken before the add, while size() still reports the old count.
        int pageIndex = this.size() + 1;

        PageLike pp = this.pageTree.getLastObject();
        ValueConverter.castValue(pp, PdfObjectSource.class);

        if (null != pageToInsert)
        {
            this.copyPage(pageToInsert, ValueConverter.castValue(pp, PdfObjectSource.class).asParent(), copier);
            ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfPage newPage = ValueConverter.castValue(pp.getPageNode(), ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfPage.class);
            newPage.clearCache();

            RenderSessionImpl sesion = ValueConverter.castValue(pp.getResourceDictionary(), RenderSessionImpl.class);
            sesion.setResources(pp.getPageNode().getResources());
            sesion.setContext(pp.getPageNode().getDictionary());
        }

        PdfPage item = new PdfPage(pp);
        item.document = this.document;

        // Appending lands in slot size()-1 of the cache list, matching the page number taken
        // above.
        this.pages.add(item);

        this.addOutlines(this.getPage(pageIndex));

        ((PdfPage)item).setPageNumber(pageIndex);

        return item;
    }

    /**
     * Registers the form fields of the page's annotations (by their top-most field) with the document.
     */
    private void addOutlines(PdfPage item)
    {
        for (PdfAnnotation annot : (Iterable<PdfAnnotation>) item.getPageRef())
        {
            FormField field = null;
            if (annot.getParentDict().containsKey("T") && annot.getParentDict().containsKey("FT"))
            {
                field = new FormField(annot.getAnnotationDict(), this.document);
            }
            else if (annot.getParentDict().getEntry("Parent") != null)
            {
                PdfObjectSource parentRef = ValueConverter.castValue(annot.getParentDict().getEntry("Parent"), PdfObjectSource.class);
                if (parentRef != null)
                {
                    PdfDictionary parent = ValueConverter.castValue(parentRef.getValue(), PdfObject.class).asDictionary();

                    if (parent.containsKey("T") && parent.containsKey("FT"))
                    {
                        field = new FormField(parentRef, this.document);
                    }
                }
            }

            if (field != null)
            {
                // The top-most ancestor field is the one registered, not the widget-level field.
                while (field.getParent() != null)
                {
                    field = field.getParent();
                }

                this.document.getDestinations().addField(field);
            }
        }
    }

    /**
     * Checks if the resource is not disposed.
     */
    private void checkNotClosed()
    {
        if (this.closed)
        {
            throw new ObjectDisposedException("PageCollection");
        }
    }

    /**
     * Fetches the page, internal method.
     * 
     * @param index - Page index.
     * @return Specific page.
     */
    private PdfPage fetchPage(int index)
    {
        // The valid range is 1..size(); 0 and negatives are rejected as well as numbers past the
        // end.
        if (index <= 0 || index > this.size())
        {
            throw new IndexOutOfRangeException("Invalid index: index should be in the range [1..n] where n equals to the pages count.");
        }

        DocumentBase.checkPageLimit(this.document, index);

        return loadPage(index);
    }

    /**
     * Appends the new empty page.
     * 
     * @return Appended page.
     */
    public final PdfPage appendNewPage()
    {
        checkNotClosed();

        appendPage(ValueConverter.castValue(null, PdfPage.class));
        return this.getPage(this.size());
    }

    /**
     * Appends the specified page.
     * 
     * @param pageToAdd The page to be added.
     * @return The appended page.
     */
    public final PdfPage appendPage(PdfPage pageToAdd)
    {
        checkNotClosed();

        return appendPageItem(pageToAdd, ((SystemFontPaths)this.document).getPagesCache());
    }

    /**
     * Loads specific page from internal collection.
     * 
     * @param pageIndex Index of the page.
     * @return Specific page at the specified index.
     */
    public final PdfPage loadPage(int pageIndex)
    {
        synchronized (this.document)
        {
            // Slots start as null placeholders and are filled on first access. Later calls return
            // the same cached page object.
            PdfPage item = (this.pages.size() == 0) ? null : ValueConverter.castValue(this.pages.getItem(pageIndex - 1), PdfPage.class);

            if (item == null)
            {
                // A tree that is a single leaf is treated as the one page it holds (see size()).
                if ((this.pageTree instanceof PdfArrayObject) &&
                    ValueConverter.castValue(this.pageTree, PdfArrayObject.class).isPage())
                {
                    PageLike pl = ValueConverter.castValue(this.pageTree.getObjectAt(pageIndex), PageLike.class);
                    item = new PdfPage(pl);
                }
                else
                {
                    PdfPage pl = new PdfPage(this.pageTree.getObjectAt(pageIndex));
                    item = (PdfPage)pl;
                }

                this.pages.set(pageIndex - 1, item);
            }

            ((PdfPage)item).document = this.document;
            // Only the first page object recorded for a number is kept in pageMap; later loads do
            // not replace it.
            if (! this.pageMap.containsKey(pageIndex))
            {
                this.pageMap.setEntry(pageIndex, item);
            }

            ((PdfPage)item).setPageNumber(pageIndex);
            return (PdfPage)item;
        }
    }

    /**
     * Copies the elements of the PageCollection to an Array, starting at a particular index.
     * 
     * @param array The Array object that is the destination of the elements copied from PageCollection.
     * @param index The index in the array at which copying begins.
     */
    @Override
    public final void copyTo(app.bytes.util.Group array, int index)
    {
        this.checkNotClosed();

        // Only arrays whose runtime type is exactly Object[] or PdfPage[] are accepted. Pages are
        // written to consecutive slots starting at index.
        if ((ObjectHelper.getType(array) != ValueConverter.getTypeInfo(Object[].class)) && (ObjectHelper.getType(array) != ValueConverter.getTypeInfo(PdfPage[].class)))
        {
            throw new ArgumentRangeException("Array can be only Object[] or Page[].");
        }
        Iterator iterator = this.iterator();
        while (iterator.hasNext())
        {
            array.setItem((PdfPage) iterator.next(), index);
            index++;
        }

        DocumentBase.trimPages(this.document, array);
    }

    /**
     * Deletes all pages.
     */
    public final void delete()
    {
        this.checkNotClosed();

        // Always removes page 1 until none are left, so the numbers of the remaining pages shift
        // down each time.
        while (this.size() > 0)
        {
            this.delete(1);
        }
    }

    /**
     * Deletes the page at the specified index.
     * 
     * @param pageNumber Index of the page.
     */
    public final void delete(int pageNumber)
    {
        this.checkNotClosed();

        this.pageTree.isNullAt(pageNumber);

        this.pages.removeAt(pageNumber - 1);
    }

    /**
     * Deletes pages with the specified indexes.
     * 
     * @param pageNumbers Indexes is specified as array.
     */
    public final void delete(int[] pageNumbers)
    {
        this.checkNotClosed();

        // Duplicates are dropped and the numbers sorted before deleting. For example, {2, 5, 2}
        // becomes [2, 5].
        ByteChunkList remProc = new ByteChunkList();
        for (int pn : pageNumbers)
        {
            if (remProc.indexOf(Integer.valueOf(pn)) == -1)
            {
                remProc.add(pn);
            }
        }

        remProc.sort();

        // Deleting from the highest number down keeps the lower numbers pointing at the same
        // pages. Example: delete 5, then 2.
        for (int index = remProc.size() - 1; index >= 0; index--)
        {
            int val = (Integer) remProc.getItem(index);
            // Because the loop runs from high to low, a number above the count is rejected before
            // anything is removed. A number of 0 or below is only reached after the higher pages
            // are gone.
            if (val > this.size() || val <= 0)
            {
                throw new BaseException("Invalid page index");
            }

            this.delete(val);
        }
    }

    /**
     * Inserts a new empty page at the specified position.
     * 
     * @param index Index of the page.
     * @return Inserted page.
     */
    public final PdfPage insert(int index)
    {
        this.checkNotClosed();

        PdfPage retVal;
        // Inserting at size()+1 is routed to append.
        if (index == this.size() + 1)
        {
            retVal = this.appendNewPage();
        }
        else
        {
            this.insert(index, (PdfPage)null);
            retVal = this.getPage(index);
        }

        return retVal;
    }


    /**
     * Inserts specified page at specified position.
     * 
     * @param index Index of the page.
     * @param pageToInsert The page to be inserted.
     * @return Added page.
     */
    public final PdfPage insert(int index, PdfPage pageToInsert)
    {
        this.checkNotClosed();
        return insertPage(index, pageToInsert, ((SystemFontPaths)this.document).getPagesCache());
    }

    /**
     * Inserts specified pages at specified position.
     * 
     * @param index Position at which the first page is inserted.
     * @param collection The pages collection used to add.
     */
    public final void insert(int index, CopyableBuffer collection)
    {
        this.checkNotClosed();

        PageCopier copier = ((SystemFontPaths)this.document).getPagesCache();
        // Inserting a collection into itself would grow it while it is being iterated, so a
        // snapshot of its pages is taken first.
        if (collection == this)
        {
            ByteChunkList tmpCollection = new ByteChunkList();
            Iterator i = collection.resettableIterator();
            while (i.hasNext())
            {
                tmpCollection.add(i.next());
            }

            collection = tmpCollection;
        }

        Iterator it = collection.resettableIterator();

        while (it.hasNext())
        {
            Object item = it.next();
            if (!(item instanceof PdfPage))
            {
                throw new BaseException("List contains object of invalid type");
            }

            // index is advanced after each insert, so the pages keep their order and follow one
            // another.
            this.insertPage(index++, ValueConverter.castValue(item, PdfPage.class), copier);
        }
    }

    /**
     * Inserts specified pages at specified position.
     * 
     * @param index Position at which the first page is inserted.
     * @param pages The pages collection used to add.
     */
    public final void insert(int index, PdfPage[] pages)
    {
        this.checkNotClosed();

        PageCopier copier = ((SystemFontPaths)this.document).getPagesCache();
        for (PdfPage item : pages)
        {
            this.insertPage(index++, item, copier);
        }
    }

    /**
     * Returns the enumerator that iterates through a collection.
     * 
     * @return An iterator over the pages.
     */
    @Override
    public final java.util.Iterator iterator()
    {
        return this.resettableIterator();
    }
    /**
     * Returns the enumerator that iterates through a collection.
     * 
     * @return An {@code ResettableIterator} for the collection.
     */
    @Override
    public final ResettableIterator resettableIterator()
    {
        this.checkNotClosed();

        return new PageIterator(this);
    }
    /**
     * Clears internal data and marks the collection as closed.
     */
    final void release()
    {
        // Repeated calls do nothing. After the first call, checkNotClosed makes size(), getPage()
        // and the other guarded methods throw ObjectDisposedException.
        if (!this.closed)
        {
            this.document = null;
            this.pageTree = null;
            this.pages = null;

            this.pageMap.clear();
            this.pageMap = null;

            this.closed = true;
        }
    }

    @Override
    public final int size()
    {
        this.checkNotClosed();
        // A tree that is a single leaf counts as one page; otherwise its Count value is used.
        if ((this.pageTree instanceof PdfArrayObject) &&
            ValueConverter.castValue(this.pageTree, PdfArrayObject.class).isPage())
        {
            return 1;
        }

        return this.pageTree.getCount().intValue();
    }

    /**
     * Gets the page at the specified index.
     * 
     * @param index The index of the element to get.
     * @return Target page.
     */
    public final PdfPage getPage(int index)
    {
        this.checkNotClosed();
        return fetchPage(index);
    }

    /**
     * Returns the lock object for multithread synchronization.
     */
    @Override
    public final Object self()
    {
        this.checkNotClosed();
        return this.lock;
    }


    /**
     * The index is 0-based while pages are 1-based; index+1 is the page number returned by next().
     */
    static final class PageIterator implements ResettableIterator
    {
        private int index = -1;
        private PageCollection collection;

        public PageIterator(PageCollection collection)
        {
            this.collection = collection;
        }

        @Override
        public final boolean hasNext()
        {
            // index+2 is the page number the upcoming next() will return. At the start (index -1)
            // that is page 1.
            if (DocumentBase.shouldTrim(collection.document, this.index + 2))
            {
                return false;
            }

            // hasNext() itself advances the cursor, so each next() must follow exactly one
            // hasNext(). Calling hasNext() twice skips a page.
            ++this.index;

            return (this.index < this.collection.size());
        }

        @Override
        public final Object next()
        {
            DocumentBase.checkPageLimit(collection.document, this.index + 1);
            Object retVal = null;
            try
            {
                // A page that fails to load with a RuntimeException is logged and returned as null
                // instead of ending the iteration.
                retVal = (Object)collection.fetchPage(this.index + 1);
            }
            catch (RuntimeException ex)
            {
                Log.i("Aspose", "Exception occur", ex);
            }

            return retVal;
        }

        @Override
        public final void remove()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void reset()
        {
            // Back to -1, so the next hasNext() moves to page 1.
            this.index = -1;
        }
    }
}
