/*
 * Childless node for the END_TEXT operator; its constructor adds no operands.
 */
package annotation;

import app.pdf.content.operator.BaseNode;

import pdf.resources.ops.Operators;

/*
 * Define an Arrow head
 */
public class Arrow extends BaseNode {

	public Arrow() {
		super(Operators.END_TEXT, false);
	}
}
