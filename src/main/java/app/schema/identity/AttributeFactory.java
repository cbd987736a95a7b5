package app.schema.identity;

import app.util.hash.ItemList;

/**
 * The listeners told when a node is removing (before the removal).
 */
final class AttributeFactory extends ItemList<MutationListener> {
    AttributeFactory(DocumentImpl document) {
        super();
        // Building the list also fills the document's slot for this event.
        document.removedFromListener = new ListenerForwarder(this);
    }
}
