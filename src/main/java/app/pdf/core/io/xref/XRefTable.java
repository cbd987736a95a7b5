/*
 * Declares a cross-reference table's operations: looking up entries and objects by number and
 * generation, storing, creating and removing objects, keeping object streams, trailer and catalog,
 * handing out free and next object numbers, and switching read-only and incremental modes.
 */
package app.pdf.core.io.xref;

import pdf.annotation.ReaderHandle;
import config.node.ObjectStreamAccess;
import config.node.PdfObjectSource;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.SortedMultiIndex;

public interface XRefTable {

	int getSize();

	void setReadOnly(boolean value);

	void setStartXref(int xref1);

	void setIncremental(boolean value);

	int getNextFree(int nr);

	void clearObjectMaps();

	void clear();

	PdfObjectSource getObject(int nr, int gen);

	void storeObject(PdfObjectSource o, boolean isCompressed);

	PdfObjectSource createObject(XRefEntry ob);

	void removeObject(PdfObjectSource idirectobject);

	int nextObjectNumber();

	SortedMultiIndex getTrailer();

	ObjectStreamAccess getStream(int i);

	void setObject(PdfObjectSource idirectobject);

	void setStream(ObjectStreamAccess objectStreamAccess);

	XRefEntry getEntry(int nr, int gen);

	ReaderHandle getCatalog();
}
