/*
 * Static helpers for parsing long values that hand the work to LongParser. tryParseLong turns
 * parse and overflow failures into a false return and leaves result[0] unchanged. The default
 * overloads pass the flag 7, and tryParseLongDefault also passes the invariant info from Branch.
 */
package app.bytes.util;

import app.buffer.arrays.LongParser;
import lib.shared.compat.netport.platform.system.calendars.Branch;

public final class LongParser2 {
	public static boolean tryParseLong(String string, int fallbackFlags, Provider provider, long[] result) {
		try {
			result[0] = LongParser2.parseLongWith(string, fallbackFlags, provider);
			return true;
		} catch (BaseException literalNumberException) {
			return false;
		} catch (OverflowException overflowError) {
		    return false;
		}
	}
	public static long parseLong(String value) {
		return LongParser.parse(value, 7);
	}
    public static long parseLongWith(String text, int fallbackFlags, Provider provider) {
        return LongParser.parseRadix(text, fallbackFlags, provider);
    }

    public static boolean tryParseLongDefault(String text, long[] result) {
        return tryParseLong(text, 7, Branch.getInvariantInfo(), result);
    }
}
