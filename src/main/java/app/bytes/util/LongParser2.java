package app.bytes.util;

import app.buffer.arrays.NativeLongParser;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.InvariantProvider;

public final class LongParser2 {
	/**
	 * Catches only BaseException and OverflowException. On those it returns false and leaves
	 * result[0] unchanged.
	 */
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
		return NativeLongParser.parseLong(value);
	}
    public static long parseLongWith(String text, int fallbackFlags, Provider provider) {
        return NativeLongParser.parseLongStyled(text, fallbackFlags, provider);
    }

    /**
     * Uses the fixed style value 7 with the invariant provider.
     */
    public static boolean tryParseLongDefault(String text, long[] result) {
        return tryParseLong(text, 7, InvariantProvider.getInvariant(), result);
    }
}
