/*
 * Adapts Delegate by forwarding each setTarget call to the owning ListenerOwner through the same
 * hook as ListenerAdapter.
 */
package app.crypto.mode;

import app.bytes.util.Awaitable;
import app.bytes.util.Delegate;

final class ListenerAdapterTwo extends Delegate {
	private ListenerOwner id;

	ListenerAdapterTwo(final ListenerOwner owner) {
		super();
		this.id = owner;
	}

	@Override
	public final void setTarget(final Awaitable id) {
		ListenerOwner.access$6600(this.id, id);
	}
}
