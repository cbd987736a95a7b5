package app.pdf.security.crypt;

import config.node.PdfDictionary;
import config.node.PdfObject;
import pdf.error.LicenseError;

/**
 * The password-based standard security handler, revisions 2 to 6: RC4 (V 1, 2 and V 4 with V2
 * crypt filters), AES-128 (V 4 with AESV2 crypt filters) and AES-256 (V 5, revisions 5 and 6).
 * The state's password opens the document as user or owner password; any other password throws
 * LicenseError.
 */
final class StandardSecurityHandler extends EncryptionHandler {
    private int revision;
    private int length;
    private boolean encryptMetadata;
    private byte[] owner;
    private byte[] user;
    private byte[] ownerKey;
    private byte[] userKey;
    private byte[] key;

    StandardSecurityHandler(CryptState state) {
        super(state);
    }

    @Override
    public void initialize() {
        PdfDictionary dict = getState().getTrailer().createError();
        int version = intEntry(dict, "V", 0);
        revision = intEntry(dict, "R", 2);
        if (revision < 2 || revision > 6) {
            throw new UnsupportedOperationException("Revision " + revision);
        }
        length = revision == 2 ? 5 : intEntry(dict, "Length", 40) / 8;
        getState().setCryptMode(1);
        if (version == 4) {
            PdfObject cf = dict.lookup("CF");
            PdfObject stmF = dict.lookup("StmF");
            PdfObject filter = cf != null && stmF != null ? cf.asDictionary().lookup(stmF.asNamed().getName()) : null;
            PdfObject cfm = filter != null ? filter.asDictionary().lookup("CFM") : null;
            if (cfm != null && "AESV2".equals(cfm.asNamed().getName())) {
                getState().setCryptMode(2);
                length = 16;
            }
        }
        PdfObject metadata = dict.lookup("EncryptMetadata");
        encryptMetadata = metadata == null || metadata.asBoolean().getBooleanValue();
        owner = bytes(dict.lookup("O"));
        user = bytes(dict.lookup("U"));
        if (revision >= 5) {
            // AES-256: the file key is stored encrypted under the user and the owner password
            getState().setCryptMode(3);
            ownerKey = bytes(dict.lookup("OE"));
            userKey = bytes(dict.lookup("UE"));
        }

        String password = getState().getFileId() != null ? getState().getFileId() : "";
        key = userKey(password);
        if (key == null) {
            key = revision >= 5
                    ? StandardKeys.fileKey256(password, owner, user, ownerKey, userKey, revision, true)
                    : userKey(StandardKeys.userFromOwner(password, owner, revision, length));
        }
        if (key == null) {
            throw new LicenseError("The password is not the user or owner password of the document.");
        }
    }

    @Override
    public boolean isEncrypted(String password) {
        return userKey(password != null ? password : "") != null;
    }

    @Override
    public byte[] decrypt(byte[] content, int objNum, int genNum) {
        if (getState().getCryptMode() == 3) {
            return StandardKeys.aesDecrypt(key, content);
        }
        boolean aes = getState().getCryptMode() == 2;
        byte[] objectKey = StandardKeys.objectKey(key, objNum, genNum, aes);
        return aes ? StandardKeys.aesDecrypt(objectKey, content) : StandardKeys.rc4(objectKey, content);
    }

    @Override
    public byte[] encrypt(byte[] content, int objNum, int genNum) {
        if (getState().getCryptMode() == 3) {
            return StandardKeys.aesEncrypt(key, content);
        }
        boolean aes = getState().getCryptMode() == 2;
        byte[] objectKey = StandardKeys.objectKey(key, objNum, genNum, aes);
        return aes ? StandardKeys.aesEncrypt(objectKey, content) : StandardKeys.rc4(objectKey, content);
    }

    /**
     * The file key when the password is the user password, otherwise null.
     */
    private byte[] userKey(String password) {
        if (revision >= 5) {
            return StandardKeys.fileKey256(password, owner, user, ownerKey, userKey, revision, false);
        }
        byte[] fileKey = StandardKeys.fileKey(password, owner, getState().getRevision(), getState().getKey(), revision,
                length, encryptMetadata);
        return StandardKeys.matchesUser(fileKey, user, getState().getKey(), revision) ? fileKey : null;
    }

    private static int intEntry(PdfDictionary dict, String name, int defaultValue) {
        PdfObject value = dict.lookup(name);
        return value != null && value.isNumber() ? value.asNumber().intValue() : defaultValue;
    }

    /**
     * A string entry's bytes: each char of its value is one byte.
     */
    private static byte[] bytes(PdfObject value) {
        String text = value.asName().getStringValue();
        byte[] result = new byte[text.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) text.charAt(i);
        }
        return result;
    }
}
