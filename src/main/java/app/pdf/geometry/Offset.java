/*
 * Builds a content node tagged with TEXT_LEADING_MOVE that carries an x and a y operand as reals.
 */
package app.pdf.geometry;

import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;
import app.pdf.content.operator.KeyValue;

public class Offset extends BaseNode {
    public Offset() {
        super(Operators.TEXT_LEADING_MOVE, false);
    }
    /**
     * The no-argument form adds no operands; this form appends x, then y.
     */
    public Offset(double x,double y) {
        this();
        this.addChild(new KeyValue("x", ObjectFactory.createReal(x)));
        this.addChild(new KeyValue("y", ObjectFactory.createReal(y)));
    }
}
