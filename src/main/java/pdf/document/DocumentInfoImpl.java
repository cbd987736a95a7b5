package pdf.document;

import solvalin.lib.engine.model.factory.ObjectFactory;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.DateTime2;
import config.node.PdfDictionary;

/**
 * Provides document metadata.
 */
public class DocumentInfoImpl implements InfoWriter {
    private PdfDictionary dictionary;
    /**
     * Static ThreadLocal, so one flag is shared by every instance on the same thread rather than
     * kept per document.
     */
    private static ThreadLocal<Boolean> modified = new ThreadLocal();

    /**
     * Initializes a new instance of the {@code DocumentInfoImpl} class.
     * @param dictionary The document dictionary.
     */
    public DocumentInfoImpl(PdfDictionary dictionary) {
        if (dictionary == null) {
            // A null dictionary is rejected immediately, so later setters never check for it.
            throw new ArgumentNullException("dictionary");
        }

        this.dictionary = dictionary;
    }

    private void setEntry(String key, String value) {
        if (value != null) {
            // A null value removes the key instead of storing an empty entry.
            dictionary.put(key, ObjectFactory.createStringFromText(value, dictionary));
        } else {
            dictionary.remove(key);
        }
    }

    /**
     * Sets the modification date of the file.
     *
     * @param value The modification date
     */
    @Override
    public void setModDate(DateTime2 value) {
        // A getKind() of 1 is rejected; other dates are converted to UTC before formatting.
        if (value.getKind() == 1) {
            throw new ArgumentRangeException("Should be specified local time");
        }

        setEntry("ModDate", ObjectFactory.createPageNode(value.toUtc(), ObjectFactory.createString(dictionary)).getPdfString().toString());
        // Only setModDate raises the flag; setCreationDate and the text setters leave it
        // unchanged.
        modified.set(true);
    }

    /**
     * Sets the creation date of the file.
     *
     * @param value The creation date
     */
    @Override
    public void setCreationDate(DateTime2 value) {
        if (value.getKind() == 1) {
            throw new ArgumentRangeException("Should be specified local time");
        }

        setEntry("CreationDate", ObjectFactory.createPageNode(value.toUtc(), ObjectFactory.createString(dictionary)).getPdfString().toString());
    }

    /**
     * Sets the author of the file.
     *
     * @param value The author.
     */
    @Override
    public void setAuthor(String value) {
        setEntry("Author", value);
    }

    /**
     * Sets the subject of the file.
     *
     * @param value The file subject.
     */
    @Override
    public void setSubject(String value) {
        setEntry("Subject", value);
    }

    /**
     * Returns the dictionary with file metadata.
     */
    @Override
    public PdfDictionary getDictionary() {
        return dictionary;
    }

    /**
     * Sets the producer of the file.
     *
     * @param producer The file producer.
     */
    public void setProducer(String producer) {
        setEntry("Producer", producer);
    }

    @Override
    public void setModified(boolean modified) {
        // Writes the thread-wide flag, which affects every instance on this thread.
        DocumentInfoImpl.modified.set(modified);
    }

    /**
     * Sets the title of the file.
     *
     * @param value The file title.
     */
    @Override
    public void setTitle(String value) {
        setEntry("Title", value);
    }
}
