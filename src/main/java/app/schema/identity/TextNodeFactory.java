package app.schema.identity;

import app.util.hash.ItemList;

/**
 * The listeners told when a node is changed (after the change).
 */
final class TextNodeFactory extends ItemList<MutationListener> {
    TextNodeFactory(DocumentImpl document) {
        super();
        // Building the list also fills the document's slot for this event.
        document.replacedListener = new ListenerForwarder(this);
    }
}
