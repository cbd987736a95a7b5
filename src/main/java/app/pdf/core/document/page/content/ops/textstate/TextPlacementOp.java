package app.pdf.core.document.page.content.ops.textstate;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.MARKED_POINT.
 */
public class TextPlacementOp extends BaseNode {
    public TextPlacementOp() {
        super(Operators.MARKED_POINT, false);
    }
}
