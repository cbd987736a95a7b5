package app.bitflags;

import app.bytes.util.Node2;

/**
 * Enum helper type whose values are backed by {@link Short}.
 */
public final class ShortAsn1Type extends Node2 {
	static {
		// Runs once, when the class is first initialized.
		register(new ParentNode(ShortAsn1Type.class, Short.class));
	}

	/**
	 * The type only carries the registration and is never instantiated.
	 */
	private ShortAsn1Type() {

	}
}
