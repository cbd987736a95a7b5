package app.schema.identity;

import app.bytes.util.NonceSource;
import app.collections.buffer.ByteChunkList;

/**
 * Base of the objects of a schema: where it was read from, its id, its parent, and the error
 * count and ids of its last compilation and validation.
 */
public class Member {
    private String baseUri;
    private int sourceLine;
    private int sourceColumn;
    private String id;
    private Member parent;
    private String checkedId;
    /** Errors found by the last compilation and validation. */
    int errorCount;
    /** The object this one redefines, when it does. */
    Member ref;
    /** The object this one stands for once resolved (itself unless set otherwise). */
    Member target = this;
    /** The id of the compilation this object was last compiled in. */
    NonceSource identity = NonceSource.EMPTY;
    /** Attributes from other namespaces, collected while reading. */
    ByteChunkList pendingItems;

    /**
     * Reports an error to the handler, or throws it when the handler has no handlers.
     */
    static void reportError(HebrewCalendar handler, String message, RuntimeException inner) {
        DomException error = inner == null ? new DomException(message) : new DomException(message, inner);
        ValidationEvent event = new ValidationEvent(error, 0);
        if (handler == null || !handler.hasHandlers()) {
            throw error;
        }
        handler.raise(null, event);
    }

    final void reportError(HebrewCalendar handler, String message) {
        this.errorCount++;
        reportError(handler, message, null);
    }

    /**
     * Copies where this object was read from, and its error count, to a particle made from it.
     */
    void copyTo(Particle destination) {
        destination.setSourceLine(this.sourceLine);
        destination.setSourceColumn(this.sourceColumn);
        destination.setBaseUri(this.baseUri);
        destination.errorCount = this.errorCount;
    }

    public String getBaseUri() {
        return this.baseUri;
    }

    public void setBaseUri(String baseUri) {
        this.baseUri = baseUri;
    }

    public int getSourceLine() {
        return this.sourceLine;
    }

    public void setSourceLine(int line) {
        this.sourceLine = line;
    }

    public int getSourceColumn() {
        return this.sourceColumn;
    }

    public void setSourceColumn(int column) {
        this.sourceColumn = column;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * True when an id was given.
     */
    boolean isDeclared() {
        return this.id != null;
    }

    Member getParent() {
        return this.parent;
    }

    void linkParent(Member parent) {
        this.parent = parent;
    }

    /**
     * The schema this object belongs to, found through the parents; null for a detached object.
     */
    Declaration getTargetNamespace() {
        for (Member node = this; node != null; node = node.parent) {
            if (node instanceof Declaration) {
                return (Declaration) node;
            }
        }
        return null;
    }

    /**
     * Marks the object as validated in the compilation with this id.
     */
    final void checkName(String compilationId) {
        this.checkedId = compilationId;
    }

    /**
     * True when the object was already validated in the compilation with this id.
     */
    final boolean isResolved(String compilationId) {
        return compilationId.equals(this.checkedId);
    }

    /**
     * Compiles the object; returns the number of errors.
     */
    int validate(HebrewCalendar handler, Declaration declaration) {
        return 0;
    }

    /**
     * Resolves the references of the compiled object; returns the number of errors.
     */
    int resolve(HebrewCalendar handler, Declaration declaration) {
        return 0;
    }
}
