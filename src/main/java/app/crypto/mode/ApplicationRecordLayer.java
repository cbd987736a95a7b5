/*
 * Record layer that defers to the base class until enabled, then handles application records
 * itself. Once enabled, outgoing data is cut into fragments of at most 16384 bytes, each
 * optionally given a MAC, and incoming handshake messages are parsed by type byte and three-byte
 * length into message objects. The enabled flag starts false and is refreshed in isEnabled only
 * when the context is a Trailer. encryptRecord and decryptRecord read the field directly, so
 * isEnabled must run first for them to see the current setting. createHandshakeHandler maps
 * outgoing client message types to handler objects.
 */
package app.crypto.mode;

import app.bytes.util.Group;
import app.bytes.util.BufferCopier;
import app.bytes.util.InvalidStateException;
import app.bytes.util.Providers;
import app.bytes.util.ResourceKeys;
import app.bytes.util.StringUtil;
import app.bytes.util.session.options.Trailer;
import app.file.stream.AsyncStream;
import app.util.hash.ValueConverter;
import app.tls.handshake.HandshakeMessage;
import app.tls.handshake.HandshakeTypeRegistrar;
import app.tls.handshake2.CertificateRequest;
import app.tls.handshake2.CertificateVerify;
import app.crypto.handshake.messages.ClientCertificate;
import app.tls.handshake2.ClientFinished;
import app.tls.handshake2.ClientHello;
import app.crypto.handshake.messages.ClientKeyExchange;
import app.crypto.handshake.messages.ServerCertificate;
import app.crypto.handshake.messages.ServerFinished;
import app.crypto.handshake.messages.ServerHello;
import app.tls.handshake2.ServerHelloDone;
import app.tls.handshake2.ServerKeyExchange;

final class ApplicationRecordLayer extends RecordLayerBase {
    /**
     * Starts false and is updated only by isEnabled; while false, record encryption and decryption
     * fall through to the base class.
     */
    private boolean enabled;
    
    public ApplicationRecordLayer(final AsyncStream asyncStream, final CacheEntry cacheEntry) {
        super(asyncStream, cacheEntry);
        this.enabled = false;
    }
    
    @Override
    public final byte[] encryptRecord(final byte b, final byte[] array, final int n, final int n2) {
        if (!this.enabled) {
            return super.encryptRecord(b, array, n, n2);
        }
        if (this.session.isClosed()) {
            throw new AlertException((byte)80, "The session is finished and it's no longer valid.");
        }
        final TlsDataStream tlsDataStream = new TlsDataStream();
        int i = n;
        // split into fragments of at most 16384 bytes
        while (i < n + n2) {
            // The remaining count fits in a short here because this branch only runs when it is at
            // most 16384.
            final short size = (n + n2 - i > 16384) ? 16384 : ValueConverter.toShort(n + n2 - i, 9);
            byte[] wrap = new byte[size];
            BufferCopier.copy(Group.wrap(array), i, Group.wrap(wrap), 0, size);
            if (this.getRecordState().getMacState() != null && this.getRecordState().getMacState().getKey() != null) {
                wrap = super.addMac(b, wrap);
            }
            tlsDataStream.writeAll(wrap);
            i += size;
        }
        return tlsDataStream.toByteArray();
    }
    
    @Override
    public final byte[] decryptRecord(final AsyncStream asyncStream) {
        if (!this.enabled) {
            return super.decryptRecord(asyncStream);
        }
        if (this.session.isFinished()) {
            throw new AlertException((byte)80, "The session is finished and it's no longer valid.");
        }
        this.session.sendAlert((byte)1);
        final byte[] array = new byte[(int)asyncStream.getPosition()];
        asyncStream.readRaw(array, 0, array.length);
        return array;
    }
    
    protected final boolean isEnabled() {
        // When the context is not a Trailer the flag is left as it was, so the last known value is
        // returned.
        final Trailer trailer = ValueConverter.checkedCast((Object)this.context, Trailer.class);
        if (trailer != null) {
            this.enabled = trailer.isEnabled();
        }
        return this.enabled;
    }
    
    @Override
    protected final void processHandshake(final TlsDataStream tlsDataStream) {
        final byte byte1 = ValueConverter.toByte(tlsDataStream.readByte3(), 6);
        final int medium = tlsDataStream.readMedium();
        HandshakeMessage o = null;
        byte[] array;
        if (medium > 0) {
            array = new byte[medium];
            tlsDataStream.readRaw(array, 0, array.length);
        }
        else {
            array = null;
        }
        final CacheEntry cacheEntry = (CacheEntry)this.session;
        switch (byte1) {
            default: {
                throw new AlertException((byte)10, StringUtil.formatString(Providers.ConfigSource.defaultSource(), "Unknown server handshake message received ({0})", ResourceKeys.forKey(HandshakeTypeRegistrar.class, byte1)));
            }
            case 0: {
                // Type 0 builds no message: it resets the negotiation state to 0 unless that state
                // is 1, in which case sendAlert is called with bytes 1 and 100.
                if (cacheEntry.getNegotiationState() != 1) {
                    cacheEntry.setState(0);
                    break;
                }
                this.sendAlert((byte)1, (byte)100);
                break;
            }
            case 20: {
                o = new ServerFinished(this.session, array);
                break;
            }
            case 14: {
                o = new ServerHelloDone(this.session, array);
                break;
            }
            case 13: {
                o = new CertificateRequest(this.session, array);
                break;
            }
            case 12: {
                o = new ServerKeyExchange(this.session, array);
                break;
            }
            case 11: {
                o = new ServerCertificate(this.session, array);
                break;
            }
            case 2: {
                o = new ServerHello(this.session, array);
                break;
            }
        }
        if (o != null) {
            o.prepare();
        }
        // The last message type is stored for every accepted type, including 0, after prepare and
        // before send.
        this.getRecordState().setLastMessageType(byte1);
        if (o != null) {
            o.send();
            this.getRecordState().getStream().writeByte(byte1);
            this.getRecordState().getStream().writeMedium(medium);
            if (medium > 0) {
                this.getRecordState().getStream().write(array, 0, array.length);
            }
        }
    }
    
    @Override
    public final HandshakeMessage createHandshakeHandler(final byte b) {
        switch (b) {
            default: {
                throw new InvalidStateException(StringUtil.concatStrings("Unknown client handshake message type: ", ResourceKeys.forKey(HandshakeTypeRegistrar.class, b)));
            }
            case 16: {
                return new ClientKeyExchange(this.session);
            }
            case 15: {
                return new CertificateVerify(this.session);
            }
            case 20: {
                return new ClientFinished(this.session);
            }
            case 11: {
                return new ClientCertificate(this.session);
            }
            case 1: {
                return new ClientHello(this.session);
            }
        }
    }
}
