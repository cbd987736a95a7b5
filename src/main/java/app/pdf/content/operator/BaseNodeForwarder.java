package app.pdf.content.operator;

import java.util.Iterator;

// Relays a state change to every listener registered on the event source.
final class BaseNodeForwarder extends NodeListener
{
    private BaseNodeEventSource source;

    BaseNodeForwarder(final BaseNodeEventSource source) {
        this.source = source;
    }

    @Override
    public final void onChange(final Object sender, final OffsetPair change) {
        // Listeners run in list order, and one that throws stops the rest from being notified.
        final Iterator enumerator = this.source.items.iterator();
        while (enumerator.hasNext()) {
            final NodeListener listener = (NodeListener)enumerator.next();
            listener.onChange(sender, change);
        }
    }
}
