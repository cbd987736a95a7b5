/*
 * Getter-only contract for a PDF font node: its program, descriptor, base name, subset prefix,
 * type, scope, and flags for embedding, symbolic, bold and vertical writing.
 */
package app.pdf.font.model;

import font.parse.FontInfo;
import config.node.PdfNamed;
import config.node.PdfObjectSource;
import config.node.Scope;

public interface PdfFontNode extends PdfObjectSource {
public FontInfo       getFontProgram();
public FontDescriptor getFontDescriptor();
public boolean             isEmbedded();
public boolean             isSymbolic();
@Override
public Scope               getContext();
public PdfNamed            getType();
public boolean             isBold();
public String              getBaseFontName();
public boolean             isVertical();
public String              getSubsetPrefix();
public FontInfo            getProgram();
}
