package app.pdf.security.crypt;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key computations of the standard security handler: for revisions 2 to 4 the file key from a
 * password, the user and owner password checks, the per-object key, and RC4 and AES-128 for
 * strings and streams; for revisions 5 and 6 (AES-256) the password checks and the file key.
 */
final class StandardKeys {
    private static final byte[] PADDING = {
            (byte) 0x28, (byte) 0xBF, (byte) 0x4E, (byte) 0x5E, (byte) 0x4E, (byte) 0x75, (byte) 0x8A, (byte) 0x41,
            (byte) 0x64, (byte) 0x00, (byte) 0x4E, (byte) 0x56, (byte) 0xFF, (byte) 0xFA, (byte) 0x01, (byte) 0x08,
            (byte) 0x2E, (byte) 0x2E, (byte) 0x00, (byte) 0xB6, (byte) 0xD0, (byte) 0x68, (byte) 0x3E, (byte) 0x80,
            (byte) 0x2F, (byte) 0x0C, (byte) 0xA9, (byte) 0xFE, (byte) 0x64, (byte) 0x53, (byte) 0x69, (byte) 0x7A};

    private static final byte[] AES_SALT = {0x73, 0x41, 0x6C, 0x54};

    private StandardKeys() {
    }

    /**
     * The password cut or padded to 32 bytes; each char gives its low byte.
     */
    static byte[] pad(String password) {
        byte[] result = new byte[32];
        int n = password == null ? 0 : Math.min(password.length(), 32);
        for (int i = 0; i < n; i++) {
            result[i] = (byte) password.charAt(i);
        }
        System.arraycopy(PADDING, 0, result, n, 32 - n);
        return result;
    }

    /**
     * The file key for a user password (algorithm 2), length bytes long.
     */
    static byte[] fileKey(String password, byte[] owner, int permissions, byte[] fileId, int revision, int length,
            boolean encryptMetadata) {
        MessageDigest md5 = md5();
        md5.update(pad(password));
        md5.update(owner, 0, 32);
        md5.update(new byte[]{(byte) permissions, (byte) (permissions >> 8), (byte) (permissions >> 16), (byte) (permissions >> 24)});
        if (fileId != null) {
            md5.update(fileId);
        }
        if (revision >= 4 && !encryptMetadata) {
            md5.update(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
        }
        byte[] hash = md5.digest();
        if (revision >= 3) {
            for (int i = 0; i < 50; i++) {
                md5.update(hash, 0, length);
                hash = md5.digest();
            }
        }
        return Arrays.copyOf(hash, length);
    }

    /**
     * Whether the file key matches the U entry (algorithms 4 and 5; from revision 3 only the first
     * 16 bytes count).
     */
    static boolean matchesUser(byte[] key, byte[] user, byte[] fileId, int revision) {
        if (revision == 2) {
            return Arrays.equals(rc4(key, PADDING), Arrays.copyOf(user, 32));
        }
        MessageDigest md5 = md5();
        md5.update(PADDING);
        if (fileId != null) {
            md5.update(fileId);
        }
        byte[] value = rc4(key, md5.digest());
        for (int i = 1; i <= 19; i++) {
            value = rc4(xor(key, i), value);
        }
        return Arrays.equals(value, Arrays.copyOf(user, 16));
    }

    /**
     * The user password (padded form, as chars) that the O entry holds for an owner password
     * (algorithm 7).
     */
    static String userFromOwner(String ownerPassword, byte[] owner, int revision, int length) {
        MessageDigest md5 = md5();
        byte[] hash = md5.digest(pad(ownerPassword));
        if (revision >= 3) {
            for (int i = 0; i < 50; i++) {
                hash = md5.digest(hash);
            }
        }
        byte[] key = Arrays.copyOf(hash, revision == 2 ? 5 : length);
        byte[] value = Arrays.copyOf(owner, 32);
        if (revision == 2) {
            value = rc4(key, value);
        } else {
            for (int i = 19; i >= 0; i--) {
                value = rc4(xor(key, i), value);
            }
        }
        char[] chars = new char[32];
        for (int i = 0; i < 32; i++) {
            chars[i] = (char) (value[i] & 0xFF);
        }
        return new String(chars);
    }

    /**
     * The key for one object (algorithm 1): the file key, the object and generation numbers, and
     * for AES the salt.
     */
    static byte[] objectKey(byte[] key, int objNum, int genNum, boolean aes) {
        MessageDigest md5 = md5();
        md5.update(key);
        md5.update(new byte[]{(byte) objNum, (byte) (objNum >> 8), (byte) (objNum >> 16), (byte) genNum, (byte) (genNum >> 8)});
        if (aes) {
            md5.update(AES_SALT);
        }
        return Arrays.copyOf(md5.digest(), Math.min(key.length + 5, 16));
    }

    static byte[] rc4(byte[] key, byte[] data) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int k = 0, i = 0, j = 0; k < data.length; k++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[k] = (byte) (data[k] ^ s[(s[i] + s[j]) & 0xFF]);
        }
        return out;
    }

    /**
     * AES (128 or 256 bit by the key) in CBC mode with PKCS#5 padding; the first 16 bytes of the data are the IV.
     */
    static byte[] aesDecrypt(byte[] key, byte[] data) {
        if (data.length < 32) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES (128 or 256 bit by the key) in CBC mode with PKCS#5 padding behind a random IV.
     */
    static byte[] aesEncrypt(byte[] key, byte[] data) {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = Arrays.copyOf(iv, 16 + body.length);
            System.arraycopy(body, 0, out, 16, body.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Revisions 5 and 6 (AES-256): the file key when the password is the user password (asOwner
     * false) or the owner password (asOwner true), otherwise null. owner and user are the O and U
     * entries (48 bytes: hash, validation salt, key salt), ownerKey and userKey the OE and UE
     * entries (the file key encrypted with the password's key).
     */
    static byte[] fileKey256(String password, byte[] owner, byte[] user, byte[] ownerKey, byte[] userKey,
            int revision, boolean asOwner) {
        byte[] pw = password == null ? new byte[0] : password.getBytes(StandardCharsets.UTF_8);
        if (pw.length > 127) {
            pw = Arrays.copyOf(pw, 127);
        }
        byte[] entry = asOwner ? owner : user;
        byte[] extra = asOwner ? Arrays.copyOf(user, 48) : new byte[0];
        byte[] check = hash256(revision, pw, Arrays.copyOfRange(entry, 32, 40), extra);
        if (!Arrays.equals(check, Arrays.copyOf(entry, 32))) {
            return null;
        }
        byte[] intermediate = hash256(revision, pw, Arrays.copyOfRange(entry, 40, 48), extra);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(intermediate, "AES"), new IvParameterSpec(new byte[16]));
            return cipher.doFinal(asOwner ? ownerKey : userKey, 0, 32);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The password hash of revision 5 (SHA-256 of password, salt and extra) and of revision 6
     * (algorithm 2.B: rounds of AES-128 and SHA-256/384/512 over it).
     */
    private static byte[] hash256(int revision, byte[] pw, byte[] salt, byte[] extra) {
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            sha256.update(pw);
            sha256.update(salt);
            sha256.update(extra);
            byte[] k = sha256.digest();
            if (revision < 6) {
                return k;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            for (int round = 0; ; round++) {
                byte[] block = new byte[pw.length + k.length + extra.length];
                System.arraycopy(pw, 0, block, 0, pw.length);
                System.arraycopy(k, 0, block, pw.length, k.length);
                System.arraycopy(extra, 0, block, pw.length + k.length, extra.length);
                byte[] k1 = new byte[block.length * 64];
                for (int i = 0; i < 64; i++) {
                    System.arraycopy(block, 0, k1, i * block.length, block.length);
                }
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, 0, 16, "AES"), new IvParameterSpec(k, 16, 16));
                byte[] e = cipher.doFinal(k1);
                int sum = 0;
                for (int i = 0; i < 16; i++) {
                    sum += e[i] & 0xFF;
                }
                String[] digests = {"SHA-256", "SHA-384", "SHA-512"};
                k = MessageDigest.getInstance(digests[sum % 3]).digest(e);
                if (round >= 63 && (e[e.length - 1] & 0xFF) <= round - 31) {
                    return Arrays.copyOf(k, 32);
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] xor(byte[] key, int value) {
        byte[] result = new byte[key.length];
        for (int i = 0; i < key.length; i++) {
            result[i] = (byte) (key[i] ^ value);
        }
        return result;
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
