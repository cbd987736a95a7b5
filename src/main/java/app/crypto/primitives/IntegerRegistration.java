package app.crypto.primitives;

import app.bytes.util.EnumHelper;

/**
 * Registration class for Integer type.
 */
public final class IntegerRegistration extends EnumHelper {
    static {
        // Registers once, when this class is first initialized.
        EnumHelper.register(new TypeConverter(IntegerRegistration.class, Integer.class));
    }
}
