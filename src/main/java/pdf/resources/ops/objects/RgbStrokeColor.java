package pdf.resources.ops.objects;

import app.pdf.content.operator.KeyValue;
import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.resources.ops.Operators;

/**
 * Set the stroking colour space to DeviceRGB (or the DefaultRGB colour space) and set the colour to use for stroking lines.

 The operands r, g, b specify a colour in the DeviceRGB or the DefaultRGB colour space. Each value shall be in the range 0.0 to 1.0.

 */
public class RgbStrokeColor extends OperatorBase {
    public RgbStrokeColor() {
        super(Operators.STROKE_RGB);
    }

    /**
     * Unlike RgbColor, this constructor adds values without a range check, so callers keep r, g
     * and b in [0, 1].
     */
    public RgbStrokeColor(double r, double g, double b) {
        this();

        this.addChild(new KeyValue("R", ObjectFactory.createReal(r)));
        this.addChild(new KeyValue("G", ObjectFactory.createReal(g)));
        this.addChild(new KeyValue("B", ObjectFactory.createReal(b)));
    }
}
