/*
 * Holds per-object state: naming strings, the owning document, a crypt filter and a DateTime2
 * built at construction. The setters store names exactly as given, and applyTo copies the stored
 * timestamp into the caller's object.
 */
package pdf.annotation;

import app.bytes.util.DateTime2;
import app.pdf.crypt.CryptFilter;
import app.pdf.signature.util.CryptoUtils;
import config.node.PdfDictionary;
import pdf.document.PdfDocument;

public abstract class PdfAnnotationBase {
    private String fullName;
    private String partialName;
    PdfDocument document;
    CryptFilter cryptFilter;
    int[] indices;
    private String alternateName;
    private String mappingName;
    private DateTime2 dateTime = new DateTime2();
    private boolean modified = false;
    private boolean enabled = true;
    String label;

    PdfAnnotationBase(PdfDictionary dictionary, PdfDocument owner) {
        document = owner;
        // The crypt filter comes from CryptoUtils.createSignatureHandler, applied to the
        // dictionary passed in, and the dictionary itself is not stored.
        cryptFilter = CryptoUtils.createSignatureHandler(dictionary);
    }

    /**
     * Copies the stored DateTime2 into target; this class never reassigns its own dateTime.
     */
    public void applyTo(DateTime2 target) {
        dateTime.copyTo(target);
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPartialName(String partialName) {
        this.partialName = partialName;
    }

    public void setAlternateName(String value) {
        this.alternateName = value;
    }

    public void setMappingName(String value) {
        this.mappingName = value;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
