/*
 * Operator node for FILL_STROKE_EVEN, built through BaseNode with false passed as its second
 * argument.
 */
package app.pdf.signature.handlers;

import app.pdf.content.operator.BaseNode;
import pdf.resources.ops.Operators;

public class CustomHandler extends BaseNode {
    public CustomHandler() {
        super(Operators.FILL_STROKE_EVEN,
                false);
    }
}
