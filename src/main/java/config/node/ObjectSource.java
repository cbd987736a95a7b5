package config.node;

import app.pdf.core.io.xref.XRefTable;
import app.pdf.crypt.Encryptor;

/**
 * Owner of indirect objects, giving access to the
 * xref table and the parser context used for them.
 */
public interface ObjectSource {
    /**
     * gets the name of this trailable object
     */
    public String getSourceName();

    /**
     * gets the placeholder object for an unavailable value
     */
    public PdfDictionary createError();

    /**
     * gets the XRefTable associated
     * with this instance.
     */
    public XRefTable getXref();

    /**
     * get the stream parser state scope to use
     */
    public Scope getContext();

    /**
     * get the parent source
     */
    public ObjectSource getParentSource();

    /**
     * gets the stream codec
     */
    public Encryptor getStreamCodec();
}
