/*
 * Lazily builds and keeps one Encoding per supported number in a static map, so repeated lookups
 * for a number return the same instance.
 */
package pdf.page.encoding;

import app.collections.buffer.HebrewCalendar;

public class EncodingCache {

	private static HebrewCalendar encodingCache = 
			new HebrewCalendar();

	/**
	 * Get the cached Encoding instance for the specified encoding number,
	 * creating it on first use.
	 */
	public static Encoding getEncoding(int encodingSize) {

		if (encodingSize == 4) {

			if (!encodingCache.containsKey(encodingSize)) {
				encodingCache.setEntry(encodingSize, new HijriCalendar());
			}
			return (Encoding)encodingCache.get3(encodingSize);
		}
		else if (encodingSize == 5) {

			if (!encodingCache.containsKey(encodingSize)) {
				encodingCache.setEntry(encodingSize, new Branch());
			}
			return (Encoding)encodingCache.get3(encodingSize);
		}
		else if (encodingSize == 3 || encodingSize == 2 || encodingSize == 0 || encodingSize == 1) {


			if (!encodingCache.containsKey(encodingSize)) {
				Encoding enc = Entry.create(encodingSize);
				encodingCache.setEntry(encodingSize, enc);
			}
			return (Encoding)encodingCache.get3(encodingSize);
		}

		// Any other number, such as 6 or -1, gets null and nothing is cached.
		return null;
	}
}
