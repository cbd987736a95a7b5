/*
 * String-keyed table of long values with invariant-culture hashing and comparison. It can copy
 * every entry of another HeaderMap and falls back to a wildcard entry on lookup.
 */
package app.core.lib.runtime.system.net.cookie.headers;

import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.CultureComparer;
import app.collections.buffer.CultureHasher;
import app.collections.buffer.HebrewCalendar;
import app.util.hash.ValueConverter;

public class HeaderMap {

	private HebrewCalendar table;

	public HeaderMap(Object proxyBypass) {
		this.table = new HebrewCalendar(CultureHasher.getInvariant(), CultureComparer.forInvariant());
		
		// A null or non-HeaderMap argument leaves the table empty.
		if (proxyBypass != null && ValueConverter.isInstanceOf(proxyBypass, HeaderMap.class)) {
			HeaderMap other = (HeaderMap) proxyBypass;
			
			for(String key : (CopyableBuffer<String>) other.table.keys()) {
				this.table.setEntry(key, other.table.get3(key));
			}
		}
	}
	
	public long get(String key) {
		Object value;
		
		// The lookup order is the exact key, then the "*" entry, then a fixed default.
		if ((value = this.table.get3(key)) == null) {
			value = this.table.get3("*");
		}
		if (value == null) {
			return ValueConverter.toUnsignedLong(2, 9);
		}
		return ValueConverter.requireValue(value, long.class);
	}
	
	
}
