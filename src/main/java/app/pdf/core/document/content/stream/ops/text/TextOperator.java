/*
 * Base for the text nodes; passes the operator name to BaseNode with false fixed.
 */
package app.pdf.core.document.content.stream.ops.text;

import app.pdf.content.operator.BaseNode;

public abstract class TextOperator extends BaseNode {
    public TextOperator(String nodeName) {
        super(nodeName, false);
    }
}
