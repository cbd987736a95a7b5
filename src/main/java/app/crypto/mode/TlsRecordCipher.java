/*
 * Cipher mode that derives secrets and keys with the prf and protects records by running a 13-byte
 * header and then the payload through one cipher engine. The header holds an 8-byte sequence
 * number, the content type byte, the 2-byte record version and the 2-byte payload length. It is
 * allocated lazily and reused by encryptRecord and decryptRecord, which lock on the same object so
 * they never fill it at the same time. deriveKeys reads the session's master secret, so
 * deriveMasterSecret must run before it.
 */
package app.crypto.mode;

import app.bytes.util.Group;
import app.bytes.util.BufferCopier;
import app.crypto.primitives.CipherEngine;
import app.util.hash.ValueConverter;

final class TlsRecordCipher extends CipherMode {
    private byte[] recordHeader;
    /**
     * Guards recordHeader, which both record methods share and overwrite on every call.
     */
    private Object lock;

    public TlsRecordCipher(final short n, final String s, final int n2,
                           final int n3, final int n4, final boolean b, final boolean b2,
                           final byte b3, final byte b4, final short n5, final byte b5,
                           final byte b6) {
        super(n, s, n2, n3, n4, b, b2, b3, b4, n5, b5, b6);
        this.lock = new Object();
    }

    @Override
    public final void deriveMasterSecret(final byte[] array) {
        this.getSession().setMasterSecret(new byte[array.length]);
        this.getSession().setMasterSecret(this.prf(array, "master secret", this.getSession().getClientRandom(), 48));
    }

    @Override
    public final byte[] encryptRecord(final byte b, final byte[] array) {
        synchronized (this.lock) {
            if (this.recordHeader == null) {
                this.recordHeader = new byte[13];
            }
            // header: sequence number, content type, version, length
            final long n = ValueConverter.isInstanceOf((Object) this.getSession(), CacheEntry.class) ? this.getSession().extendedSequenceNumber() : this.getSession().sequenceNumber();
            // Bytes 0 to 7 take the sequence number, byte 8 the type, bytes 9 to 10 the version
            // and bytes 11 to 12 the length, filling all 13 bytes.
            CipherMode.writeLong(this.recordHeader, 0, n);
            this.recordHeader[8] = b;
            CipherMode.putShort(this.recordHeader, 9, this.getSession().getRecordVersion());
            CipherMode.putShort(this.recordHeader, 11, ValueConverter.toShort(array.length, 9));
            final CipherEngine encryptCipher = this.encryptCipher();
            // The header goes through the engine before the payload. finish with an empty buffer
            // then closes the operation, and getOutput returns the result.
            encryptCipher.processBytes(this.recordHeader, 0, this.recordHeader.length, this.recordHeader, 0);
            // The payload array is passed as both input and output buffer, at offset 0.
            encryptCipher.processBytes(array, 0, array.length, array, 0);
            encryptCipher.finish(CipherMode.EMPTY, 0, 0);
            return encryptCipher.getOutput();
        }
    }

    @Override
    public final byte[] decryptRecord(final byte b, final byte[] array) {
        synchronized (this.lock) {
            if (this.recordHeader == null) {
                this.recordHeader = new byte[13];
            }
            final long n = ValueConverter.isInstanceOf((Object) this.getSession(), CacheEntry.class) ? this.getSession().sequenceNumber() : this.getSession().extendedSequenceNumber();
            CipherMode.writeLong(this.recordHeader, 0, n);
            this.recordHeader[8] = b;
            CipherMode.putShort(this.recordHeader, 9, this.getSession().getRecordVersion());
            CipherMode.putShort(this.recordHeader, 11, ValueConverter.toShort(array.length, 9));
            final CipherEngine decryptCipher = this.decryptCipher();
            decryptCipher.processBytes(this.recordHeader, 0, this.recordHeader.length, this.recordHeader, 0);
            decryptCipher.processBytes(array, 0, array.length, array, 0);
            decryptCipher.finish(CipherMode.EMPTY, 0, 0);
            return decryptCipher.getOutput();
        }
    }

    @Override
    public final void deriveKeys() {
        final TlsDataStream stream = new TlsDataStream(this.prf(this.getSession().getMasterSecret(), "key expansion", this.getSession().getServerRandom(), this.keyMaterialLength()));
        this.getSession().getKeyMaterial().setClientMacKey(stream.readBytes(this.getMacLength()));
        this.getSession().getKeyMaterial().setServerMacKey(stream.readBytes(this.getMacLength()));
        this.getSession().setClientWriteKey(stream.readBytes(ValueConverter.toInt((Object) this.getKeyLength(), 6)));
        this.getSession().setServerWriteKey(stream.readBytes(ValueConverter.toInt((Object) this.getKeyLength(), 6)));
        if (!this.isExportable()) {
            if (ValueConverter.toInt(this.getIvLength(), 6) != 0) {
                this.getSession().setClientIv(stream.readBytes(ValueConverter.toInt((Object) this.getIvLength(), 6)));
                this.getSession().setServerIv(stream.readBytes(ValueConverter.toInt((Object) this.getIvLength(), 6)));
            } else {
                // A zero IV length stores the shared empty array for both IVs instead of reading
                // more bytes.
                this.getSession().setClientIv(CipherMode.EMPTY);
                this.getSession().setServerIv(CipherMode.EMPTY);
            }
        } else {
            // export cipher: final keys and IVs are derived separately
            final byte[] prf = this.prf(this.getSession().getClientWriteSecret(), "client write key", this.getSession().getClientRandom(), ValueConverter.toInt((Object) this.getExpandedKeyLength(), 6));
            final byte[] prf2 = this.prf(this.getSession().getServerWriteSecret(), "server write key", this.getSession().getClientRandom(), ValueConverter.toInt((Object) this.getExpandedKeyLength(), 6));
            this.getSession().setClientWriteKey(prf);
            this.getSession().setServerWriteKey(prf2);
            if (ValueConverter.toInt((Object) this.getIvLength(), 6) > 0) {
                // One prf call yields twice the IV length; the first half becomes the client IV
                // and the second half the server IV. For example, an 8-byte IV gives 16 bytes,
                // split at offset 8.
                final byte[] prf3 = this.prf(CipherMode.EMPTY, "IV block", this.getSession().getClientRandom(), ValueConverter.toInt((Object) this.getIvLength(), 6) << 1);
                this.getSession().setClientIv(new byte[this.getIvLength()]);
                BufferCopier.copy(Group.wrap(prf3), 0, Group.wrap(this.getSession().getClientIv()), 0, this.getSession().getClientIv().length);
                this.getSession().setServerIv(new byte[this.getIvLength()]);
                BufferCopier.copy(Group.wrap(prf3), ValueConverter.toInt((Object) this.getIvLength(), 6), Group.wrap(this.getSession().getServerIv()), 0, this.getSession().getServerIv().length);
            } else {
                this.getSession().setClientIv(CipherMode.EMPTY);
                this.getSession().setServerIv(CipherMode.EMPTY);
            }
        }
        // Runs only after every key and IV has been stored on the session.
        TimestampFormatter.format(this.getSession());
        // Resets the key-material stream after all fields have been read from it.
        stream.reset();
    }
}
