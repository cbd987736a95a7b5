package shapes;

import app.pdf.content.operator.BaseNode;

import pdf.resources.ops.Operators;

/*
 * Define a marker that closes the current path
 */
public class Marker extends BaseNode {

	/**
	 * CLOSE_PATH node; it takes no operands, so there is no other constructor.
	 */
	public Marker() {
		super(Operators.CLOSE_PATH, false);
	}
}
