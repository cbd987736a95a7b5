/*
 * Builds a lookup table that turns each Convert.TypeCode constant's ordinal into a small case
 * label from 1 to 12, so a switch can branch on fixed integers instead of on the ordinals
 * themselves. Each assignment is wrapped separately, so a constant that cannot be resolved
 * (NoSuchFieldError) leaves its slot at 0 and does not stop the class from initializing.
 */
package app.bytes.util;

/**
 * Maps {@link Convert.TypeCode} ordinals to switch case labels.
 */
final class EnumSwitchMap
{
	/**
	 * Sized by the enum's constant count, so every ordinal is a valid index. A slot that is never
	 * assigned stays 0, meaning no case label.
	 */
	static final int[] TYPE_CLASS_CASES = new int[Convert.TypeCode.values().length];

	/**
	 * Runs once, when the class is initialized. Each try assigns one label, so a failure skips
	 * only that entry.
	 */
	static
	{
		try
		{
			TYPE_CLASS_CASES[Convert.TypeCode.BooleanClass.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[Convert.TypeCode.CharClass.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[Convert.TypeCode.ByteClass.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[Convert.TypeCode.ShortClass.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[Convert.TypeCode.IntClass.ordinal()] = 5;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[Convert.TypeCode.LongClass.ordinal()] = 6;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[Convert.TypeCode.FloatClass.ordinal()] = 7;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[Convert.TypeCode.DoubleClass.ordinal()] = 8;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[Convert.TypeCode.DecimalClass.ordinal()] = 9;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[Convert.TypeCode.DateTimeClass.ordinal()] = 10;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[Convert.TypeCode.StringClass.ordinal()] = 11;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[Convert.TypeCode.ObjectClass.ordinal()] = 12;
		}
		catch (NoSuchFieldError e) {}
	}
}
