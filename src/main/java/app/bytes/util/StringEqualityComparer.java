/*
 * Compares, orders and hashes strings, and ignores letter case when the constructor flag is true.
 */
package app.bytes.util;

/* Compares strings, optionally ignoring case, e.g. "a" equals "A". */
final class StringEqualityComparer
extends StringComparers
{
	public StringEqualityComparer(boolean sensitivity)
	{
		// A false argument leaves ignoreCase at its default of false.
		if(sensitivity) this.ignoreCase = true;
	}
	private boolean ignoreCase;
	public final boolean equals(String a, String b)
	{
		if (ignoreCase)
		{
		    return compare(a, b) == 0;
		}
		return StringUtil.sameValue(a, b);
	}
	public final int compare(String a, String b)
	{
		if (ignoreCase)
		{
		    return a.compareToIgnoreCase(b);
		}
		return a.compareTo(b);
	}
	public final int hash(String s)
	{
		// A null string is rejected.
		if(s == null) throw new ArgumentNullException("s");
		if(ignoreCase)
		{
			// Lowercasing gives strings that differ only in the case of ordinary letters the same
			// hash, to match the case-insensitive compare.
			return s.toLowerCase().hashCode();
		}
		return s.hashCode();
	}
}
