package solvalin.lib.engine.internal.document;

import app.bytes.util.Disposable2;
import app.io.stream.PdfDocument;
import app.io.stream.PdfReadableDocument;

/**
 * An opened or new document, held as the parsed document and as its document model; dispose
 * releases it.
 */
public interface StreamContainer extends Disposable2 {
    PdfDocument getView();

    PdfReadableDocument getDelegate();
}
