package app.schema.identity;

/**
 * A validation problem: the exception that describes it and its severity (0 error, 1 warning).
 */
public class ValidationEvent {
    private final RuntimeException exception;
    private final int severity;

    public ValidationEvent(RuntimeException exception, int severity) {
        this.exception = exception;
        this.severity = severity;
    }

    public RuntimeException getException() {
        return this.exception;
    }

    public String getMessage() {
        return this.exception.getMessage();
    }

    public int getSeverity() {
        return this.severity;
    }
}
