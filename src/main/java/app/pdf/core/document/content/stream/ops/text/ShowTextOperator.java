/*
 * Text node for Operators.SHOW_TEXT. The PdfName constructor adds the name as a KeyValue child
 * under the lowercase key "text".
 */
package app.pdf.core.document.content.stream.ops.text;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.KeyValue;
import config.node.PdfName;

public class ShowTextOperator extends TextOperator {

    public ShowTextOperator(PdfName text) {
        this();
        addChild(new KeyValue("text", text));
    }

    public ShowTextOperator() {
        super(Operators.SHOW_TEXT);
    }
}
