/*
 * Node for the LINE_TO operator; the two-argument form stores the end point as real children named
 * x and y.
 */
package shapes;

import solvalin.lib.engine.model.factory.ObjectFactory;

import app.pdf.content.operator.BaseNode;
import app.pdf.content.operator.KeyValue;

import pdf.resources.ops.Operators;

/*
 * Define a line shape
 */
public class Offset extends BaseNode {

	public Offset() {
		super(Operators.LINE_TO, false);
	}
	
	public Offset(double x, double y) {
		// this() sets the operator before any operands are added.
		this();
		addChild(new KeyValue("x", ObjectFactory.createReal(x)));
		addChild(new KeyValue("y", ObjectFactory.createReal(y)));
	}
}
