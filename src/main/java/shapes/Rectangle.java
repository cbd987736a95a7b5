/*
 * Node for the RECT operator; the four-argument form stores corner and size as named real
 * children.
 */
package shapes;

import solvalin.lib.engine.model.factory.ObjectFactory;

import app.pdf.content.operator.BaseNode;
import app.pdf.content.operator.KeyValue;

import pdf.resources.ops.Operators;

/*
 * Define a Rectangle shape
 */
public class Rectangle extends BaseNode {
	
	public Rectangle() {
		super(Operators.RECT, false);
	}
	
	public Rectangle(double x, double y
			       , double width, double height) {
		this();
		// Added as x, y, width, height, so new Rectangle(10, 20, 100, 50) gives x=10, y=20,
		// width=100, height=50.
		addChild(new KeyValue("x", ObjectFactory.createReal(x)));
		addChild(new KeyValue("y", ObjectFactory.createReal(y)));

		addChild(new KeyValue("width", ObjectFactory.createReal(width)));
		addChild(new KeyValue("height", ObjectFactory.createReal(height)));
	}

}
