package app.pdf.security.crypt;

import config.node.ObjectSource;

/**
 * What a security handler is built from: the document (whose createError gives the Encrypt
 * dictionary), the first element of the file ID, the permissions value, the password to open
 * with, and the crypt mode the handler settles on (1: RC4, 2: AES-128, 3: AES-256).
 */
public final class CryptState {
    private ObjectSource trailer;
    private byte[] key;
    private String fileId;
    private int revision;
    private int cryptMode;

    public ObjectSource getTrailer() {
        return trailer;
    }

    public void setTrailer(ObjectSource trailer) {
        this.trailer = trailer;
    }

    /**
     * The first element of the trailer's ID array; null when the file has none.
     */
    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    /**
     * The password the document is opened with.
     */
    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * The permissions value P that goes into the file key.
     */
    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public int getCryptMode() {
        return cryptMode;
    }

    public void setCryptMode(int cryptMode) {
        this.cryptMode = cryptMode;
    }
}
