package app.tls.handshake;

import app.library.core.net.impl.common.EnumBase;

public final class HandshakeTypeRegistrar extends EnumBase
{
    static {
        // Registers the table once, when this class is first initialised.
        EnumBase.register(new HandshakeTypeTable(HandshakeTypeRegistrar.class, Byte.class));
    }

    private HandshakeTypeRegistrar() {
    }
}
