package app.pdf.core.document.page.content.ops.state;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.SAVE_STATE.
 */
public class SaveStateOp extends BaseNode {
    public SaveStateOp() {
        super(Operators.SAVE_STATE, false);
    }
}
