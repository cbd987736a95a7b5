package app.pdf.core.document.page.content.ops.state;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.RESTORE_STATE.
 */
public class RestoreStateOp extends BaseNode {
    public RestoreStateOp() {
        super(Operators.RESTORE_STATE, false);
    }
}
