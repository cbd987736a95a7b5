/*
 * Childless node for the TYPE3_GLYPH_METRICS_COLOR operator; the constructor adds no operand
 * children.
 */
package figure;

import app.pdf.content.operator.BaseNode;

import pdf.resources.ops.Operators;

/*
 * Defines a figure
 */
public class Figure extends BaseNode {

	public Figure() {
		super(Operators.TYPE3_GLYPH_METRICS_COLOR, false);
	}
}
