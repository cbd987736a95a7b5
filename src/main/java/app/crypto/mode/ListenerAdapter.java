/*
 * Adapts Delegate by forwarding each setTarget call, with its target, to the owning ListenerOwner.
 */
package app.crypto.mode;

import app.bytes.util.Awaitable;
import app.bytes.util.Delegate;

final class ListenerAdapter extends Delegate {
	private ListenerOwner id;

	ListenerAdapter(final ListenerOwner owner) {
		super();
		this.id = owner;
	}

	@Override
	public final void setTarget(final Awaitable target) {
		ListenerOwner.access$6600(id, target);
	}
}
