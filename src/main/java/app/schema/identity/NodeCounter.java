package app.schema.identity;

/**
 * A reader that knows where in its text the current node stands.
 */
public interface NodeCounter {
    /**
     * True when line and position are known.
     */
    boolean hasNext();

    /**
     * The line, from 1.
     */
    int countAttributes();

    /**
     * The position in the line, from 1.
     */
    int countChildren();
}
