package net.rallaro.bypass.constants;

import app.bytes.util.Node2;

public final class NumericConstants extends Node2 {

	static {
		// Registers this class with Node2 on load, with Integer as value type.
		register(new ListNode(NumericConstants.class, Integer.class));
	}
	
	private NumericConstants() {}
}
