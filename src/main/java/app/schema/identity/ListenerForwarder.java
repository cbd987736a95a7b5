package app.schema.identity;

import java.util.Iterator;

final class ListenerForwarder extends ListenerBase
    {
        private ListenerHost owner;

        ListenerForwarder(ListenerHost h)
            { owner = h; }

        // Passes the data and the event on to every listener of the owner.
        @Override
        public final void dispatch(Object data, ListenerEvent evt)
        {
            // Listeners run in the owner's iteration order. An exception from one skips the rest.
            for (Iterator iterator = owner.listeners.iterator(); iterator.hasNext();)
            {
                ListenerBase l = (ListenerBase) iterator.next();
                l.dispatch(data, evt);
            }
        }
    }
