/*
 * Font loader over a PDF object source that adds nothing to its base.
 */
package app.pdf.font.model;

import config.node.PdfObjectSource;

public final class FontResource extends PdfFontLoader
{
	public FontResource(PdfObjectSource pdfobjectsource)
	{
		super(pdfobjectsource);
	}
}
