/*
 * Holds an XdpLoader built from the XFA entry of the root's page dictionary, when that entry
 * exists, and exposes the loaded document.
 */
package pdf.annotation;

import app.schema.identity.DocumentImpl;
import app.schema.identity.Node2;
import xfa.xdp.loader.XdpLoader;

public final class XfaHolder
{
	private Node2		xfaRoot			= null;
	
	private XdpLoader		xfaReader;
	private ReaderHandle	readerHandle;
	
	XfaHolder(ReaderHandle reader)
	{
		if (reader.getDocument().getRoot().getPageDictionary().containsKey("XFA"))
		{
			xfaReader = new XdpLoader(reader.getDocument().getRoot().getPageDictionary().getEntry("XFA"));
		}
		
		readerHandle = reader;
	}	
	
	final void dispose()
	{
		// Only the reader handle is cleared, and getXfaRoot keeps working afterward.
		readerHandle = null;
	}
	
	public final DocumentImpl getXfaRoot()
	{
		// Returns null when no XFA entry was present at construction.
		return (xfaReader != null) ? xfaReader.getDocument() : null;
	}
}
