/*
 * Registers eight names with the inherited enum converter, numbered 1 to 8 in order. These are
 * plain consecutive values, not bit flags.
 */
package app.bitflags;

import app.bytes.util.Node2;

final class ParentNode extends Node2.EnumConverter {
    ParentNode(Class<?> enumType, Class<? extends Number> valueType) {
        super(enumType, valueType);
        addValue("AddressBook", 1L);
        addValue("AuthRoot", 2L);
        addValue("CertificateAuthority", 3L);
        addValue("Disallowed", 4L);
        addValue("My", 5L);
        addValue("Root", 6L);
        addValue("TrustedPeople", 7L);
        addValue("TrustedPublisher", 8L);
    }
}
