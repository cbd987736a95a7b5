package app.pdf.signature.handlers;

import app.pdf.content.operator.BaseNode;
import pdf.resources.ops.Operators;

/**
 * Operator node for END_PATH; the second BaseNode argument is false.
 */
public class DetachedHandler extends BaseNode {
    public DetachedHandler() {
        super(Operators.END_PATH,
                false);
    }
}
