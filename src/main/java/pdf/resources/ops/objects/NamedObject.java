package pdf.resources.ops.objects;

import app.pdf.content.operator.BaseNode;
import app.pdf.content.operator.KeyValue;
import config.node.PdfNamed;

/**
 * Represents base class for operators which can be referenced by a name.
 */
abstract class NamedObject extends BaseNode {
    protected NamedObject(PdfNamed name, String op) {
        super(op, false);

        // The name is the single operand. The other constructor leaves the operand list empty.
        this.addChild(new KeyValue("Name", name));
    }

    protected NamedObject(String op) {
        super(op, false);
    }
}
