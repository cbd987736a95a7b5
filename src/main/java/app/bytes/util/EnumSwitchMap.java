package app.bytes.util;

/**
 * Maps {@link TypeClassifier.TypeClass} ordinals to switch case labels.
 */
final class EnumSwitchMap
{
	/**
	 * Indexed by ordinal and sized from values() at load time, so every constant has a slot; slots
	 * not set below stay 0.
	 */
	static final int[] TYPE_CLASS_CASES = new int[TypeClassifier.TypeClass.values().length];

	/**
	 * Each entry sits in its own try so that a constant missing at runtime leaves only its slot at
	 * 0 instead of failing class initialization.
	 */
	static
	{
		try
		{
			TYPE_CLASS_CASES[TypeClassifier.TypeClass.BooleanClass.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[TypeClassifier.TypeClass.CharClass.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[TypeClassifier.TypeClass.ByteClass.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[TypeClassifier.TypeClass.ShortClass.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[TypeClassifier.TypeClass.IntClass.ordinal()] = 5;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[TypeClassifier.TypeClass.LongClass.ordinal()] = 6;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[TypeClassifier.TypeClass.FloatClass.ordinal()] = 7;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[TypeClassifier.TypeClass.DoubleClass.ordinal()] = 8;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[TypeClassifier.TypeClass.DecimalClass.ordinal()] = 9;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[TypeClassifier.TypeClass.DateTimeClass.ordinal()] = 10;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[TypeClassifier.TypeClass.StringClass.ordinal()] = 11;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			TYPE_CLASS_CASES[TypeClassifier.TypeClass.ObjectClass.ordinal()] = 12;
		}
		catch (NoSuchFieldError e) {}
	}
}
