package app.schema.identity;

import app.bytes.util.EnumHelper;

/**
 * Registers an Integer-based converter for this type.
 */
public final class IntegerEnum extends EnumHelper {
    static {
        // Runs once when the class loads; the private constructor prevents instances.
        EnumHelper.register(new IntegerConverter(IntegerEnum.class, Integer.class));
    }

    private IntegerEnum() {
    }
}
