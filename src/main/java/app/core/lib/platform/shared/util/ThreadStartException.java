package app.core.lib.platform.shared.util;

import app.bytes.util.ArgumentNullException;

/**
 * Thrown when a thread is created without the code it should run.
 */
public class ThreadStartException extends ArgumentNullException {
    public ThreadStartException(String message) {
        super("start", message);
    }
}
