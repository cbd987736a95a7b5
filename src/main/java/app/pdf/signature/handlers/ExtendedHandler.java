/*
 * Operator node for FILL_STROKE, built through BaseNode with false passed as its second argument.
 */
package app.pdf.signature.handlers;

import app.pdf.content.operator.BaseNode;
import pdf.resources.ops.Operators;

public class ExtendedHandler extends BaseNode {

    public ExtendedHandler() {
        super(Operators.FILL_STROKE,
                false);
    }
}
