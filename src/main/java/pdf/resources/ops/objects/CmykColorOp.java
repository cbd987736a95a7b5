package pdf.resources.ops.objects;

import app.pdf.content.operator.KeyValue;
import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.resources.ops.Operators;

/**
 * Set the stroking colour space to DeviceCMYK (or the DefaultCMYK colour space) and set the colour to use for stroking lines.

 The operands c, m, y, k specify a colour in the DeviceCMYK or the DefaultCMYK colour space. Each value shall be in the range 0.0 to 1.0.

 */
public class CmykColorOp extends OperatorBase {
    public CmykColorOp() {
        super(Operators.STROKE_CMYK);
    }

    /**
     * Stroking twin of CmykColor, emitted with upper-case K. Values are not range-checked and
     * should lie in [0, 1].
     */
    public CmykColorOp(double c, double m, double y, double k) {
        this();

        this.addChild(new KeyValue("C", ObjectFactory.createReal(c)));
        this.addChild(new KeyValue("M", ObjectFactory.createReal(m)));
        this.addChild(new KeyValue("Y", ObjectFactory.createReal(y)));
        this.addChild(new KeyValue("K", ObjectFactory.createReal(k)));
    }
}
