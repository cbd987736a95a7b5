/*
 * Operator node for CLOSE_STROKE, built through BaseNode with false passed as its second
 * constructor argument.
 */
package app.pdf.signature.handlers;

import app.pdf.content.operator.BaseNode;
import pdf.resources.ops.Operators;

public class AltCipherHandler extends BaseNode {

    public AltCipherHandler() {
        super(Operators.CLOSE_STROKE,
                false);
    }
}
