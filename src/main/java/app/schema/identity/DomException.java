package app.schema.identity;

import app.bytes.util.SystemException;

/**
 * An error in XML text or in an operation on a document, with the line and position where they
 * are known (0 otherwise).
 */
public class DomException extends SystemException {
    private int lineNumber;
    private int linePosition;

    public DomException(String message) {
        super(message);
    }

    public DomException(String message, Throwable inner) {
        super(message, inner);
    }

    public DomException(String message, int lineNumber, int linePosition) {
        super(lineNumber > 0 ? message + " Line " + lineNumber + ", position " + linePosition + "." : message);
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
    }

    /**
     * An error at the node a reader stands on: the line and position come from the reader when it
     * knows them. The source URI is not kept.
     */
    public DomException(NodeCounter lineInfo, String sourceUri, String message) {
        this(message, lineInfo != null && lineInfo.hasNext() ? lineInfo.countAttributes() : 0,
                lineInfo != null && lineInfo.hasNext() ? lineInfo.countChildren() : 0);
    }

    public int getLineNumber() {
        return this.lineNumber;
    }

    public int getLinePosition() {
        return this.linePosition;
    }
}
