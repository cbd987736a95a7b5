package app.crypto.primitives;

import app.bytes.util.ArgumentNullException;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One AES encryption or decryption in the mode (1 CBC, 2 ECB) and padding (1 none, 2 PKCS7,
 * 3 zeros) of the algorithm that made it. When decrypting with padding, transformBlock keeps the
 * last block back so that transformFinalBlock can remove the padding from it.
 */
final class AesTransform implements CryptoTransform {
    private static final int BLOCK = 16;

    private final boolean encrypt;
    private final int padding;
    private final Cipher cipher;
    private byte[] heldBack;

    AesTransform(SymmetricCipher algo, boolean encrypt, byte[] key, byte[] iv) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        if (key.length != 16 && key.length != 24 && key.length != 32) {
            throw new CryptoException("Key size not supported by algorithm");
        }
        this.encrypt = encrypt;
        this.padding = algo.getPadding();
        if (padding < 1 || padding > 3) {
            throw new CryptoException("Padding mode not supported");
        }
        try {
            SecretKeySpec spec = new SecretKeySpec(key, "AES");
            int opmode = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
            if (algo.getMode() == 1) {
                if (iv == null || iv.length < BLOCK) {
                    throw new CryptoException("IV length is different than block size");
                }
                cipher = Cipher.getInstance("AES/CBC/NoPadding");
                cipher.init(opmode, spec, new IvParameterSpec(iv, 0, BLOCK));
            } else if (algo.getMode() == 2) {
                cipher = Cipher.getInstance("AES/ECB/NoPadding");
                cipher.init(opmode, spec);
            } else {
                throw new CryptoException("Cipher mode not supported");
            }
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }

    @Override
    public int getInputBlockSize() {
        return BLOCK;
    }

    @Override
    public int getOutputBlockSize() {
        return BLOCK;
    }

    @Override
    public boolean canTransformMultipleBlocks() {
        return true;
    }

    @Override
    public boolean canReuseTransform() {
        return false;
    }

    private boolean holdsBack() {
        return !encrypt && padding == 2;
    }

    @Override
    public int transformBlock(byte[] inputBuffer, int inputOffset, int inputCount, byte[] outputBuffer, int outputOffset) {
        if (inputCount % BLOCK != 0) {
            throw new CryptoException("Invalid input block size.");
        }
        byte[] data = inputBuffer;
        int offset = inputOffset;
        int count = inputCount;
        if (holdsBack()) {
            if (count == 0) {
                return 0;
            }
            // The previous last block goes first; the new last block is kept.
            int prev = heldBack == null ? 0 : BLOCK;
            data = new byte[prev + count];
            if (prev > 0) {
                System.arraycopy(heldBack, 0, data, 0, BLOCK);
            }
            System.arraycopy(inputBuffer, inputOffset, data, prev, count);
            offset = 0;
            count = data.length - BLOCK;
            heldBack = new byte[BLOCK];
            System.arraycopy(data, count, heldBack, 0, BLOCK);
        }
        byte[] out = cipher.update(data, offset, count);
        if (out == null) {
            return 0;
        }
        System.arraycopy(out, 0, outputBuffer, outputOffset, out.length);
        return out.length;
    }

    @Override
    public byte[] transformFinalBlock(byte[] inputBuffer, int inputOffset, int inputCount) {
        byte[] data;
        int prev = heldBack == null ? 0 : BLOCK;
        data = new byte[prev + inputCount];
        if (prev > 0) {
            System.arraycopy(heldBack, 0, data, 0, BLOCK);
        }
        System.arraycopy(inputBuffer, inputOffset, data, prev, inputCount);
        heldBack = null;
        if (encrypt && padding != 1) {
            int rem = data.length % BLOCK;
            // PKCS7 always adds 1 to 16 bytes of the pad length; zeros pad only a partial block.
            int pad = padding == 2 ? BLOCK - rem : (rem == 0 ? 0 : BLOCK - rem);
            byte[] padded = new byte[data.length + pad];
            System.arraycopy(data, 0, padded, 0, data.length);
            if (padding == 2) {
                for (int i = data.length; i < padded.length; i++) {
                    padded[i] = (byte) pad;
                }
            }
            data = padded;
        }
        if (data.length % BLOCK != 0) {
            throw new CryptoException("Invalid input block size.");
        }
        byte[] out;
        try {
            out = cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e.getMessage(), e);
        }
        if (!encrypt && padding == 2 && out.length > 0) {
            int pad = out[out.length - 1] & 0xFF;
            if (pad < 1 || pad > BLOCK || pad > out.length) {
                throw new CryptoException("Bad PKCS7 padding. Invalid length " + pad + ".");
            }
            for (int i = out.length - pad; i < out.length; i++) {
                if ((out[i] & 0xFF) != pad) {
                    throw new CryptoException("Bad PKCS7 padding.");
                }
            }
            byte[] plain = new byte[out.length - pad];
            System.arraycopy(out, 0, plain, 0, plain.length);
            return plain;
        }
        return out;
    }

    @Override
    public void dispose() {
        heldBack = null;
    }
}
