package app.pdf.core.document.page.content.ops.lines;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.DASH.
 */
public class SetDashOp extends BaseNode {
    public SetDashOp() {
        super(Operators.DASH, false);
    }
}
