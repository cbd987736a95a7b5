/*
 * Link annotation that, after the base constructor, reads an /A action and a /Dest destination
 * from its dictionary. Each is present only when its key exists and is built through its factory.
 */
package pdf.annotation;

import config.node.PdfDictionary;
import config.node.PdfObject;
import config.node.PdfObjectSource;

public final class PdfLinkAnnotation
        extends PdfAnnotation {
    private DictionaryMarker destination;
    private PdfAction action;

    PdfLinkAnnotation(PdfObjectSource objectSource, ReaderHandle reader) {
        super(objectSource, reader);

        PdfDictionary dict = objectSource.asDictionary();
        // When the source is not a dictionary, both action and destination stay null.
        if (dict == null) return;

        if (dict.containsKey("A")) {
            PdfDictionary entry = dict.lookup("A").asDictionary();
            action = GoToAction.create(entry);
        }

        if (dict.containsKey("Dest")) {
            PdfObject entry = dict.lookup("Dest");
            destination = DestinationFactory.create(entry);
        }

    }
}
