package app.schema.identity;

/**
 * The schema information a reader gives for its current node.
 */
public interface Trailer {
}
