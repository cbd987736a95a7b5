/*
 * Text node for Operators.NEXT_LINE_SHOW. The PdfName constructor runs the no-argument constructor
 * first and then adds the name as a KeyValue child keyed "Text".
 */
package app.pdf.core.document.content.stream.ops.text;

import pdf.resources.ops.Operators;
import app.pdf.content.operator.KeyValue;
import config.node.PdfName;

public class NextLineShowText extends TextOperator {

    public NextLineShowText(PdfName text) {
        this();
        addChild(new KeyValue("Text", text));
    }

    public NextLineShowText() {
        super(Operators.NEXT_LINE_SHOW);
    }
}
