package app.pdf.core.document.page.content.ops.text;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.RENDER_MODE.
 */
public class SetRenderModeOp extends BaseNode {
    public SetRenderModeOp() {
        super(Operators.RENDER_MODE, false);
    }
}
