/*
 * A PdfFontNode that links to a descendant FontProgram and exposes a CidSystemInfo through
 * getDescriptor.
 */
package app.pdf.font.model;

import config.node.PdfNamed;
import config.node.Scope;

public interface FontRef extends PdfFontNode {
	@Override
	public Scope getContext();
	@Override
	public PdfNamed getType();
	void setDescendant(FontProgram font);
	FontProgram getFontProgram2();
	CidSystemInfo getDescriptor();
}
