package app.pdf.core.document.page.content.ops.text;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.CHAR_SPACING.
 */
public class SetCharSpacingOp extends BaseNode {
    public SetCharSpacingOp() {
        super(Operators.CHAR_SPACING, false);
    }
}
