package app.pdf.geometry;

import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;
import app.pdf.content.operator.NamedOperand;

public class Matrix2 extends BaseNode {
    public Matrix2() {
        super(Operators.TEXT_MATRIX, false);
    }
    /**
     * Adds the six operands a through f as reals, strictly in that order, because the TEXT_MATRIX
     * operands are positional.
     */
    public Matrix2(double a, double b, double c, double d, double e, double f) {
        this();
        this.addChild(new NamedOperand("a", ObjectFactory.createReal(a)));
        this.addChild(new NamedOperand("b", ObjectFactory.createReal(b)));
        this.addChild(new NamedOperand("c", ObjectFactory.createReal(c)));
        this.addChild(new NamedOperand("d", ObjectFactory.createReal(d)));
        this.addChild(new NamedOperand("e", ObjectFactory.createReal(e)));
        this.addChild(new NamedOperand("f", ObjectFactory.createReal(f)));
    }
}
