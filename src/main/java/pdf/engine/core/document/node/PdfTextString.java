package pdf.engine.core.document.node;

import config.node.ObjectSource;
import config.node.PdfString2;

/**
 * A PDF text string (Info values): text of 7-bit characters is stored as it is, any other text in
 * the marked Unicode form of PdfString2 (encoding 6, behind FE FF).
 */
public final class PdfTextString extends PdfString2 {

    public PdfTextString(ObjectSource owner, String text) {
        super(owner, text, false, isPlain(text) ? 12 : 6, true);
    }

    private static boolean isPlain(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) >= 0x80) {
                return false;
            }
        }
        return true;
    }
}
