package app.schema.identity;

import app.util.hash.ItemList;

/**
 * The listeners told when a node is inserting (before the insertion).
 */
final class EntityRefFactory extends ItemList<MutationListener> {
    EntityRefFactory(DocumentImpl document) {
        super();
        // Building the list also fills the document's slot for this event.
        document.insertedIntoListener = new ListenerForwarder(this);
    }
}
