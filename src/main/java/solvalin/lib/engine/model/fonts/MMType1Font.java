package solvalin.lib.engine.model.fonts;

import app.pdf.font.model.PdfFontLoader;
import config.node.PdfObjectSource;

/**
 * A font of subtype MMType1 (multiple master): read as the Type1 font it is built on.
 */
public final class MMType1Font extends PdfFontLoader {
    public MMType1Font(PdfObjectSource pdfObject) {
        super(pdfObject);
    }
}
