/*
 * Write side of document metadata: setters for the dates and text entries, a modified flag, and
 * access to the backing dictionary.
 */
package pdf.document;

import app.bytes.util.DateTime2;
import config.node.PdfDictionary;

public interface InfoWriter {
    void setModDate(DateTime2 date);

    void setCreationDate(DateTime2 date);

    void setAuthor(String author);

    void setSubject(String subject);

    PdfDictionary getDictionary();

    void setModified(boolean modified);

    void setTitle(String title);
}
