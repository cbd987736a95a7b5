package app.pdf.core.document.page.content.ops.text;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.WORD_SPACING.
 */
public class SetWordSpacingOp extends BaseNode {
    public SetWordSpacingOp() {
        super(Operators.WORD_SPACING, false);
    }
}
