package pdf.annotation;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Represents a collection of images in a PDF file.
 */
public final class ImageWidgetList implements app.collections.buffer.CopyableBuffer<pdf.annotation.AnnotationHandle>
{
    /**
     * Returned by self() in place of this list, so holders of it share one private lock object.
     */
    private Object lock = new Object();
    private pdf.annotation.PdfResources document;
    private config.node.PdfDictionary acroForm;
    private app.collections.buffer.IList images;
    private HashMap nameIndex;

    /**
     * Builds the list from the AcroForm entries. A null acroForm gives an empty list and an empty
     * name index.
     */
    ImageWidgetList(pdf.annotation.PdfResources document, config.node.PdfDictionary acroForm)
    {
        this.document = document;
        this.acroForm = acroForm;
        images = new app.collections.buffer.ByteChunkList();
        nameIndex = new HashMap();
        if(acroForm != null)
        {
            for (String key : (app.collections.buffer.CopyableBuffer<String>)acroForm.getDirectMap()) {
                config.node.PdfObject item = acroForm.lookup(key);
                // Only entries whose dictionary has a Subtype named Image are collected. Every
                // other entry is skipped.
                if(item.asDictionary() != null && item.asDictionary().containsKey("Subtype") && "Image".equals(item.asDictionary().lookup("Subtype").asNamed().getName()))
                {
                    images.add(solvalin.lib.engine.model.factory.ObjectFactory.createStreamWrapper(item.asArrayParserContext()));
                    // Maps the key to the very object just appended. Name lookups elsewhere
                    // compare by identity (==), so the index must point at the same instance as
                    // the list slot.
                    nameIndex.put(key, images.getItem(images.size() - 1));
                }
            }
        }
    }
    /**
     * Returns an object representing the image at the specified index.
     *
     * @param index
     * An integer index representing the ordinal position of the image object in the list.
     *
     * @return An object instance corresponding to the specified index parameter.
     */
    public final pdf.annotation.AnnotationHandle getImage(int index)
    {
        String name = null;
        // Indices are 1-based. 0, negatives and anything above size() throw.
        if (index <= 0 || index > images.size())
            throw new app.bytes.util.ArgumentRangeException("Invalid index: index should be in the range [1..n] where n equals to the images count.");
        pdf.annotation.DocumentBase.checkPageLimit((pdf.annotation.DocumentBase)document.getDocument(), index);
        // A null here means the slot does not yet hold an AnnotationHandle. One is then built from
        // the slot's dictionary and cached in the list.
        pdf.annotation.AnnotationHandle result  = (pdf.annotation.AnnotationHandle)app.util.hash.ValueConverter.checkedCast(images.getItem(index - 1), pdf.annotation.AnnotationHandle.class);
        if(result == null)
        {
            // The name has to be found by identity before the slot is replaced. After set() the
            // old object no longer matches anything.
            for (String key : (Iterable<String>)nameIndex.keySet()){
                if(nameIndex.get(key) == images.getItem(index -1))
                {
                    name = key;
                    break;
                }
            }
            result = new pdf.annotation.AnnotationHandle(((config.node.PdfObject)app.util.hash.ValueConverter.checkedCast(images.getItem(index - 1), config.node.PdfObject.class)).asArrayParserContext(), this);
            images.set(index - 1, result);
            // Re-points the name at the new handle so identity searches in delete(int) and
            // delete(String) still find it.
            nameIndex.put(name, images.getItem(index - 1));
        }
        return result;
    }

    /**
     * Copies the images of the collection into the specified array.
     *
     * @param array
     * An array instance of the object types.
     *
     * @param arrayIndex
     * An integer representing the offset to the element
     */
    @Override
    public final void copyTo(app.bytes.util.Group array, int arrayIndex)
    {
        app.collections.buffer.ByteChunkList list = new app.collections.buffer.ByteChunkList();
        // The wrapped array must be exactly an Object[] or an AnnotationHandle[]. Any other
        // type throws.
        if (app.util.hash.ValueConverter.getTypeInfo(app.bytes.util.Group.getArray(array).getClass()) != app.util.hash.ValueConverter.getTypeInfo(Object[].class) && app.util.hash.ValueConverter.getTypeInfo(app.bytes.util.Group.getArray(array).getClass()) != app.util.hash.ValueConverter.getTypeInfo(pdf.annotation.AnnotationHandle[].class))
            throw new app.bytes.util.ArgumentRangeException("Array can be only Object[] or XImage[].");
        // Goes through the iterator, so slots not yet cached by getImage are wrapped in fresh
        // handles for the copy.
        Iterator e = iterator();
        while (e.hasNext()) 
            list.add((pdf.annotation.AnnotationHandle)e.next());
        pdf.annotation.DocumentBase.trimLayers((pdf.annotation.DocumentBase)document.getDocument(), list);
        list.copyTo(array, arrayIndex);
    }

    /**
     * Collects all the image fields and deletes them from the collection
     */
    public final void delete()
    {
        NodeCollector collector;
        OperatorChain chain;
        config.node.PdfObjectSource source;
        for (String key : (Iterable<String>)nameIndex.keySet()) {
            // The source is read before the entry is removed, because the entry can no longer be
            // looked up after remove().
            source = (config.node.PdfObjectSource)app.util.hash.ValueConverter.checkedCast(acroForm.getEntry(key), config.node.PdfObjectSource.class);
            acroForm.remove(key);
            acroForm.getXref().removeObject(source);
            if(document.resourceNames != null)
            {
                chain = document.resourceNames;
                collector = new NodeCollector(new pdf.annotation.Annotation.NameFilter(key));
                chain.visit(collector);
                chain.delete(collector.getItems());
            }
        }
        // A second pass with a filter that has no name sweeps any remaining matching nodes. delete
        // is called only when something was collected.
        if(document.resourceNames != null)
        {
            chain = document.resourceNames;
            collector = new NodeCollector(new pdf.annotation.Annotation.NameFilter());
            chain.visit(collector);
            if(collector.getItems().size() > 0)
                chain.delete(collector.getItems());
        }
        // Both are cleared together so the list and the name index stay consistent.
        images.clear();
        nameIndex.clear();
    }

    /**
     * Deletes image with specified index from the image collection.
     *
     * @param index
     * A integer index representing the image ordinal position in the collection.
     */
    public final void delete(int index)
    {
        // 1-based, like getImage.
        if (index <= 0 || index > size())
            throw new app.bytes.util.ArgumentRangeException("Invalid index: index should be in the range [1..n] where n equals to the images count");
        String name = null;
        // The slot's name is found by identity against the stored object.
        for (String key : (Iterable<String>)nameIndex.keySet()) {
            if(nameIndex.get(key) == images.getItem(index - 1))
            {
                name = key;
                break;
            }
        }
        // A slot with no name entry cannot be deleted and throws.
        if(name == null)
            throw new app.bytes.util.ArgumentRangeException("Image to delete can't be found.");
        OperatorChain chain = document.resourceNames;
        NodeCollector collector = new NodeCollector(new pdf.annotation.Annotation.NameFilter(name));
        if (chain != null)
        {
            chain.visit(collector);
            chain.delete(collector.getItems());
        }
        if (acroForm != null)
        {
            // The source is read before the AcroForm entry is removed, for the same reason as in
            // delete().
            config.node.PdfObjectSource source = (config.node.PdfObjectSource)app.util.hash.ValueConverter.checkedCast(acroForm.getEntry(name), config.node.PdfObjectSource.class);
            source.getXref().removeObject(source);
            acroForm.remove(name);
        }
        if (index - 1 < images.size())
            images.removeAt(index - 1);
        if (nameIndex.containsKey(name))
            nameIndex.remove(name);
    }

    /**
     * Deletes the image with specified name from the image list.
     *
     * @param name
     * A String containing the name of the image to delete.
     */
    public final void delete(String name)
    {
        // Searches while the name is still mapped. nameIndex.get(name) must run before the remove
        // below, and only the first identical slot is removed.
        for(int i = 0; i < images.size(); i++)
        {
            if(images.getItem(i) == nameIndex.get(name))
            {
                images.removeAt(i);
                break;
            }
        }
        nameIndex.remove(name);
        NodeCollector collector = new NodeCollector(new pdf.annotation.Annotation.NameFilter(name));
        if (document.resourceNames != null)
        {
            document.resourceNames.visit(collector);
            document.resourceNames.delete(collector.getItems());
        }
        if (acroForm != null)
            acroForm.remove(name);
    }
    /**
     * Returns an enumeration of images in the collection.
     *
     * @return An instance of images enumerator.
     */
    @Override
    public final app.collections.buffer.ResettableIterator resettableIterator()
    {
        // The iterator reads the live list, so changes made during iteration show through.
        return new ImageIterator(images, this);
    }
    @Override
    public final Iterator iterator()
    {
        return this.resettableIterator();
    }
    /**
     * If the object implements {@link app.collections.buffer.CopyableBuffer} interface, this property returns the total count of the
     * objects in the collection.<br></br>
     *
     * Return: total count of objects in the collection.
     */
    @Override
    public final int size()
    {
        return images.size();
    }

    /**
     * index starts at -1. Each hasNext call advances it by one, so call hasNext exactly once
     * before each next.
     */
    final static class ImageIterator implements app.collections.buffer.ResettableIterator
    {
        private app.collections.buffer.IList images;
        private int index = -1;
        private pdf.annotation.ImageWidgetList owner;

        public ImageIterator(app.collections.buffer.IList images, pdf.annotation.ImageWidgetList owner)
        {
            this.owner = owner;
            this.images = images;
        }


        @Override
        public final boolean hasNext()
        {
            // index + 2 is the 1-based position of the element hasNext would move to. At the start
            // (index -1) it checks position 1.
            if (pdf.annotation.DocumentBase.exceedsPageLimit(owner.acroForm, index + 2))
                return false;
            index++;
            return index < images.size();
        }

        @Override
        public final Object next()
        {
            // After hasNext, index + 1 is the 1-based position of the current element.
            pdf.annotation.DocumentBase.ensureWithinLimit(owner.acroForm, index + 1);
            pdf.annotation.AnnotationHandle item = (pdf.annotation.AnnotationHandle)app.util.hash.ValueConverter.checkedCast(images.getItem(index), pdf.annotation.AnnotationHandle.class);
            if (item == null)
            {
                // The handle is not stored back in the list, so each pass wraps uncached slots
                // anew. Only getImage caches.
                item = new pdf.annotation.AnnotationHandle(((config.node.PdfObject)app.util.hash.ValueConverter.checkedCast(images.getItem(index), config.node.PdfObject.class)).asArrayParserContext(), owner);
            }
            return item;
        }


        @Override
        public final void remove()
        {
            throw new UnsupportedOperationException();
        }


        @Override
        public final void reset()
        {
            // Goes back to before the first element. The next hasNext moves to index 0.
            index = -1;
        }
    }



    @Override
    public final Object self()
    {
        return lock;
    }
}
