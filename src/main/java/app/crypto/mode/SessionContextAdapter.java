/*
 * A list of Trailer items whose constructor keeps the given Group and installs a new ProxyBypass
 * wrapping this list in that Group's proxyBypass field.
 */
package app.crypto.mode;

import app.util.hash.ItemList;

final class SessionContextAdapter extends ItemList<Trailer>
{
	private Group context;

	SessionContextAdapter(Group sc)
	{
		super();
		context = sc;
		sc.proxyBypass = new ProxyBypass(this);
	}
}
