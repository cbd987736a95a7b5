/*
 * An ObjectSource that is also Disposable2 and hands out its trailer dictionary.
 */
package app.io.stream;

import app.bytes.util.Disposable2;
import config.node.ObjectSource;
import config.node.PdfDictionary;
import config.node.Scope;

public interface PdfReadableDocument extends ObjectSource, Disposable2 {

    @Override
    Scope getContext();

    PdfDictionary getTrailerDictionary();
}
