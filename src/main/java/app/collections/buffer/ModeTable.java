/*
 * Maps three mode names to the numbers 0, 1 and 2 through the inherited converter.
 */
package app.collections.buffer;

import app.bytes.util.Node2;

final class ModeTable extends Node2.EnumConverter
{
	ModeTable(Class enumClass, Class numberClass)
	{
		super(enumClass, numberClass);
		
		addValue("KEY_MODE", 0L);
		addValue("VALUE_MODE", 1L);
		addValue("ENTRY_MODE", 2L);
	}
}
