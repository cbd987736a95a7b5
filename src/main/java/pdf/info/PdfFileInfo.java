package pdf.info;

import pdf.annotation.DocumentInfo;
import app.bytes.util.NullReferenceException;
import app.bytes.util.StringUtil;
import app.dictionary.Branch;
import app.pdf.crypt.Encryptor;
import pdf.error.LicenseError;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PdfFileInfo extends DocumentInfoBase {

    private InputStream inputStream;
    private String fileName;
    private Map<String, String> properties;
    private String errorMessage = null;
    private boolean hasError = false;
    private boolean initialized;

    @Override
    public final void open(String fileName, String userPassword) {
        try {
            super.open(fileName, userPassword);
            // Throws when super.open left no source, so initialized is set only after a successful
            // open.
            ensureInitialized();
            this.initialized = true;
            this.properties = new HashMap();

            // Fill the properties dictionary with document info
            Iterator iterator = getSource().getInfo().iterator();
            while (iterator.hasNext()) {
                Branch entry = (Branch) iterator.next();
                // Skip predefined info keys
                if (!DocumentInfo.isInfoKey((String) entry.getKey())) {
                    ((Map) properties).put(entry.getKey(), entry.getValue());
                }
            }

            getSource().getAcroForm().setMode(1);
        } catch (LicenseError e) {
            this.errorMessage = e.getMessage();
            this.hasError = true;
        } catch (RuntimeException e) {
            // This message is later appended as "Reason" when ensureInitialized fails.
            this.errorMessage = e.getMessage();
            this.initialized = false;
        }
    }

    /**
     * Binds the file at path, opening it as open does with no password.
     */
    public final void setPath(String path) {
        this.fileName = path;
        open(path, null);
    }

    @Override
    public final void close() {
        super.close();
        this.inputStream = null;
        this.fileName = null;
        this.properties = null;
        this.initialized = false;
        this.hasError = false;
        this.errorMessage = null;
    }

    protected final void ensureInitialized() {
        // Fails when no source has been opened
        if (source == null) {
            String errorMessage = "PdfFileInfo is not initialized. Use constructors with parameters or properties for initialization.";

            if (fileName != null) {
                errorMessage = StringUtil.concat(errorMessage, StringUtil.concatStrings(" (File: ", fileName, ")"));
            }

            // This surfaces the cause of the last failed open in the thrown message.
            if (this.errorMessage != null) {
                errorMessage = StringUtil.concat(errorMessage, StringUtil.concatStrings(" (Reason: ", this.errorMessage, ")"));
            }

            throw new NullReferenceException(errorMessage);
        }
    }

    /**
     * Checks whether the file is protected with a password.
     *
     * @return {@code true} if the file is password-protected; otherwise, {@code false}.
     */
    public final boolean isPasswordProtected() {
        Encryptor encryptor = getSource() != null ? getSource().getDocument().getRoot().getStreamCodec() : null;

        // Without a source, getStatus throws unless hasError is set, and status 3 never touches
        // encryptor.
        switch (getStatus()) {
            case 1:
                // Reports protection unless the file id is the empty string.
                return "".equals(encryptor.getFileId()) ? false : true;
            case 2:
                // Reports protection when the empty password is rejected.
                return (encryptor.checkPassword("")) ? false : true;
            case 3:
                return true;
        }

        return false;
    }

    @Override
    public final void dispose() {
        this.close();
    }

    @Override
    protected final void finalize() throws Throwable {
        // Only delegates, and the source is not disposed here.
        super.finalize();
    }

    /**
     * Gets the current status of the PDF document.
     */
    public final int getStatus() {
        // 3: the password was refused, 1: opened with the user password, 2: opened with the
        // owner password, 0: not encrypted
        if (hasError) {
            return 3;
        }

        if (isLoaded() && getSource() != null) {
            Encryptor encryptor = getSource().getDocument().getRoot().getStreamCodec();
            return encryptor.checkPassword(encryptor.getFileId()) ? 1 : 2;
        }

        // Reached when the document is not encrypted; with no source, isLoaded throws first.
        return 0;
    }

    /**
     * Gets a value indicating whether the document is encrypted;
     * always {@code true} after the password was refused.
     */
    public final boolean isLoaded() {
        if (hasError) {
            return true;
        }

        // Throws NullReferenceException when nothing has been opened.
        ensureInitialized();
        return getSource().isModified();
    }
}
