/*
 * Stores notations by name in the inherited cache, giving each one an owner id from createId when
 * it is added.
 */
package app.schema.identity;

import app.bytes.util.InvalidStateException;
import app.bytes.util.StringUtil;

final class NotationCollection extends CacheBase {
    public NotationCollection(ReaderContext owner) {
        super(owner);
    }

    public final Notation getNotation(String key) {
        Object value = peekEntry(key);
        if (value instanceof Notation) {
            return (Notation) value;
        }
        return null;
    }

    public final void addNotation(String name, Notation value) {
        // A name can be added only once; a second addNotation for it throws InvalidStateException
        // and leaves the first entry in place.
        if (!containsKey(name)) {
            value.setOwner(createId());
            putEntry(name, value);
            return;
        }
        throw new InvalidStateException(StringUtil.formatString("Notation declaration for {0} was already added.", name));
    }
}
