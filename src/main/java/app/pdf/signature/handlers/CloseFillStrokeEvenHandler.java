/*
 * Operator node for CLOSE_FILL_STROKE_EVEN, built through BaseNode with false passed as its second
 * constructor argument.
 */
package app.pdf.signature.handlers;

import app.pdf.content.operator.BaseNode;
import pdf.resources.ops.Operators;

public class CloseFillStrokeEvenHandler extends BaseNode {

    public CloseFillStrokeEvenHandler() {
        super(Operators.CLOSE_FILL_STROKE_EVEN,
                false);
    }
}
