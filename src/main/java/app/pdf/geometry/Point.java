/*
 * Builds a content node tagged with TEXT_MOVE; the two-argument form adds x and y as real
 * operands.
 */
package app.pdf.geometry;

import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;
import app.pdf.content.operator.KeyValue;

public class Point extends BaseNode {
    public Point() {
       super(Operators.TEXT_MOVE,false);
    }
    /**
     * Calls this() first so the operator is fixed before the operands are added.
     */
    public Point(double x, double y) {
        this();
        this.addChild(new KeyValue("x", ObjectFactory.createReal(x)));
        this.addChild(new KeyValue("y", ObjectFactory.createReal(y)));
    }
}
