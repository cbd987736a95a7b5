package app.pdf.core.document.page.content.ops.positioning;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.TEXT_RISE.
 */
public class TextPositionOp extends BaseNode {
    public TextPositionOp() {
        super(Operators.TEXT_RISE, false);
    }
}
