package pdf.annotation;

import app.bytes.util.Disposable2;
import pdf.document.PdfDocument;

public interface ReaderHandle extends Disposable2 {
    PdfDocument getDocument();

    DocumentInfo getInfo();

    PageCollection getAcroForm();

    /**
     * Redeclared from Disposable2; implementations release the document here.
     */
    @Override
    void dispose();

    FormFieldList getDestinations();

    boolean isModified();
}
