/*
 * Resolves a placeholder key by asking each resolver on the owning Formatter2, in list order. Each
 * call overwrites the previous result, so the answer is the last resolver's, or null when the list
 * is empty.
 */
package app.crypto.mode;

import java.util.Iterator;

import app.crypto.format.PlaceholderKey;

final class CompositeLookup extends DocumentContext
{
    private Formatter2 owner;
    
    CompositeLookup(final Formatter2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final Placeholder resolve(final PlaceholderKey obj) {
        Placeholder placeholder = null;
        final Iterator<DocumentContext> iterator = this.owner.resolvers.iterator();
        while (iterator.hasNext()) {
            placeholder = iterator.next().resolve(obj);
        }
        return placeholder;
    }
}
