package pdf.annotation;

public class DictionaryBase extends EmbeddedFiles {
    /**
     * What this collection holds for the document; DocumentBase.dispose disposes and drops it.
     * Nothing is held in it yet, so disposing has nothing to release.
     */
    app.bytes.util.Disposable2 cache = () -> {
    };

    public DictionaryBase() {
    }

    /**
     * Forwards the reader to EmbeddedFiles. The public constructor takes none.
     */
    DictionaryBase(ReaderHandle reader) {
        super(reader);
    }
}
