package app.pdf.content.operator;

import app.util.hash.ItemList;

// Listener list that installs a forwarder as the owning node's listener.
final class BaseNodeEventSource extends ItemList<NodeListener>
{
    private BaseNode node;

    BaseNodeEventSource(final BaseNode owner) {
        // Building this list also fills the owner's single listener slot.
        super();
        (this.node = owner).listener = new BaseNodeForwarder(this);
    }
}
