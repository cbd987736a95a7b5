/*
 * Runs Triple DES on single blocks. The key is split into three 8 byte DES subkeys, and three
 * DesEngine stages are built from them. encryptBlock passes each block through the stages between
 * the DES initial and final permutations. Encryption uses the subkeys in order 1, 2, 3, while
 * decryption uses them reversed with the opposite engine flags.
 */
package app.crypto.primitives;

import app.bytes.util.Group;
import app.bytes.util.BufferCopier;
import app.crypto.rsa.Localization;
import app.crypto.rsa.SecureRandoms;

final class TripleDes extends BlockTransform
{
    private DesEngine firstEncrypt;
    private DesEngine secondDecrypt;
    private DesEngine thirdEncrypt;
    private DesEngine firstDecrypt;
    private DesEngine secondEncrypt;
    private DesEngine thirdDecrypt;

    public TripleDes(OsInfo os, boolean encrypt, byte[] key, byte[] iv)
    {
        super(os, encrypt, iv);

        Group localKey;
        DES des;

        // Without a key, a fresh random non-weak key of three DES key lengths is generated.
        if (key == null)
            key = generateKey();

        if (OsInfo.isSemiWeakKey(key)) {
            String message = Localization.getText("This is a known weak key.");
            throw new CryptoException(message);
        }

        byte[] keyPart1 = new byte[8];
        byte[] keyPart2 = new byte[8];
        byte[] keyPart3 = new byte[8];

        des = DES.create();

        BufferCopier.copy(Group.wrap(key), 0,
                Group.wrap(keyPart1), 0, 8);
        BufferCopier.copy(Group.wrap(key), 8,
                Group.wrap(keyPart2), 0, 8);

        int keysize = key.length;
        localKey = Group.wrap(key);

        // A 16 byte key K1||K2 reuses K1 as the third subkey, while a longer key takes bytes 16 to
        // 23. Keys must therefore be at least 16 bytes.
        if (keysize == 16)
            BufferCopier.copy(localKey, 0,
                    Group.wrap(keyPart3), 0, 8);
        else
            BufferCopier.copy(localKey, 16,
                    Group.wrap(keyPart3), 0, 8);

        if (encrypt || os.getMode() == 4) {
            firstDecrypt = new DesEngine(des, true, keyPart1, iv);
            secondEncrypt = new DesEngine(des, false, keyPart2, iv);
            thirdDecrypt = new DesEngine(des, true, keyPart3, iv);
        }
        else {
            firstEncrypt = new DesEngine(des, false, keyPart3, iv);
            secondDecrypt = new DesEngine(des, true, keyPart2, iv);
            thirdEncrypt = new DesEngine(des, false, keyPart1, iv);
        }
    }

    static byte[] generateKey()
    {
        byte[] key;
        int keySize = DesEngine.KEY_SIZE * 3;

        // Draws again until the random key passes the same semi-weak check the constructor
        // applies, so a generated key never trips that check.
        while (true) {
            key = SecureRandoms.randomBytes(keySize);

            if (!OsInfo.isSemiWeakKey(key))
                break;
        }

        return key;
    }

    @Override
    protected final void encryptBlock(byte[] input, byte[] output)
    {
        DesEngine a, b, c;
        // The initial and final permutations run once around all three stages, and the stages
        // transform output in place.
        DesEngine.permute(input, output, DesEngine.INITIAL_PERM, false);

        // The encrypt flag picks which engine set is used, and the constructor fills only one
        // set.
        if (encrypt) {
            a = firstDecrypt;
            b = secondEncrypt;
            c = thirdDecrypt;
        }
        else {
            a = firstEncrypt;
            b = secondDecrypt;
            c = thirdEncrypt;
        }

        a.transform(output, output);
        b.transform(output, output);
        c.transform(output, output);

        DesEngine.permute(output, output, DesEngine.FINAL_PERM, true);
    }
}
