package app.pdf.core.document.page.content.ops.state;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.RENDERING_INTENT.
 */
public class SetRenderingIntentOp extends BaseNode {
    public SetRenderingIntentOp() {
        super(Operators.RENDERING_INTENT, false);
    }
}
