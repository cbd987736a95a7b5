/*
 * Operator node that uses FILL_PATH by default; the protected constructor lets subclasses such as
 * Branch supply a different operator name, still passing false.
 */
package app.pdf.signature.handlers;

import app.pdf.content.operator.BaseNode;
import pdf.resources.ops.Operators;

public class BaseHandler extends BaseNode {
    public BaseHandler() {
        super(Operators.FILL_PATH,
                false);
    }

    protected BaseHandler(String name) {
        super(name, false);
    }
}
