/*
 * Operator node for CLOSE_FILL_STROKE, built through BaseNode with false passed as its second
 * argument.
 */
package app.pdf.signature.handlers;

import app.pdf.content.operator.BaseNode;
import pdf.resources.ops.Operators;

public class Pkcs7Handler extends BaseNode {

    public Pkcs7Handler() {
        super(Operators.CLOSE_FILL_STROKE,
                false);
    }

}
