/*
 * Node for the CURVE_V operator, whose four real operands are stored as named KeyValue children.
 */
package shapes;

import solvalin.lib.engine.model.factory.ObjectFactory;

import app.pdf.content.operator.BaseNode;
import app.pdf.content.operator.KeyValue;

import pdf.resources.ops.Operators;

/*
 * Define a curve through the second and third points
 */
public class Curve extends BaseNode {
	
	public Curve() {
		super(Operators.CURVE_V, false);
	}
	
	public Curve(double x2, double y2
			       , double x3, double y3) {
		// this() must run first to bind CURVE_V; children then follow operand order, so (1, 2, 3,
		// 4) gives x2=1, y2=2, x3=3, y3=4.
		this();
		addChild(new KeyValue("x2", ObjectFactory.createReal(x2)));
		addChild(new KeyValue("y2", ObjectFactory.createReal(y2)));

		addChild(new KeyValue("x3", ObjectFactory.createReal(x3)));
		addChild(new KeyValue("y3", ObjectFactory.createReal(y3)));
	}

}
