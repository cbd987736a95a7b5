/*
 * Passes each Awaitable given to setTarget straight to the owning Branch's handle method, keeping
 * no other state.
 */
package app.crypto.mode;

import app.bytes.util.Awaitable;
import app.bytes.util.Delegate;

final class ForwardingListener extends Delegate
{
	private Branch owner;

	ForwardingListener(Branch bt)
	{
		owner = bt;
	}

	@Override
	public final void setTarget(Awaitable v)
	{
		owner.handle(v);
	}
}
