/*
 * Gives access to a font descriptor's three embedded font file entries, its FontName, a base name
 * and its scope context.
 */
package app.pdf.font.model;

import config.node.ArrayParserContext;
import config.node.PdfNamed;
import config.node.PdfObjectSource;
import config.node.Scope;

public interface FontDescriptor extends PdfObjectSource {

    ArrayParserContext getFontFile();

    ArrayParserContext getFontFile3();

    PdfNamed getFontName();

    ArrayParserContext getFontFile2();

    @Override
    Scope getContext();

    String getBaseName();
}
