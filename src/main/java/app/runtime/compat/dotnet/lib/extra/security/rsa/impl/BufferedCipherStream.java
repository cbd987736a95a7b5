/*
 * Runs a symmetric cipher's encryptor over streamed data one block at a time, keeping any
 * incomplete block in a block-sized buffer. The constructor fixes the mode and an all-zero IV,
 * init sets the key and creates the encryptor, write feeds data in, and finish transforms the
 * remainder. init must run before write or finish, because the engine is only created there.
 */
package app.runtime.compat.dotnet.lib.extra.security.rsa.impl;

import app.bytes.util.Group;
import app.bytes.util.ArrayUtils2;
import app.crypto.primitives.CryptoTransform;
import app.crypto.primitives.SymmetricCipher;

/**
 * Buffers data and encrypts it block by block using a symmetric cipher.
 */
public class BufferedCipherStream {

    private CryptoTransform engine;
    private int bufPos;
    private SymmetricCipher cipher;
    private int blockBytes;

    private byte[] buffer;

    public BufferedCipherStream(SymmetricCipher cipher) {
        this.cipher = cipher;
        this.cipher.setMode(1);

        // The block size is in bits, so a 64-bit cipher gives an 8-byte buffer and an 8-byte
        // all-zero IV.
        blockBytes = cipher.getBlockSize() >> 3;
        this.cipher.setIV(new byte[blockBytes]);
        buffer = new byte[blockBytes];
    }

    public byte[] finish() {
        byte[] output;

        // with an empty buffer and padding mode 3 or 1 no final block is
        // transformed; a copy of the buffer is returned instead
        if (bufPos <= 0 && (cipher.getPadding() == 3 || cipher.getPadding() == 1)) {
            // With bufPos at 0, the buffer holds zeros after init, or else the output of the last
            // block that write transformed.
            output = buffer.clone();
        } else {

            // standard case
            output = engine.transformFinalBlock(buffer, 0, bufPos);
        }

        // An engine that cannot process multiple blocks is dropped here, so the next init creates
        // a fresh one.
        if (engine.canTransformMultipleBlocks() == false) {
            engine.dispose();
            engine = null;
        }

        return output;
    }

    public void init(byte[] key) {
        cipher.setKey(key);
        // create the encryptor only once
        if (engine == null) {
            engine = cipher.createEncryptor();
        }

        // Clearing the buffer and position discards any partial block left over from an earlier
        // stream.
        ArrayUtils2.clearBytes(buffer, 0, blockBytes);
        bufPos = 0;
    }

    public void write(byte[] data, int offset, int length) {
        int retn = 0;

        int remBuff = blockBytes - bufPos;
        int remData = length;
        retn = Math.min(remBuff, remData);

        Group.copy(Group.wrap(data), offset, Group.wrap(buffer), bufPos, retn);
        bufPos += retn;

        // check if we have more data than the buffer can handle
        if (bufPos == blockBytes) {
            // encrypt & write out current buffer

            engine.transformBlock(buffer, 0, blockBytes, buffer, 0);
            int blocks = (length - retn) / blockBytes;

            // loop over the remaining blocks
            for (int i = 0; i < blocks; i++) {
                // encrypt the block
                engine.transformBlock(data, offset + retn, blockBytes, buffer, 0);

                // next block
                retn += blockBytes;
            }

            // add remaining bytes to the buffer
            bufPos = length - retn;
            if (bufPos > 0) {
                Group.copy(Group.wrap(data), offset + retn, Group.wrap(buffer), 0, bufPos);
            }
        }
    }
}
