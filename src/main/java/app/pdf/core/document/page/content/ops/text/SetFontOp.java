package app.pdf.core.document.page.content.ops.text;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.FONT.
 */
public class SetFontOp extends BaseNode {
    public SetFontOp() {
        super(Operators.FONT, false);
    }
}
