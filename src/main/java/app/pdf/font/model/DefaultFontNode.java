/*
 * An EncodedFont built from a PDF object source, adding nothing.
 */
package app.pdf.font.model;

import config.node.PdfObjectSource;

public final class DefaultFontNode extends EncodedFont {

public DefaultFontNode(PdfObjectSource source) {
super(source);
}

}
