/*
 * Delegate whose setTarget does not store the value but forwards it to the wrapped group's send.
 */
package app.crypto.mode;

import app.bytes.util.Awaitable;
import app.bytes.util.Delegate;

final class CipherModeAdapter extends Delegate {
	private Group group;

	CipherModeAdapter(Group group) {
		this.group = group;
	}

	@Override
	public final void setTarget(Awaitable value) {
		group.send(value);
	}

}
