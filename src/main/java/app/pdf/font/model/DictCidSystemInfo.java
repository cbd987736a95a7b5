/*
 * Reads Registry and Ordering as names from a CIDSystemInfo dictionary, built from a source whose
 * value must be a PdfObject.
 */
package app.pdf.font.model;

import config.node.IndirectObject;
import config.node.PdfDictionary;
import config.node.PdfName;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import config.node.PdfObjectUtils;

public final class DictCidSystemInfo extends IndirectObject implements CidSystemInfo {

    public DictCidSystemInfo(PdfObjectSource ref) {
        super(ref,ref.getOffset(),ref.getLength(),(PdfObject) ref.getValue());
    }

    private PdfObject getEntry(String key) {
        // A missing key yields null, so getRegistry and getOrdering rely on both keys being
        // present; present values are unwrapped first.
        if (((PdfDictionary) getValue()).containsKey(key)) {
            return PdfObjectUtils.unwrap(((PdfDictionary) getValue()).lookup(key));
        }
        return null;
    }

    @Override
    public final PdfName getRegistry() {
        return getEntry("Registry").asName();
    }

    @Override
    public final PdfName getOrdering() {
        return getEntry("Ordering").asName();
    }
}
