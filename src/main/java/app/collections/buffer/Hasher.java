package app.collections.buffer;

/**
 * An interface providing a representative hash for an object allowing
 * comparison and subsequent similarity of items in a Hash collection.
 *
 */
@Deprecated
public interface Hasher {
    /**
     * Equal objects should hash alike so hash collections can find them.
     */
    int hash(Object obj);
	
}
