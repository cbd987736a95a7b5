/*
 * Writes the client hello body: protocol version, a client random, the session id, the cipher
 * suite list and one compression method. handleClientFinished can also append a server name
 * extension. The random is kept in handshakeHash until send(), which copies it and the protocol
 * into the CacheEntry and then clears the field, so send() must follow one of the handle methods.
 */
package app.tls.handshake2;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.KeyCache;
import app.crypto.mode.CacheEntry;
import app.crypto.mode.CipherMode;
import app.crypto.mode.ProtocolVersion;
import app.crypto.mode.SessionContext2;
import app.crypto.mode.TlsDataStream;
import app.tls.handshake.HandshakeMessage;
import app.text.encoding.codecs.CodePageEncoding;
import app.util.hash.ValueConverter;

public class ClientHello extends HandshakeMessage {

    private byte[] handshakeHash;

    public ClientHello(SessionContext2 securityParameters) {
        super(securityParameters, (byte) 1);
    }


    @Override
    public void send() {
        CacheEntry entry = (CacheEntry)getContext();
        super.send();

        entry.setClientRandom(handshakeHash);
        entry.setClientProtocol(getContext().getProtocol());
        handshakeHash = null;
    }

    @Override
    protected final void handleHandshakeHash() {
        writeShort(getContext().getProtocol()); //version
        TlsDataStream writer = new TlsDataStream();
        writer.writeInt(getContext().getUnixTime()); //time
        writer.writeAll((getContext()).getRandomBytes(28));
        // The random is a time value followed by 28 random bytes, kept separately because send()
        // records it as the client random after the message goes out.
        handshakeHash = writer.toByteArray();
        writer.reset();
        writeAll(handshakeHash);

        getContext().setSessionId(ProtocolVersion.fromHost(getContext().getSettings().getTargetHost()));


        // The session id comes from the target host; a null id is written as length 0, and an
        // empty one writes just the zero length.
        if(getContext().getSessionId() != null) {
            writeByte2(ValueConverter.toByte(getContext().getSessionId().length, 9));
            if(getContext().getSessionId().length > 0) {
                writeAll(getContext().getSessionId());
            }
        } else {
            writeByte2(ValueConverter.toByte(0, 9));
        }




        // Each suite code takes two bytes, so five suites give a list length of 10.
        writeShort(ValueConverter.toShort(getContext().getSupportedCiphers().size() << 1,9)); //Cipher Suites


        for(int i = 0; i< getContext().getSupportedCiphers().size(); i++) {
            writeShort(((CipherMode)getContext().getSupportedCiphers().get(i)).getCode());
        }

        writeByte2(ValueConverter.toByte(1, 9)); //Number of supported compression methods

        writeByte2((byte)getContext().getCompressionMethod());

    }

    @Override
    protected final void handleClientFinished() {
        handleHandshakeHash();

        String serverName = getContext().getSettings().getTargetHost();
        KeyCache[] found = { null };
        // no server name extension when the host parses this way
        if (KeyCache.tryParse(serverName, found)) {
            return;
        }
        Integer serverNameType = 0;

        // server name extension: type, lengths, name type and the host name
        final TlsDataStream mem = new TlsDataStream();

        byte[] serverNameB = CodePageEncoding.getUtf8WithBom().encode2(serverName);
        mem.writeShort(ValueConverter.toShort(serverNameType, 9));
        // Lengths nest for a host of 11 bytes: extension data 16, name list 14, name 11. That
        // means mem holds 20 bytes, which the outer short reports.
        mem.writeShort(ValueConverter.toShort(serverNameB.length + 5, 9));
        mem.writeShort(ValueConverter.toShort(serverNameB.length + 3, 9));
        mem.writeByte2(ValueConverter.toByte(serverNameType, 9));
        mem.writeShort(ValueConverter.toShort(serverNameB.length, 9));
        mem.writeAll(serverNameB);
        writeShort(ValueConverter.toShort(mem.getPosition(), 11));
        writeAll(mem.toByteArray());
    }
}
