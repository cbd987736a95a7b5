package app.schema.identity;

/**
 * A validity error found while reading a DTD.
 */
public class PatternRule extends DomException {
    public PatternRule(String message, int lineNumber, int linePosition) {
        super(message, lineNumber, linePosition);
    }
}
