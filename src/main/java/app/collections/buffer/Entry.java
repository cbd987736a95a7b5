package app.collections.buffer;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.CompareInfo;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;

import java.util.Comparator;

/**
 * Compares objects, using the culture's CompareInfo for strings
 * and Comparable for everything else.
 */
public final class Entry implements Comparator {
	
	public static final Entry PRIMARY = new Entry(ConfigSource.primary());
	
	public static final Entry SECONDARY = new Entry(ConfigSource.secondary());

	private CompareInfo collator;

	public Entry(ConfigSource culture) {
		if (culture == null) 
			throw new ArgumentNullException("culture");
		
		// The collator may be null. In that case strings are compared through Comparable like
		// every other value.
		this.collator = culture.getCompareInfo();
	}
	
	/**
	 * Compares entries using the selected CompareInfo
	 */
	@SuppressWarnings("unchecked")
	public final int compare(Object a, Object b) {
		// Identity check first, which also makes two nulls compare equal.
		if (a == b) /* early termination for same instance */
			return 0;
		
		if (a == null) /* nulls sort first */
			return -1;

		if (b == null) /* nulls sort first */
			return 1;

		// CompareInfo is used only when both values are strings.
		if (collator != null && a instanceof String && b instanceof String)
			/* Pass values to CompareInfo */
			return collator.compareDefault((String) a, (String) b);
		else {
			try {
				/* Defer to the first value's Comparable implementation */
				if (a instanceof Comparable) {
					return ((Comparable) a).compareTo(b);
				}
				/* Invoke comparable with the parameters reversed */
				else if (b instanceof Comparable) {
						return -Integer.signum(((Comparable) b).compareTo(a));
				}
			}
			
			/* Comparable ClassCastException */
			catch (ClassCastException e) {
				// A compareTo that rejects the other value's type is reported as an
				// ArgumentRangeException.
				throw new ArgumentRangeException("value A is not of the same type "
					+ "as B");
			}
		}
		
		/* Neither value implements Comparable */
		throw new ArgumentRangeException("At least one object must "
			+ "implement Comparable.");
	}
}
