/*
 * Wraps a PDF font dictionary and decides at construction whether it is substituted. The name
 * comes from the font descriptor when that has a font file, otherwise from BaseFont.
 * FontTableReader then checks it and, if it is supported, supplies the index kept in fontFlags.
 */
package app.pdf.font.model;

import app.io.stream.FontTableReader;

public class PdfFontLoader extends Leaf {
	private Object lock2 = new Object ();
	/**
	 * Stays 0 unless the name is supported and resolveFontIndex writes an index.
	 */
	private int fontFlags;

	public PdfFontLoader (config.node.PdfObjectSource value) {
		super(value);
		config.node.PdfObject obj = (config.node.PdfObject)getValue ();
		if (!obj.isDictionary ()) throw new app.bytes.util.ArgumentRangeException("Font object should be a dictionary.");
		config.node.PdfDictionary baseFont = obj.asDictionary ();
		String fontName = "";
		config.node.PdfNamed fontNam;
		if (getFontDescriptor() != null && getFontDescriptor().getFontFile() != null) {
			fontNam = getFontDescriptor().getFontName ();
			fontName = fontNam.getName ();
		} else if (baseFont.containsKey ("BaseFont")) {
			fontNam = baseFont.lookup ("BaseFont").asNamed ();
			fontName = fontNam.getName ();
		}
		if (!FontTableReader.isSupportedName(fontName)) {
			setSubstituted(false);
			return;
		}
		setSubstituted(true);
		// The one-element array is the out-parameter that resolveFontIndex fills; its value is
		// copied back into the field.
		int[] fontFlags = {this.fontFlags};
		FontTableReader.resolveFontIndex(fontName, fontFlags);
		this.fontFlags = fontFlags[0];
	}
}
