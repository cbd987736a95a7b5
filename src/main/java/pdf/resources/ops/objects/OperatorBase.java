/*
 * Lets operator classes build their node from an operator token alone.
 */
package pdf.resources.ops.objects;

import app.pdf.content.operator.BaseNode;

/**
 * Base class for operators
 */
abstract class OperatorBase extends BaseNode {
    protected OperatorBase(String op) {
        super(op, false);
    }
}
