/*
 * Reads a signature value dictionary from the field's V entry and loads it into a handler chosen
 * by its SubFilter name. Each of three SubFilter strings selects a different handler type, and
 * every handler is built from the value dictionary and the handle's document. Any other SubFilter
 * leaves the field without a handler. Once a handler exists, the optional text entries, the M date
 * and the ByteRange array are copied onto it, and its label is set to the field's name.
 */
package pdf.annotation;

import config.node.PdfDictionary;
import config.node.PdfNumber;
import config.node.PdfObjectSource;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfDate;

public final class SignatureField extends FormField {
    private PdfAnnotationBase signatureHandler;

    SignatureField(PdfObjectSource objects, ReaderHandle handle) {
        super(objects, handle);
        // When V is absent or is not a dictionary, no handler is created and the field behaves as
        // a plain form field.
        if (objects.asDictionary().containsKey("V")) {
            PdfDictionary pdfDictionary = objects.asDictionary().getEntry("V").asDictionary();
            if (pdfDictionary != null) {
                // SubFilter is read with no presence check, so the value dictionary is expected to
                // carry it as a named entry.
                String subFilter = pdfDictionary.getEntry("SubFilter").asNamed().getName();
                if ("adbe.x509.rsa_sha1".equals(subFilter)) {
                    signatureHandler = new WidgetBase(pdfDictionary, handle.getDocument());
                } else if ("adbe.pkcs7.sha1".equals(subFilter)) {
                    signatureHandler = new OutlineAnnotation(pdfDictionary, handle.getDocument());
                } else if ("adbe.pkcs7.detached".equals(subFilter)) {
                    signatureHandler = new NodeWrapper(pdfDictionary, handle.getDocument());
                }
                // An unrecognised SubFilter returns early, so none of the entries below are read.
                if (signatureHandler == null) {
                    return;
                }
                // Each optional entry maps to the setter as written: Name to partial name, Reason
                // to mapping name, ContactInfo to alternate name, Location to full name.
                if (pdfDictionary.containsKey("Name")) {
                    signatureHandler.setPartialName(pdfDictionary.getEntry("Name").asName().getStringValue());
                }
                if (pdfDictionary.containsKey("Reason")) {
                    signatureHandler.setMappingName(pdfDictionary.getEntry("Reason").asName().getStringValue());
                }
                if (pdfDictionary.containsKey("ContactInfo")) {
                    signatureHandler.setAlternateName(pdfDictionary.getEntry("ContactInfo").asName().getStringValue());
                }
                if (pdfDictionary.containsKey("Location")) {
                    signatureHandler.setFullName(pdfDictionary.getEntry("Location").asName().getStringValue());
                }
                if (pdfDictionary.containsKey("M")) {
                    // The M entry is parsed as a PDF date, and the produced value is passed to
                    // applyTo.
                    signatureHandler.applyTo(new PdfDate(pdfDictionary.getEntry("M").asName()).getDate().produce());
                }
                // ByteRange is required once a handler exists, and the array is sized to its count
                // before filling, so a ByteRange of four numbers gives indices of length four.
                signatureHandler.indices = new int[pdfDictionary.getEntry("ByteRange").toArray().getCount()];
                int i = 0;
                for (PdfNumber ref : (Iterable<PdfNumber>) pdfDictionary.getEntry("ByteRange").toArray()) {
                    // Each number is converted with intValue and stored in array order.
                    signatureHandler.indices[i++] = ref.intValue();
                }
                // label holds this field's name, not the signature bytes.
                signatureHandler.label = getName2();
            }
        }
    }

}
