package pdf.resources.ops.objects;

import app.bytes.util.ArgumentOutOfRangeException;
import app.pdf.content.operator.KeyValue;
import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.resources.ops.Operators;

/**
 *  Set the fill color space to DeviceRGB (or the DefaultRGB color space) and set the color to use for filling graphics.

 The operands r, g, b specify a color in the DeviceRGB or the DefaultRGB color space. Each value shall be in the range 0.0 to 1.0.

 */
public class RgbColor extends OperatorBase {
    public RgbColor() {
        super(Operators.FILL_RGB);
    }

    public RgbColor(double r, double g, double b) {
        this();

        // The bounds are inclusive, so 0.0 and 1.0 are accepted while 1.01 or -0.1 throws. The
        // check runs before any child is added.
        if (r > 1.0 || r < 0.0 || g > 1.0 || g < 0.0 || b > 1.0 || b < 0.0)
            throw new ArgumentOutOfRangeException("component", "Arguments should lies in interval [0, 1]");

        // Operands are added in the r, g, b order rg expects.
        this.addChild(new KeyValue("R", ObjectFactory.createReal(r)));
        this.addChild(new KeyValue("G", ObjectFactory.createReal(g)));
        this.addChild(new KeyValue("B", ObjectFactory.createReal(b)));
    }
}
