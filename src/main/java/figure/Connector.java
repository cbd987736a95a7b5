package figure;

import app.pdf.content.operator.BaseNode;

import pdf.resources.ops.Operators;

/*
 * Defines a connector
 */
public class Connector extends BaseNode {

	/**
	 * Builds a CONNECTOR node; no operand children are ever added.
	 */
	public Connector() {
		super(Operators.CONNECTOR, false);
	}
}
