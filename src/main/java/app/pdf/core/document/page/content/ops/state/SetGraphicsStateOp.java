package app.pdf.core.document.page.content.ops.state;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.EXT_GSTATE.
 */
public class SetGraphicsStateOp extends BaseNode {
    public SetGraphicsStateOp() {
        super(Operators.EXT_GSTATE, false);
    }
}
