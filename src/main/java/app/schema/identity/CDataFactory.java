package app.schema.identity;

import app.util.hash.ItemList;

/**
 * The listeners told when a node is inserted (after the insertion).
 */
final class CDataFactory extends ItemList<MutationListener> {
    CDataFactory(DocumentImpl document) {
        super();
        // Building the list also fills the document's slot for this event.
        document.insertedListener = new ListenerForwarder(this);
    }
}
