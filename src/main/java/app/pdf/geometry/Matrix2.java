/*
 * Builds a content node tagged with the TEXT_MATRIX operator, whose children are six operands a to
 * f, each stored as a real value.
 */
package app.pdf.geometry;

import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;
import app.pdf.content.operator.KeyValue;

public class Matrix2 extends BaseNode {
    public Matrix2() {
        super(Operators.TEXT_MATRIX, false);
    }
    /**
     * Calls the no-argument constructor first so the operator is set, then appends the six
     * children in the fixed order a to f.
     */
    public Matrix2(double a, double b, double c, double d, double e, double f) {
        this();
        this.addChild(new KeyValue("a", ObjectFactory.createReal(a)));
        this.addChild(new KeyValue("b", ObjectFactory.createReal(b)));
        this.addChild(new KeyValue("c", ObjectFactory.createReal(c)));
        this.addChild(new KeyValue("d", ObjectFactory.createReal(d)));
        this.addChild(new KeyValue("e", ObjectFactory.createReal(e)));
        this.addChild(new KeyValue("f", ObjectFactory.createReal(f)));
    }
}
