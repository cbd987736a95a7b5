/*
 * Abstract font program whose Encoding entry is read straight from the font dictionary; subclasses
 * supply everything else.
 */
package app.pdf.font.model;

import config.node.PdfObject;
import config.node.PdfObjectSource;

public abstract class EncodedFont extends Leaf implements FontProgram
{
	protected EncodedFont(PdfObjectSource pdfobjectsource)
	{
		super(pdfobjectsource);
		cachedIndex = 0x80000000;
	}

	public final PdfObject getEncoding()
	{
		return getFontDict().lookup("Encoding");
	}

	private int cachedIndex;
}
