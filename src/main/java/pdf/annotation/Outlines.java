/*
 * Manages a document's outline tree as linked dictionaries chained through First, Next, Prev and
 * Last entries. getOutlines ensures the catalog has an Outlines dictionary and creates one if it
 * is absent. removeMatching walks a level's sibling chain, recursing into each item's children,
 * and unlinks the first item whose title matches. Iteration goes through OutlineIterator, which
 * starts at First and follows Next. It yields a fresh OutlineItem2 for each position, bound to the
 * same document.
 */
package pdf.annotation;

import app.bytes.util.StringUtil;
import app.collections.buffer.ResettableIterator;
import app.util.hash.ValueConverter;
import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.document.PdfDocument;
import config.node.IndirectObject;
import config.node.MapNode;
import config.node.ObjectSource;
import config.node.PdfDictionary;
import config.node.PdfName;
import config.node.PdfName2;
import config.node.PdfObject;
import config.node.PdfObjectSource;

public final class Outlines implements Iterable<OutlineItem2>
{
	private ReaderHandle document;	
		
	Outlines(ReaderHandle reader)
	{
		// The document is taken from the reader here and is shared by getOutlines, both delete
		// methods and the iterator.
		docContext = reader.getDocument();
		document = reader;
	}

	PdfDocument docContext;
	
	private Object lock = new Object();
	
	/**
	 * When the catalog lacks Outlines, a new dictionary typed Outlines is stored as an indirect
	 * object numbered by the current xref size, generation 0. Later calls find the key and return
	 * the existing dictionary.
	 */
	final PdfObjectSource getOutlines(ObjectSource source)
	{		
		PdfDictionary root = docContext.getRoot().asDictionary();		
		
		if (!root.containsKey("Outlines"))
		{
			PdfDictionary outlines = new MapNode(source);

			outlines.replace("Type", new PdfName2("Outlines"));
			
			root.put("Outlines", ObjectFactory.createIndirectObject(source, source.getXref().getSize(), 0, outlines));
		}
		
		return root.lookup("Outlines").asParent();
	}
		
	public final void delete()
	{
		docContext.getRoot().finish();
	}

	/**
	 * Searches outline items starting from the dictionary returned by getPdfResources on the root.
	 */
	public final void delete(String name)
	{
		removeMatching(docContext.getRoot().getPdfResources(), name);
	}
	
	// Searches the children first, then unlinks and releases the first item on this level whose title matches.
	static void removeMatching(PdfDictionary dict, String name)
	{
		// With no First entry the level has no children and nothing is removed.
		PdfObjectSource outlineItem = ValueConverter.checkedCast(dict.getEntry("First"), IndirectObject.class);
		
		if (outlineItem != null)
		{
			do
			{
				removeMatching(outlineItem.asDictionary(), name);
				
				// Items without a PdfName title are never matched, but their children have already
				// been searched.
				if (null != ValueConverter.checkedCast((outlineItem.asDictionary()).getEntry("Title"), PdfName.class))
				{
					// Only the stored title is trimmed before comparison, and the given name is
					// compared as passed.
					if (StringUtil.sameValue(StringUtil.trim((outlineItem.asDictionary()).getEntry("Title").asName().getStringValue()), name))
					{
						// This item matches
						PdfObject	prev	= ValueConverter.checkedCast(outlineItem.asDictionary().getEntry("Prev"), PdfObjectSource.class);		
						PdfObject	next	= ValueConverter.checkedCast(outlineItem.asDictionary().getEntry("Next"), PdfObjectSource.class);				
						
						// The four branches cover a middle, first, last or only item. For example,
						// in A, B, C removing B sets A.Next to C and C.Prev to A, while removing A
						// drops B's Prev and makes B the parent's First.
						if (prev != null && next != null)
						{						
							// Relink
							prev.asDictionary().put("Next", next);
							next.asDictionary().put("Prev", prev);
						}				
						else if (prev == null && next != null)
						{
							// Remove link
							next.asDictionary().remove("Prev");
							dict.asDictionary().put("First", next);
						}				
						else if (prev != null && next == null)
						{
							// Remove link
							prev.asDictionary().remove("Next");
							// The parent's Last must move back to prev, or it would still point at
							// the removed item.
							dict.asDictionary().put("Last", prev);
						}
						else
						{
							// Removing the only item leaves the parent without children.
							dict.asDictionary().remove("First");
							dict.asDictionary().remove("Last");
						}
						
						ValueConverter.checkedCast(outlineItem.asDictionary().getEntry("Next"), PdfObjectSource.class);
						
						// Returning here limits each level to one removal, even if later siblings
						// share the title.
						dict.getXref().removeObject(outlineItem);
						
						return;
					}	
				}
			}
			while ((outlineItem = ValueConverter.checkedCast(outlineItem.asDictionary().getEntry("Next"), PdfObjectSource.class)) != null);
		}
	}

	@Override
	public final ResettableIterator iterator() {
		// The iterator starts from the same dictionary that delete(name) searches.
		PdfDictionary dict = docContext.getRoot().getPdfResources();
		return new OutlineIterator(dict, docContext);
	}

	/**
	 * Walks the sibling chain lazily: hasNext advances the position and next only wraps the
	 * current item.
	 */
	static final class OutlineIterator implements ResettableIterator
	{
		private PdfDictionary outlines;
		private PdfObjectSource current = null;
		private boolean started = false;	
		
		private int index = 0;
		private PdfDocument docContext;
		
		public OutlineIterator(PdfDictionary outlinesDict, PdfDocument doc) {
			docContext = doc;
			outlines = outlinesDict;
		}

		// Each call moves to the next item
		@Override
		public final boolean hasNext() {
			// The first call reads First, and each later call follows Next and counts one step in
			// index.
			if (started == false) 
			{
				if (outlines == null)
					return false;
				
				current = ValueConverter.checkedCast(outlines.getEntry("First"), PdfObjectSource.class);
				started = true;
			} 
			else 
			{
				// Iteration ends once DocumentBase.exceedsPageLimit reports true for index + 1,
				// even if a Next entry exists.
				if (DocumentBase.exceedsPageLimit(outlines, index + 1))
					return false;

				current = ValueConverter.checkedCast(current.asDictionary().getEntry("Next"), PdfObjectSource.class);
				index++;
			}

			// A missing First or Next ends the iteration.
			return current != null;
		}

		@Override
		public final Object next() {
			// next never advances, so calling it twice without hasNext returns the same position
			// again.
			DocumentBase.ensureWithinLimit(outlines, index);

			OutlineItem2 item = new OutlineItem2(current);
			item.document = docContext;
			
			return item;
		}

		@Override
		public final void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public final void reset() {
			// Clearing started makes the next hasNext restart from First.
			started = false;
			current = null;
			index = 0;
		}
	}
}
