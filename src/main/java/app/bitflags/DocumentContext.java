package app.bitflags;

import app.bytes.util.Node2;

/**
 * The chain status flags: registers their names (see {@link NameTable}) with the enum helper.
 */
public final class DocumentContext extends Node2 {
	static {
		register(new NameTable(DocumentContext.class, Integer.class));
	}

	private DocumentContext() {
	}
}
