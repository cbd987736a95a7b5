package net.rallaro.bypass.constants;

import app.bytes.util.EnumHelper;

public final class NumericConstants extends EnumHelper {

	static {
		// Registers this class with EnumHelper on load, with Integer as value type.
		register(new ListNode(NumericConstants.class, Integer.class));
	}
	
	private NumericConstants() {}
}
