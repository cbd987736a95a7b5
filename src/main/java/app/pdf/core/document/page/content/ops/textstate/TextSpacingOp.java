package app.pdf.core.document.page.content.ops.textstate;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.HORIZ_SCALE.
 */
public class TextSpacingOp extends BaseNode {
    public TextSpacingOp() {
        super(Operators.HORIZ_SCALE, false);
    }
}
