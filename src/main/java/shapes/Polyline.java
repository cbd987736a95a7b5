/*
 * Node for the CURVE_Y operator, which takes a first control point and an end point, held as four
 * named real children.
 */
package shapes;

import solvalin.lib.engine.model.factory.ObjectFactory;

import app.pdf.content.operator.BaseNode;
import app.pdf.content.operator.KeyValue;

import pdf.resources.ops.Operators;

/*
 * Define a Polyline shape
 */
public class Polyline extends BaseNode {
	
	public Polyline() {
		super(Operators.CURVE_Y, false);
	}
	
	public Polyline(double x1, double y1
			       , double x3, double y3) {
		this();
		// Order x1, y1, x3, y3 matches the operands; no x2 or y2 pair exists.
		addChild(new KeyValue("x1", ObjectFactory.createReal(x1)));
		addChild(new KeyValue("y1", ObjectFactory.createReal(y1)));

		addChild(new KeyValue("x3", ObjectFactory.createReal(x3)));
		addChild(new KeyValue("y3", ObjectFactory.createReal(y3)));
	}

}
