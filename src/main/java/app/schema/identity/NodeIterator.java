package app.schema.identity;

import java.util.Iterator;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.ResettableIterator;

/**
 * Walks the schemas of a schema collection.
 */
public final class NodeIterator implements ResettableIterator<Declaration> {
    private final CopyableBuffer schemas;
    private Iterator iterator;

    NodeIterator(CopyableBuffer schemas) {
        this.schemas = schemas;
        this.iterator = schemas.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Declaration next() {
        return (Declaration) this.iterator.next();
    }

    @Override
    public void reset() {
        this.iterator = this.schemas.iterator();
    }
}
