/*
 * Building this list also installs a new AbstractRsaParams wrapping it into the owner's params.
 */
package app.crypto.mode;

import app.util.hash.ItemList;

final class MacHolderInit extends ItemList<CipherSuiteCheck> {
	private ListenerOwner id;

	MacHolderInit(final ListenerOwner owner) {
		super();
		id = owner;
		id.params = new AbstractRsaParams(this);
	}
}
