/*
 * Registers a converter, once when the class is initialized, that pairs the five names None,
 * PKCS7, Zeros, ANSIX923 and ISO10126 with the long values 1 to 5, for Integer values.
 */
package app.crypto.primitives;

import app.bytes.util.Node2;

/**
 * Registration class for Integer type.
 */
public final class IntegerRegistration extends Node2 {
    static {
        // A static block runs once per class load, so the registration exists only after this
        // class has been initialized.
        Node2.register(new TypeConverter(IntegerRegistration.class, Integer.class));
    }

    /**
     * The padding modes: None 1, PKCS7 2, Zeros 3, ANSIX923 4, ISO10126 5.
     */
    private static final class TypeConverter extends Node2.EnumConverter {
        TypeConverter(Class enumType, Class valueType) {
            super(enumType, valueType);
            addValue("None", 1L);
            addValue("PKCS7", 2L);
            addValue("Zeros", 3L);
            addValue("ANSIX923", 4L);
            addValue("ISO10126", 5L);
        }
    }
}
