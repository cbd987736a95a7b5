package app.pdf.lib.model.text.encoding.impl;

/**
 * A text encoding of PDF strings as PdfString2 and PdfName use it: encodeText turns text into the
 * stored string (one char per byte), decodeText turns a stored string back into text.
 */
public interface PageEncoding {
    String encodeText(String text);

    String decodeText(String value, boolean hex, boolean keepReference);
}
