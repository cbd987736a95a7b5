/*
 * Operator node for STROKE, built through BaseNode with false passed as its second constructor
 * argument.
 */
package app.pdf.signature.handlers;

import app.pdf.content.operator.BaseNode;
import pdf.resources.ops.Operators;

public class PlainCipherHandler extends BaseNode {

    public PlainCipherHandler() {
        super(Operators.STROKE,
                false);
    }
}
