package app.schema.identity;

import app.util.hash.ItemList;

/**
 * The listeners told when a node is changing (before the change).
 */
final class CommentFactory extends ItemList<MutationListener> {
    CommentFactory(DocumentImpl document) {
        super();
        // Building the list also fills the document's slot for this event.
        document.characterDataListener = new ListenerForwarder(this);
    }
}
