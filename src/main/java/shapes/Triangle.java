/*
 * Node for the CURVE_TO operator, which takes two control points and an end point, stored as six
 * named real children.
 */
package shapes;

import solvalin.lib.engine.model.factory.ObjectFactory;

import app.pdf.content.operator.BaseNode;
import app.pdf.content.operator.KeyValue;

import pdf.resources.ops.Operators;

/*
 * Define a shape from three points
 */
public class Triangle extends BaseNode {
	
	public Triangle() {
		super(Operators.CURVE_TO, false);
	}
	
	public Triangle(double x1, double y1
			       , double x2, double y2
			       , double x3, double y3) {
		// this() binds CURVE_TO first; pairs then go in as x1, y1, x2, y2, x3, y3, so (0, 0, 5, 5,
		// 10, 0) gives x1=0, y1=0, x2=5, y2=5, x3=10, y3=0.
		this();
		addChild(new KeyValue("x1", ObjectFactory.createReal(x1)));
		addChild(new KeyValue("y1", ObjectFactory.createReal(y1)));

		addChild(new KeyValue("x2", ObjectFactory.createReal(x2)));
		addChild(new KeyValue("y2", ObjectFactory.createReal(y2)));

		addChild(new KeyValue("x3", ObjectFactory.createReal(x3)));
		addChild(new KeyValue("y3", ObjectFactory.createReal(y3)));
	}

}
