/*
 * Maps handshake message names to their one-byte type codes for Node2 enum conversion, with Byte
 * as the value type. The codes match the numbers that message constructors pass, such as 11 for
 * Certificate, 14 for ServerHelloDone and 20 for Finished.
 */
package app.tls.handshake;

import app.bytes.util.Node2;

final class HandshakeTypeTable extends Node2.EnumConverter
{
    HandshakeTypeTable(final Class clazz, final Class clazz2) {
        super(clazz, clazz2);
		addValue("HelloRequest",        (byte)0x00);
		addValue("ClientHello",         (byte)0x01);
		addValue("ServerHello",         (byte)0x02);
		addValue("Certificate",         (byte)0x0B);
		addValue("ServerKeyExchange",   (byte)0x0C);
		addValue("CertificateRequest",  (byte)0x0D);
		addValue("ServerHelloDone",     (byte)0x0E);
		addValue("CertificateVerify",   (byte)0x0F);
		addValue("ClientKeyExchange",   (byte)0x10);
		addValue("Finished",            (byte)0x14);
		addValue("None",                (byte)0xFF);
    }
}
