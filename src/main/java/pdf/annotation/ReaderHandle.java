package pdf.annotation;

import pdf.engine.core.common.base.util.DisposableResource;
import pdf.document.PdfDocument;

public interface ReaderHandle extends DisposableResource {
    PdfDocument getDocument();

    DocumentInfo getInfo();

    PageCollection getAcroForm();

    /**
     * Redeclared from DisposableResource; implementations release the document here.
     */
    @Override
    void dispose();

    FormFieldList getDestinations();

    boolean isModified();
}
