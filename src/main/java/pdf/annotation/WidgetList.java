/*
 * Builds a list of key-value entries once, at construction, from the document root's destination
 * name tree. loadWidgets fills the inner list from the collector's dictionary. WidgetIterator
 * wraps the inner list's own iterator, creating it on the first hasNext and checking a step count
 * against DocumentBase limits on later steps.
 */
package pdf.annotation;

import java.util.Iterator;

/**
 * Represents a read-only collection of all the leaf elements containing widget annotations in a document.
 */
public final class WidgetList  extends app.collections.buffer.CollectionBase
{
    private final pdf.document.PdfDocument document;
    /**
     * Constructor.
     * @param reader The reader handle
     */
    WidgetList(pdf.annotation.ReaderHandle reader)
    {
        this.document = reader.getDocument();
        // This call must follow the assignment of document, which loadWidgets reads. This is the
        // only call, so the list is not refreshed later.
        loadWidgets();
    }

    /**
     * Loads the widgets into the memory as a base for further operations over them.
     */
    private void loadWidgets()
    {
        app.dictionary.HashDictionary widgets = new app.dictionary.HashDictionary<>();
        getInnerList().clear();
        // Any missing link in the root, Names and Dests chain leaves widgets as the empty
        // dictionary created above, which gives an empty list.
        if (document != null && document.getRoot() != null && document.getRoot().getOrCreateNames(false) != null && document.getRoot().getNames() != null && document.getRoot().getNames().getDests() != null)
        {
            ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfNameTree entries = document.getRoot().getNames().getDests();
            // A tree with neither entries nor kids is treated as empty rather than passed to the
            // collector.
            if (entries != null && (entries.getEntries() != null || entries.getKids() != null))
                widgets = pdf.document.FieldCollector.collectFieldValues(entries, new app.dictionary.HashDictionary<>());
            else
                widgets = new app.dictionary.HashDictionary<>();
        }
        Iterator en = widgets.getEntries().resettableIterator();
        while (en.hasNext())
        {
            // Whole KeyValue pairs are stored, not bare values.
            app.collections.buffer.KeyValue item = (app.collections.buffer.KeyValue)en.next();
            getInnerList().add(item);
        }
    }

    /**
     * Implements standard iterator
     */
    static final class WidgetIterator implements app.collections.buffer.ResettableIterator
    {
        private app.collections.buffer.ResettableIterator delegate;
        private final app.collections.buffer.CopyableBuffer source;
        private boolean started = false;
        private int position;
        private WidgetList owner;

        /**
         * Inner constructor
         *
         * @param owner The owning list
         * @param source The source
         */
        public WidgetIterator(pdf.annotation.WidgetList owner, app.collections.buffer.CopyableBuffer source)
        {
            this.source = source;
            this.owner = owner;
        }


        @Override
        public final boolean hasNext()
        {
            // The first call only fetches the delegate, so a null source gives false and the first
            // element skips the limit check.
            if (!started)
            {
                if (source == null)
                {
                    return false;
                }
                else
                {
                    delegate = source.resettableIterator();
                    started = true;
                }
            }
            else
            {
                // position counts the calls after the first and is checked before it is advanced.
                // For example, the third hasNext checks 2 and leaves position at 2.
                pdf.annotation.DocumentBase.ensureWithinLimit(owner.document.getRoot(), position + 1);
                position++;
            }
            return delegate.hasNext();
        }

        @Override
        public final Object next()
        {
            // Checks position + 1 without advancing it. After the first hasNext, this is 1.
            pdf.annotation.DocumentBase.ensureWithinLimit(owner.document.getRoot(), position + 1);
            return delegate.next();
        }

        @Override
        public final void remove()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void reset()
        {
            // Clearing started makes the next hasNext take a new iterator from source. The
            // delegate must already exist, so hasNext must have been called before.
            started = false;
            position = 0;
            delegate.reset();
        }
    }

    /**
     * Iterator for a collection.<br></br>
     * <br></br>Return: a widget enumerator.
     */
    @Override
    public final app.collections.buffer.ResettableIterator resettableIterator()
    {
        return new WidgetIterator(this, getInnerList());
    }

    @Override
    public final Iterator iterator()
    {
        return resettableIterator();
    }

    /**
     * Backing object size.<br></br>
     * <br></br>Return: a length of the backing object.
     */
    @Override
    public final int size()
    {
        return super.size();
    }
}
