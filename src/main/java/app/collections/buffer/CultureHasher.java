/*
 * Computes string hashes that follow a culture's casing, and marks the class deprecated.
 * Non-strings use hashCode, and null throws.
 */
package app.collections.buffer;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.Leaf;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.CharCategories;

@Deprecated
public class CultureHasher implements Hasher {
	/**
	 * Built once when the class loads and returned by getInvariant.
	 */
	private static CultureHasher invariant = 
			new CultureHasher(ConfigSource.getInvariant());
	private Leaf transform;
	private static Object lock = new Object();
	public CultureHasher(ConfigSource culture) {
		if (culture==null) {
			throw new ArgumentNullException("culture");
		}
		// transform stays null for the invariant culture, since cultures are matched by LCID. hash
		// then takes its invariant path.
		if (!isSameCulture(culture, ConfigSource.getInvariant())) {
			transform = culture.getTransform();
		}
	}

	private static boolean isSameCulture(ConfigSource culture1, ConfigSource culture2) {
		return culture1.getLcid() == culture2.getLcid();
	}

	public static CultureHasher getInvariant() {
			return invariant;
	}

	private static boolean hasSameCultureAs(Leaf ctrans, ConfigSource culture) {
		return ctrans.getLcid() == culture.getLcid();
	}

	@Override
	public int hash(Object obj) {
		if (obj==null) {
			throw new ArgumentNullException("obj");
		}
		String s = null;
		if (obj instanceof String) {
			s = (String) obj;
		}
		if (s==null) {
			return obj.hashCode();
		}
		int h = 0;
			if (transform==null||hasSameCultureAs(transform,
					ConfigSource.getInvariant())) {
				// Each character is upper-cased under the invariant culture and folded in as
				// h*31+c. For example, "ab" gives 65*31+66=2081.
				for(int i=0; i < s.length(); i++) {
					h = h * 31 + (int) CharCategories.toUpperCulture(
							s.charAt(i), ConfigSource.getInvariant());
				}
			} else {
					// This path lower-cases the text instead of upper-casing it, so the same
					// string can hash differently here than on the invariant path.
					String t  = transform.lowerString(s);
					for(int i=0; i < t.length(); i++) {
						h = h * 31 + (int) t.charAt(i);
					}
			}
		return h;
	}
}
