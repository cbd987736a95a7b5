/*
 * Loading the class runs the static block, which registers the handshake type name table with
 * Node2.
 */
package app.tls.handshake;

import app.bytes.util.Node2;

public final class HandshakeTypeRegistrar extends Node2
{
    static {
        Node2.register(new HandshakeTypeTable(HandshakeTypeRegistrar.class, Byte.class));
    }

    private HandshakeTypeRegistrar() {
    }
}
