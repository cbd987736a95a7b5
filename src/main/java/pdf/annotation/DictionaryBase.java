package pdf.annotation;

public class DictionaryBase extends EmbeddedFiles {
    public DictionaryBase() {
    }

    /**
     * Forwards the reader to EmbeddedFiles. The public constructor takes none.
     */
    DictionaryBase(ReaderHandle reader) {
        super(reader);
    }
}
