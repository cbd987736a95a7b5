package lib.port.core.internal.runtime.system;

import app.bytes.util.ArgumentRangeException;

/**
 * Thrown when the arguments given to a constructor do not fit the types of its parameters.
 */
public class ArgumentMismatchException extends ArgumentRangeException {
    public ArgumentMismatchException() {
        super("Object type cannot be converted to target type.");
    }
}
