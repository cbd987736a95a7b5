/*
 * Counts how many times each object is referenced from the pages, so a caller can tell whether an
 * object is shared between pages. The first getReferenceCount call walks every page once and
 * caches the totals. On each page it counts the object behind the page node's getDictionary (one
 * reference, or each reference in an array) and each resource entry that is a reference. Later
 * calls only read the cache. removeReference drops one entry, and since no recount follows, that
 * object then reports zero.
 */
package app.pdf.core.io.xref;

import pdf.document.PdfDocument;
import config.node.ArrayNode;
import config.node.PdfDictionary;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PageLike;
import app.collections.buffer.HebrewCalendar;

import java.util.Iterator;

public final class ReferenceCounter {
	/**
	 * Maps the value getOffset returns to its count; getReferenceCount looks up objNr against
	 * these keys.
	 */
	private HebrewCalendar refCounts = new HebrewCalendar();
	private boolean counted = false;
	private PdfDocument document;

	public ReferenceCounter(PdfDocument ipdfDocument) {
		this.document = ipdfDocument;
	}

	private void countReference(PdfObjectSource PdfObjectSource) {
		if (PdfObjectSource != null) {
			// The first sighting stores 1 and later ones add 1, so an object listed twice on the
			// same page counts twice.
			if (!refCounts.containsKey(PdfObjectSource.getOffset())) {
				refCounts.put2(PdfObjectSource.getOffset(), 1);
			} else {
				refCounts.setEntry(PdfObjectSource.getOffset(), ((Integer) refCounts.get3(PdfObjectSource.getOffset())).intValue() + 1);
			}
		}
	}

	/**
	 * Returns how often the object is referenced by page contents and page resources.
	 * The counts are collected over all pages on the first call.
	 */
	public final int getReferenceCount(int objNr) {
		if (!counted) {
			int count = document.getPages().getCount().intValue();
			for (int i = 1; i <= count; i++) {
				PageLike page = document.getPages().getObjectAt(i);
				PdfObject pdfObject = page.getPageNode().getDictionary();
				if (pdfObject != null) {
					PdfObjectSource PdfObjectSource = null;
					// A reference is resolved to its target, but the reference itself is kept so
					// that a non-array target is counted once through it.
					if (pdfObject.isParentNode()) {
						PdfObjectSource = pdfObject.asParent();
						PdfObject pdfObject1 = PdfObjectSource.getDocument();
						pdfObject = pdfObject1;
					}
					// For an array, only the reference elements are counted; the reference that
					// led to the array is not.
					if (pdfObject.isArray()) {
						ArrayNode arrayNode = pdfObject.toArray();
						for (int ii = 0; ii < arrayNode.getCount(); ii++) {
							PdfObject pdfObject1 = arrayNode.getAt(ii);
							if (pdfObject1.isParentNode()) {
								PdfObjectSource PdfObjectSource1 = pdfObject1.asParent();
								countReference(PdfObjectSource1);
							}
						}
					} else if (PdfObjectSource != null) {
						countReference(PdfObjectSource);
					}
				}
				PdfDictionary resources = page.getPageNode().getResources().getRootNode();
				// Each direct key of the resource dictionary is resolved, and values that are
				// missing or not references are skipped.
				for (Iterator iterator = resources.getDirectMap().iterator(); iterator.hasNext(); ) {
					PdfObject pdfObject2 = resources.lookup((String) iterator.next());
					if (pdfObject2 == null || !pdfObject2.isParentNode()) {
						continue;
					}
					PdfObjectSource pdfObjectSource2 = pdfObject2.asParent();
					countReference(pdfObjectSource2);
				}

			}

			counted = true;
		}
		if (refCounts.containsKey(objNr)) {
			return ((Integer) refCounts.get3(objNr)).intValue();

		} else {
			return 0;
		}
	}

	/**
	 * Because counted stays true, getReferenceCount returns 0 for this number from now on.
	 */
	public final void removeReference(int objNr) {
		if (refCounts.containsKey(objNr)) {
			refCounts.removeKey(objNr);
		}
	}
}
