/*
 * Represents a received ServerHelloDone built from its raw bytes with type 14. The message has no
 * body, so both hooks write nothing.
 */
package app.tls.handshake2;

import app.tls.handshake.HandshakeMessage;
import app.library.core.net.impl.internal.security.ssl.tls.core.TlsContext;

public class ServerHelloDone extends HandshakeMessage
{
    public ServerHelloDone(final TlsContext session, final byte[] array) {
        super(session, (byte) 14, array);
    }

    @Override
    protected final void handleHandshakeHash() {
    }

    @Override
    protected final void handleClientFinished() {
    }
}
