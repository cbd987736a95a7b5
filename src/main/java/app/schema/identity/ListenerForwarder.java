package app.schema.identity;

import java.util.Iterator;
import app.util.hash.ItemList;

final class ListenerForwarder extends MutationListener
    {
        private ItemList<MutationListener> owner;

        ListenerForwarder(ItemList<MutationListener> h)
            { owner = h; }

        // Passes the data and the event on to every listener of the owner.
        @Override
        public final void onMutation(Object data, MutationEvent evt)
        {
            // Listeners run in the owner's iteration order. An exception from one skips the rest.
            for (Iterator iterator = owner.items.iterator(); iterator.hasNext();)
            {
                MutationListener l = (MutationListener) iterator.next();
                l.onMutation(data, evt);
            }
        }
    }
