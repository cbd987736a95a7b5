/*
 * Decides for each destination Uri whether to go direct or through the proxy Uri. The constructors
 * store the proxy, a local-bypass flag, a copy of the bypass patterns and a RequestFactory.
 * accepts applies the local rules first and the patterns last, and transform picks its result from
 * that answer.
 */
package app.core.lib.runtime.system.net.cookie;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.StringUtil;
import app.core.lib.runtime.system.net.Uri;
import app.collections.buffer.ByteChunkList;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import regex.match.RegexUtil;

public class ProxyBypass implements Transformer {

	private Uri proxy;
	private boolean bypassOnLocal;
	private ByteChunkList bypassList;
	/**
	 * Returned unchanged by newState, and null when the object is built from a proxy Uri alone.
	 */
	private RequestFactory state;
	
	public ProxyBypass(Uri proxy) {
		this(proxy, false, null, null);
	}
	
	public ProxyBypass(Uri proxy, boolean bypassOnLocal, String[] bypassList, RequestFactory state) {
		this.proxy = proxy;
		this.bypassOnLocal = bypassOnLocal;
		
		if (bypassList != null) {
			ByteChunkList list = new ByteChunkList(bypassList.length);
			
			for(int i = 0; i < bypassList.length; i++) {
				list.set(i, bypassList[i]);
			}
			this.bypassList = list;
		}
		
		this.state = state;
		
		loadBypassList();
	}
	
	public ProxyBypass(String addressOrIPv4, int port) {
		this(new Uri("http://" + addressOrIPv4 + ":" + port));
	}
	
	/**
	 * Builds a RegexUtil for each stored pattern and keeps none of them, so anything that
	 * constructor throws leaves the ProxyBypass constructor.
	 */
	private void loadBypassList() {
		if (bypassList == null) {
			return;
		}
		RegexUtil m;
		
		for(int i = 0; i < this.bypassList.size(); i++) {
			m = new RegexUtil((String) this.bypassList.get(i));
		}
	}
	
	@Override
	public RequestFactory newState() {
		return this.state;
	}
	
	@Override 
	public boolean accepts(Uri host) {
		if (host == null) {
			throw new ArgumentNullException("host");
		}
		if (host.isLoopback() && this.bypassOnLocal) {
			return true;
		}
		// With no proxy, every host that gets this far goes direct.
		if (this.proxy == null) {
			return true;
		}
		String matchHost = host.getHost();
		
		// With bypassOnLocal set, a host name without a dot counts as local, so intranet is
		// bypassed and intranet.example.org goes on to the patterns.
		if (this.bypassOnLocal && matchHost.indexOf('.') == -1) {
			return true;
		}
		if (!this.bypassOnLocal) {		
			if (StringUtil.compareCulture(matchHost, "localhost", true, ConfigSource.invariant()) == 0) {
				return true;
			}
			if (StringUtil.compareCulture(matchHost, "loopback", true, ConfigSource.invariant()) == 0) {
				return true;
			}
			// The one-slot array acts as the out parameter that tryParse fills.
			KeyCache[] state = {null};
			
			if (KeyCache.tryParse(matchHost, state) && KeyCache.isLoopback(state[0])) {
				return true;
			}
		}
		if (this.bypassList == null || this.bypassList.size() == 0) {
			return false;
		}
		try {
			RegexUtil m;
			String test = host.getScheme() + "://" + host.getAuthority();
			int i;
			
			for(i = 0; i < this.bypassList.size(); i++) {
				m = new RegexUtil((String) this.bypassList.get(i), 66);
				
				if (m.isMatch(test)) {
					break;
				}
			}
			// The loop reached the end without a match, so the host uses the proxy.
			if (i == this.bypassList.size()) {
				return false;
			}
			// the remaining patterns are only compiled, so that an invalid one ends in the catch below
			while (i < this.bypassList.size()) {
				m = new RegexUtil((String) this.bypassList.get(i));
				i++;
			}
			return true;
		}
		catch(ArgumentRangeException el) {
			// A pattern that RegexUtil rejects with this exception sends the host to the proxy
			// instead of raising an error.
			return false;
		}
	}
	
	@Override
	public Uri transform(Uri host) {
		if (accepts(host)) {
			return host;
		}
		return this.proxy;
	}
}
