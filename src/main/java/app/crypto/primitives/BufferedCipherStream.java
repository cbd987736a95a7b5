/*
 * Computes an HMAC-style keyed hash over a digest picked by name in setAlgorithm, which must run
 * first because the digest is null until then. Written bytes go through a lazily built BlockBuffer
 * into the digest after an inner pad (key XOR 0x36). digestFinal then hashes an outer pad (key XOR
 * 0x5C) followed by that inner result. The inherited state field marks a message in progress, so
 * the first writeBlock after construction or after digestFinal calls reset to reload the inner
 * pad.
 */
package app.crypto.primitives;

import app.bytes.util.ArrayUtils2;
import app.runtime.compat.dotnet.lib.extra.security.rsa.impl.BlockBuffer;

public abstract class BufferedCipherStream extends KeyedHashAlgorithm
{
    private boolean keyed = false;
    private int blockSize;
    private CipherEngine digest;
    private String algorithm;
    private BlockBuffer innerDigest;

    protected BufferedCipherStream()
    {
        // Default pad length in bytes; a subclass can change it through setBlockSize.
        blockSize = 64;
    }

    public static BufferedCipherStream createHmac()
    {
        return getInstance("System.Security.Cryptography.HMAC");
    }

    private byte[] xorPad(byte[] key, byte padding)
    {
        // Keys longer than blockSize are hashed in setKey, so a key of up to blockSize bytes fits
        // here. For example, a 20 byte key with blockSize 64 gives 20 XORed bytes followed by 44
        // bytes of plain padding.
        byte[] p = new byte[blockSize];
        int i, n = key.length;

        for (i = 0; i < n; i++)
            p[i] = (byte)((key[i] & 0xFF) ^ (padding & 0xFF));

        // fill the rest of the block with the padding byte
        for (; i < blockSize; i++)
            p[i] = padding;

        return p;
    }

    public static BufferedCipherStream getInstance(String algorithm)
    {
        return (BufferedCipherStream)CryptoConfig.createFromName(algorithm);
    }

    private BlockBuffer getInnerDigest()
    {
        if (innerDigest == null)
            innerDigest = new BlockBuffer(digest, blockSize >> 3);

        return innerDigest;
    }

    @Override
    protected final void writeBlock(byte[] data, int offset, int count)
    {
        if (state == 0)
        {
            // Starts a new message by loading the inner pad ahead of the data.
            reset();
            state = 1;
        }

        getInnerDigest().write(data, offset, count);
    }

    @Override
    protected final void dispose(boolean disposing)
    {
        super.dispose(disposing);
    }

    protected final void setBlockSize(int value)
    {
        blockSize = value;
    }

    @Override
    protected final byte[] digestFinal()
    {
        byte[] inner;
        byte[] outer;
        byte[] digest;

        state = 0;
        BlockBuffer buff = getInnerDigest();

        // complete hash of (inner || message)
        buff.finish();

        inner = this.digest.computeHash();

        // calculate opad
        outer = xorPad(getKey(), (byte)0x5C);
        this.digest.reset();

        // hash1 = H(opad || inner);
        this.digest.transformBlock(outer, 0, outer.length, outer, 0);
        this.digest.transformFinalBlock(inner, 0, inner.length);
        digest = this.digest.computeHash();

        this.digest.reset();

        // zero the temp buffers
        ArrayUtils2.clearBytes(outer, 0, outer.length);
        ArrayUtils2.clearBytes(inner, 0, inner.length);

        return digest;
    }

    @Override
    public void reset()
    {
        byte[] inner;

        state = 0;
        getInnerDigest().clear();

        // get the inner pad
        inner = xorPad(getKey(), (byte)0x36);

        // write the inner pad
        digest.reset();
        getInnerDigest().write(inner);

        // wipe the pad
        ArrayUtils2.clearBytes(inner, 0, inner.length);
    }

    @Override
    public void setKey(byte[] value)
    {
        // A key longer than one block is replaced by its digest, which keeps xorPad within its
        // block.
        if (value != null && value.length > blockSize)
            super.setKey(digest.computeHash(value));
        else
            super.setKey((byte[])value.clone());
    }

    @Override
    public byte[] getKey()
    {
        return (byte[])super.getKey().clone();
    }

    public void setAlgorithm(String algorithm)
    {
        this.algorithm = algorithm;
        digest = CipherEngine.getInstance(algorithm);
    }
}
