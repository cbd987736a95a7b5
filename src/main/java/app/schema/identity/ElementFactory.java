package app.schema.identity;

import app.util.hash.ItemList;

/**
 * The listeners told when a node is removed (after the removal).
 */
final class ElementFactory extends ItemList<MutationListener> {
    ElementFactory(DocumentImpl document) {
        super();
        // Building the list also fills the document's slot for this event.
        document.removedListener = new ListenerForwarder(this);
    }
}
