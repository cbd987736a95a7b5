package app.pdf.core.document.page.content.ops.textstate;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.BaseNode;

/**
 * Content-stream node for the operator named by Operators.MARKED_POINT_PROPS.
 */
public class TextFontOp extends BaseNode {
    public TextFontOp() {
        super(Operators.MARKED_POINT_PROPS, false);
    }
}
