package figure;

import app.pdf.content.operator.BaseNode;

import pdf.resources.ops.Operators;

/*
 * Defines a connector
 */
public class Connector extends BaseNode {

	/**
	 * Builds a d0 (TYPE3_GLYPH_METRICS) node; no operand children are ever added.
	 */
	public Connector() {
		super(Operators.TYPE3_GLYPH_METRICS, false);
	}
}
