package app.tls.handshake;

import app.bytes.util.EnumHelper;

public final class HandshakeTypeRegistrar extends EnumHelper
{
    static {
        // Registers the table once, when this class is first initialised.
        EnumHelper.register(new HandshakeTypeTable(HandshakeTypeRegistrar.class, Byte.class));
    }

    private HandshakeTypeRegistrar() {
    }
}
