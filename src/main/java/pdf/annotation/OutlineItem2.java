/*
 * Wraps one outline (bookmark) dictionary and edits it in place, reading Title, Count and the
 * First, Last, Prev and Parent links, and writing Dest, A, C and F back from its fields.
 * Navigation methods build a fresh wrapper over each linked dictionary and copy the document
 * reference into it, so every call returns a new instance. Children are reached through
 * Outlines.OutlineIterator, which getItemAt walks by one-based position, and insert splices a
 * child into the sibling chain by rewriting Prev, Next, First and Last.
 */
package pdf.annotation;

import app.bytes.util.ArgumentRangeException;
import app.bytes.util.MathUtil;
import app.bytes.util.StringUtil;
import app.collections.buffer.ResettableIterator;
import solvalin.lib.engine.model.factory.ObjectFactory;
import app.pdf.security.compare.OrderedKey;
import app.util.hash.ValueConverter;
import java.util.Iterator;
import pdf.document.PdfDocument;
import pdf.document.PdfFieldUtil;
import config.node.MapNode;
import config.node.ObjectSource;
import config.node.PdfDictionary;
import config.node.PdfName;
import config.node.PdfObjectSource;
import config.node.PdfRealNumber;
import pdf.page.encoding.EncodingDictionary;

public final class OutlineItem2 implements Iterable{
    @SuppressWarnings("unused")
	private int cachedIndex;
    
    @SuppressWarnings("unused")
	private OrderedKey color;
    private DictionaryMarker destination;
    private PdfAction action;
    private boolean italic,
    				bold;
    
    
    @SuppressWarnings("unused")
	private Object lock;
    PdfObjectSource dictionary;
    public PdfDocument document;
    
    /**
     * The document field stays null until assigned; getLast and getPrev copy whatever it holds
     * into the wrappers they create.
     */
    public OutlineItem2(PdfObjectSource value)
    {
        lock = new Object();
        cachedIndex = -1;
        dictionary = value;
    }
    
    /**
     * A null value removes Prev instead of storing an empty link.
     */
    private void setPrev(OutlineItem2 value)
    {
        if (value == null){
            getDictionary().remove("Prev");
        }
        else{
            getDictionary().put("Prev", value.dictionary);
        }
    }
    private int getCount()
    {
        // Count defaults to 0 when absent; size takes its absolute value, so a negative Count (a
        // closed item in PDF) still yields the child count.
        return PdfFieldUtil.getInt(getDictionary(), "Count", 0);
    }
    public final PdfDictionary getDictionary()
    {
    	return dictionary.asDictionary();
    }
    public final OutlineItem2 getLast()
    {
        if (getDictionary().containsKey("Last"))
        {
        	OutlineItem2 outLine=new OutlineItem2(ValueConverter.checkedCast(getDictionary().getEntry("Last"),PdfObjectSource.class));
        	outLine.document=document;
        	
            return outLine;
        }
        return null;
    }
    public final String getTitle()
    {
        if (!getDictionary().containsKey("Title"))
        {
            return "";
        }
        // Title is read as a name, and an EncodingDictionary is attached when it has no encoding
        // before its text is read.
        PdfName title = getDictionary().lookup("Title").asName();
        if (title.getEncoding() == null) {
            title.setEncoding(new EncodingDictionary());
        }
        // NUL characters are stripped from the decoded title.
        return StringUtil.replace(title.getStringValue(), "\0", StringUtil.EMPTY);
    }
    public final void delete()
    {

        // Uses the current title as the match key, so an item without Title passes an empty
        // string.
        Outlines.removeMatching(getDictionary(), getTitle());

    }
    public final void delete(String title)
    {

        Outlines.removeMatching(getDictionary(), title);

    }
    /**
     * When no dictionary is wrapped yet, a new indirect object numbered with the xref's next
     * object number is created first; then Dest, A, C and F are written only for fields that are
     * set, leaving existing entries alone otherwise.
     */
    final PdfObjectSource toDictionary(ObjectSource xref)
    {
        PdfDictionary dictionary;
        if (this.dictionary == null)
        {
        	dictionary = new MapNode(xref);
        	this.dictionary= ObjectFactory.createIndirectObject(xref, xref.getXref().nextObjectNumber(), 0, dictionary);;
        	
        }
        else
        {
            dictionary = getDictionary();
        }

        if (destination != null)
        {
            dictionary.put("Dest",DestinationFactory.toPdfObject(xref, destination));
        }
        if (action != null)
        {
            dictionary.put("A", action.getDictionary());
        }
        if (color != null)
        {
            dictionary.put("C", PdfFieldUtil.colorToArray(xref, color));
        }
   
        if (italic || bold)
        {
            // F is a bit set in which italic adds 1 and bold adds 2, so both give 3; when neither
            // is set F is neither written nor cleared.
            dictionary.put("F", new PdfRealNumber((italic ? 1 : 0) | (bold ? 2 : 0)));
            
        }
        return this.dictionary;
    }
    /**
     * Does nothing when no dictionary is wrapped; otherwise any existing Next is overwritten.
     */
    final void setNext(PdfObjectSource value)
    {
        if (dictionary == null)
        {
            return;
        }
        getDictionary().put("Next", value);
    }
    /**
     * Places child before the item at the one-based index, throwing when this item has no
     * children. For index 1 the child becomes First; otherwise the previous sibling's Next and the
     * child's Prev are linked to it.
     */
    public final void insert(int index, OutlineItem2 child)
    {

            if (size() == 0)
            {
                throw new ArgumentRangeException("Invalid index: index should be in the range [1..n] where n equals to the outline items count.");
            }
            OutlineItem2 target = getItemAt(index);
            boolean flag = (index == 1);
            // flag2 records whether the target is the current Last child, compared by underlying
            // value, before any links change.
            boolean flag2 = (target.dictionary.getValue().equals(this.getLast().dictionary.getValue()));
            child.setParent(this);
            // The child's own wrapped object is cast to ObjectSource and used as the xref source
            // when writing out its pending fields.
            PdfObjectSource item = child.toDictionary(ValueConverter.checkedCast(child.dictionary,ObjectSource.class));
            if (!flag)
            {
                // target.getPrev() must be read here, before target.setPrev(child) replaces the
                // link further down.
                target.getPrev().setNext(item);
                child.setPrev(target.getPrev());
            }
            child.setNext(target.dictionary);
            target.setPrev(child);
            if (flag)
            {
                getDictionary().put("First", item);
            }
            else if (flag2)
            {
                getDictionary().put("Last", target.dictionary);
            }
        }
    
    public final ResettableIterator iterator()
    {
        
        // Each call creates a new iterator over this dictionary's children, passing along the
        // document.
        return new Outlines.OutlineIterator(getDictionary(),document);
    }
 
    final void setParent(Object value)
    {
        if (value == null)
        {
        	getDictionary().remove("Parent");
        }
        else
        {
            // An Outlines parent stores the value getOutlines returns for this dictionary, an
            // OutlineItem2 parent stores its dictionary, and any other type throws
            // ArgumentRangeException.
            if (value instanceof Outlines)
            {
            	getDictionary().put("Parent", ValueConverter.checkedCast(value,Outlines.class).getOutlines(dictionary));
            }
            else
            {
                if (!(value instanceof OutlineItem2))
                {
                    throw new ArgumentRangeException("Parent must be OutlineCollection or OutlineItemCollection");
                }
                getDictionary().put("Parent", ValueConverter.checkedCast(value, OutlineItem2.class).dictionary);
            }
        }
    }
    
    public final OutlineItem2 getPrev()
    {
        if (getDictionary().containsKey("Prev"))
        {
        	OutlineItem2 outLine=new OutlineItem2(ValueConverter.checkedCast(getDictionary().getEntry("Prev"),PdfObjectSource.class));
        	outLine.document=document;
            return outLine;
        }
        return null;
    }
    public final int size()
    {

        return MathUtil.absInt(getCount());

    }
    public final OutlineItem2 getItemAt(int index)
    {

            // The index is first checked by DocumentBase.ensureWithinLimit, then children are
            // counted from 1, so index 3 returns the third child; if iteration ends first,
            // ArgumentRangeException is thrown.
            DocumentBase.ensureWithinLimit(getDictionary(), index);
            int index2 = 1;
            for (Iterator iterator= iterator(); iterator.hasNext(); )
            {
            	OutlineItem2 next=(OutlineItem2)iterator.next();
                if (index2++ == index)
                {
                    return next;
                }
            }
            throw new ArgumentRangeException("Invalid index: index should be in the range [1..n] where n equals to the outline items count.");
        }
    
}
