/*
 * Passes each Awaitable given to setTarget straight to the owning Group's handle method, keeping
 * no other state.
 */
package app.crypto.mode;

import app.bytes.util.Awaitable;
import app.bytes.util.Delegate;

final class StateOwnerForwarder extends Delegate
{
	private Group owner;

	StateOwnerForwarder(Group ss)
	{
		owner = ss;
	}

	@Override
	public final void setTarget(Awaitable v)
	{
		owner.handle(v);
	}
}
