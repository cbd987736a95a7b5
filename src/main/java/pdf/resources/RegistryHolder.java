/*
 * Supplies a ContentStreamWriter with a command registry that is filled in advance. The nested
 * DefaultRegistry constructor passes a new instance of each command class to the inherited
 * register method, and the holder hands that registry out through getRegistry. The registry is
 * built once, when the class is initialized, and every holder shares it, so getRegistry returns
 * the same object to every writer that uses this subclass. Adding a command means adding one more
 * register call in the constructor. The holder keeps no other state of its own.
 */
package pdf.resources;

import annotation.Arrow;
import annotation.Label;
import app.pdf.core.document.content.stream.ops.clipping.ClipNonZero;
import app.pdf.core.document.content.stream.ops.clipping.ClipEvenOdd;
import pdf.resources.ops.objects.CmykColor;
import pdf.resources.ops.objects.CmykColorOp;
import pdf.resources.ops.objects.FillColor;
import pdf.resources.ops.objects.FillColorSpace;
import pdf.resources.ops.objects.GrayFillColor;
import pdf.resources.ops.objects.GrayStrokeColor;
import pdf.resources.ops.objects.PatternColor;
import pdf.resources.ops.objects.RgbColor;
import pdf.resources.ops.objects.RgbStrokeColor;
import pdf.resources.ops.objects.SpecialColor;
import pdf.resources.ops.objects.StrokeColor;
import pdf.resources.ops.objects.StrokeColorSpace;
import figure.Connector;
import figure.Figure;
import app.pdf.geometry.Matrix2;
import app.pdf.geometry.Shape;
import app.pdf.signature.handlers.AltCipherHandler;
import app.pdf.signature.handlers.BaseHandler;
import app.pdf.signature.handlers.CustomHandler;
import app.pdf.signature.handlers.DetachedHandler;
import app.pdf.signature.handlers.ExtendedHandler;
import app.pdf.signature.handlers.Branch;
import app.pdf.signature.handlers.Pkcs7Handler;
import app.pdf.signature.handlers.PlainCipherHandler;
import app.pdf.signature.handlers.ReadOnlyHandler;
import app.pdf.signature.handlers.CloseFillStrokeEvenHandler;
import app.pdf.image.GrayImage;
import app.pdf.image.ImageDictionary;
import app.pdf.image.RgbImage;
import app.pdf.core.document.page.content.ops.lines.SetDashOp;
import app.pdf.core.document.page.content.ops.lines.SetLineCapOp;
import app.pdf.core.document.page.content.ops.lines.SetLineJoinOp;
import app.pdf.core.document.page.content.ops.lines.SetLineWidthOp;
import app.pdf.core.document.page.content.ops.lines.SetMiterLimitOp;
import app.pdf.core.document.content.stream.ops.compat.BeginCompat;
import app.pdf.core.document.content.stream.ops.compat.EndCompat;
import app.pdf.core.document.page.content.ops.misc.CompletedOp;
import app.pdf.content.operator.ContentStreamWriter;
import app.pdf.core.document.page.content.ops.positioning.TextPositionOp;
import shapes.Curve;
import shapes.Marker;
import shapes.Polyline;
import shapes.Rectangle;
import shapes.Triangle;
import app.pdf.core.document.page.content.ops.state.ConcatMatrixOp;
import app.pdf.core.document.content.stream.ops.shading.PaintShading;
import app.pdf.core.document.page.content.ops.state.RestoreStateOp;
import app.pdf.core.document.page.content.ops.state.SaveStateOp;
import app.pdf.core.document.page.content.ops.state.SetFlatnessOp;
import app.pdf.core.document.page.content.ops.state.SetGraphicsStateOp;
import app.pdf.core.document.page.content.ops.state.SetRenderingIntentOp;
import app.pdf.core.document.page.content.ops.text.BeginTextOp;
import app.pdf.core.document.page.content.ops.text.EndTextOp;
import app.pdf.core.document.content.stream.ops.text.NextLineShowTextSpacing;
import app.pdf.core.document.content.stream.ops.text.NextLineShowText;
import app.pdf.core.document.page.content.ops.text.SetCharSpacingOp;
import app.pdf.core.document.page.content.ops.text.SetFontOp;
import app.pdf.core.document.page.content.ops.text.SetLeadingOp;
import app.pdf.core.document.page.content.ops.text.SetRenderModeOp;
import app.pdf.core.document.page.content.ops.text.SetWordSpacingOp;
import app.pdf.core.document.content.stream.ops.text.ShowTextArray;
import app.pdf.core.document.content.stream.ops.text.ShowTextOperator;
import app.pdf.core.document.page.content.ops.textstate.TextFontOp;
import app.pdf.core.document.page.content.ops.textstate.TextPlacementOp;
import app.pdf.core.document.page.content.ops.textstate.TextShowOp;
import app.pdf.core.document.page.content.ops.textstate.TextSpacingOp;

public class RegistryHolder extends ContentStreamWriter {

    /**
     * Static, so this constructor runs once per class loading; every RegistryHolder then reads
     * this one registry instead of building its own set of command objects.
     */
    private static RegistryHolder.DefaultRegistry registry = new RegistryHolder.DefaultRegistry();

    /**
     * Overrides the writer's lookup of its registry and returns the shared instance itself, not a
     * copy, so all holders see one set of registered commands.
     */
    public ContentStreamWriter.CommandRegistry getRegistry() {
        return registry;
    }

    /**
     * Public and static, so it can also be created on its own; each new DefaultRegistry registers
     * its own new command objects, separate from the ones held in the shared field above.
     */
    public static class DefaultRegistry extends ContentStreamWriter.CommandRegistry {
        /**
         * Each call passes a newly built object, so no command instance is shared between two
         * DefaultRegistry objects; the calls are grouped by kind of command.
         */
        public DefaultRegistry() {
            // The begin and end of a compatibility section are registered as a pair.
            register(new BeginCompat());
            register(new EndCompat());

            // Colour commands: pattern and special colour, the CMYK pair, the stroke and fill
            // colour-space selectors, the gray pair, and the fill, RGB and stroke setters.
            register(new PatternColor());
            register(new SpecialColor());
            register(new CmykColor());
            register(new CmykColorOp());

            register(new StrokeColorSpace());
            register(new FillColorSpace());

            register(new GrayFillColor());
            register(new GrayStrokeColor());

            register(new FillColor());
            register(new RgbColor());
            register(new RgbStrokeColor());
            register(new StrokeColor());


            // Clipping with the nonzero and the even-odd rule, the two rules PDF uses to decide
            // which points lie inside a clipping path.
            register(new ClipNonZero());
            register(new ClipEvenOdd());


            // Text commands: begin and end of a text object, font, leading, showing a string or an
            // array, character and word spacing, the next-line variants and render mode.
            register(new BeginTextOp());
            register(new EndTextOp());

            register(new SetFontOp());
            register(new SetLeadingOp());
            register(new ShowTextOperator());

            register(new ShowTextArray());
            register(new SetCharSpacingOp());
            register(new SetWordSpacingOp());


            register(new NextLineShowTextSpacing());
            register(new NextLineShowText());
            register(new SetRenderModeOp());

            // Image entries: the dictionary form and the RGB and gray variants.
            register(new ImageDictionary());
            register(new RgbImage());
            register(new GrayImage());

            // Line style: width, cap, join, miter limit and dash pattern, the line parameters of
            // the PDF graphics state.
            register(new SetLineWidthOp());
            register(new SetLineCapOp());
            register(new SetLineJoinOp());
            register(new SetMiterLimitOp());
            register(new SetDashOp());

            // Shapes from the shapes package; Offset and Point carry their package name because
            // app.pdf.geometry also has classes with these simple names, and those are registered
            // further down.
            register(new Triangle());
            register(new Curve());
            register(new Polyline());
            register(new Rectangle());
            register(new shapes.Offset());
            register(new shapes.Point());
            register(new Marker());

            // Handler classes from the signature handlers package, each registered as its own
            // separate instance.
            register(new AltCipherHandler());

            register(new Pkcs7Handler());
            register(new CloseFillStrokeEvenHandler());
            register(new DetachedHandler());
            register(new CustomHandler());
            register(new ExtendedHandler());
            register(new BaseHandler());
            register(new ReadOnlyHandler());
            register(new Branch());
            register(new PlainCipherHandler());
            // CompletedOp, the annotation label and arrow, and the geometry classes;
            // app.pdf.geometry.Point and Offset are written in full because shapes.Point and
            // shapes.Offset are already in use above and neither pair is imported.
            register(new CompletedOp());
            register(new Label());
            register(new Arrow());
            register(new app.pdf.geometry.Point());
            register(new app.pdf.geometry.Offset());
            register(new Shape());
            register(new Matrix2());
            // Text-state commands from the textstate package: showing, font, placement and
            // spacing.
            register(new TextShowOp());
            register(new TextFontOp());
            register(new TextPlacementOp());
            register(new TextSpacingOp());

            // Graphics state: save and restore, matrix concatenation, rendering intent, flatness
            // and graphics-state parameters, then shading, figures, connectors and text
            // positioning.
            register(new SaveStateOp());
            register(new RestoreStateOp());
            register(new ConcatMatrixOp());
            register(new SetRenderingIntentOp());
            register(new SetFlatnessOp());
            register(new SetGraphicsStateOp());
            register(new PaintShading());
            register(new Figure());
            register(new Connector());
            register(new TextPositionOp());
        }
    }
}
