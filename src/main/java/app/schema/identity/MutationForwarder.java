package app.schema.identity;

import java.util.Iterator;
import app.util.hash.ItemList;

/**
 * Relays a change to every listener registered on one of the document's event lists.
 */
final class MutationForwarder extends MutationListener {
    private final ItemList<MutationListener> source;

    MutationForwarder(ItemList<MutationListener> source) {
        this.source = source;
    }

    @Override
    public void onMutation(Object sender, MutationEvent event) {
        // Listeners run in list order; one that throws stops the rest from being told.
        Iterator<MutationListener> it = this.source.items.iterator();
        while (it.hasNext()) {
            it.next().onMutation(sender, event);
        }
    }
}
