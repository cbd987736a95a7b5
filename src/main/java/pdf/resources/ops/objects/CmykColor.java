package pdf.resources.ops.objects;

import app.pdf.content.operator.KeyValue;
import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.resources.ops.Operators;

/**
 * Set the fill color space to DeviceCMYK (or the DefaultCMYK color space) and set the color to use for filling graphics.

 The operands c, m, y, k specify a color in the DeviceCMYK or the DefaultCMYK color space. Each value shall be in the range 0.0 to 1.0.

 */
public class CmykColor extends OperatorBase {
    public CmykColor() {
        super(Operators.FILL_CMYK);
    }

    /**
     * Operands are added in the c, m, y, k order the k operator takes. Values are stored without a
     * range check, so each should already lie in [0, 1].
     */
    public CmykColor(double c, double m, double y, double k) {
        this();

        this.addChild(new KeyValue("C", ObjectFactory.createReal(c)));
        this.addChild(new KeyValue("M", ObjectFactory.createReal(m)));
        this.addChild(new KeyValue("Y", ObjectFactory.createReal(y)));
        this.addChild(new KeyValue("K", ObjectFactory.createReal(k)));
    }
}
