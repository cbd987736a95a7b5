/*
 * Node for the MOVE_TO operator; the two-argument form stores the coordinates as real KeyValue
 * children.
 */
package shapes;

import solvalin.lib.engine.model.factory.ObjectFactory;

import app.pdf.content.operator.BaseNode;
import app.pdf.content.operator.KeyValue;

import pdf.resources.ops.Operators;

/*
 * Define a point by its two coordinates
 */
public class Point extends BaseNode {

	public Point() {
		super(Operators.MOVE_TO, false);
	}
	
	public Point(double x, double y) {
		this();
		// Keys here are upper-case X and Y, unlike the lower-case x and y of Offset.
		addChild(new KeyValue("X", ObjectFactory.createReal(x)));
		addChild(new KeyValue("Y", ObjectFactory.createReal(y)));
	}
}
