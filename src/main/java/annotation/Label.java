/*
 * Childless node for the BEGIN_TEXT operator; its constructor adds no operands.
 */
package annotation;

import app.pdf.content.operator.BaseNode;

import pdf.resources.ops.Operators;

/*
 * Define a label
 */
public class Label extends BaseNode {

	public Label() {
		super(Operators.BEGIN_TEXT, false);
	}
}
