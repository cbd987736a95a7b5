/*
 * A PdfFontNode role for font programs, restating its context and type accessors.
 */
package app.pdf.font.model;

import config.node.PdfNamed;
import config.node.Scope;

public interface FontProgram extends PdfFontNode {
	@Override
	public Scope getContext();
	@Override
	public PdfNamed getType();
}
