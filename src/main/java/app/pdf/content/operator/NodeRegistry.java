/*
 * Builds a fixed set of node instances and indexes them by name in a dictionary. The constructor
 * calls buildNodes and passes each result to register, which stores it under getName(). Because
 * storing replaces any earlier entry with the same name, the order of buildNodes decides which
 * instance survives a clash. register stays public, so callers can add or replace entries after
 * construction.
 */
package app.pdf.content.operator;

import app.dictionary.GenericList;
import app.dictionary.HashDictionary;

import java.util.Iterator;

public class NodeRegistry {
    /**
     * set overwrites an existing key, so for a repeated name only the most recently registered
     * node remains.
     */
    private HashDictionary<String, CommandList> nodesByName = new HashDictionary<String, CommandList>();
    private GenericList<Long> numericValues = new GenericList<Long>();

    /**
     * Every registry builds its own instances, so two registries never hold the same node objects.
     */
    public NodeRegistry() {
        GenericList<BaseNode> nodes = buildNodes();

        // Iteration follows append order; if two nodes report the same name, the one appended
        // later is kept.
        final Iterator iterator = nodes.resettableIterator();
        while (iterator.hasNext()) {
            register((BaseNode) iterator.next());
        }
    }

    // Creates one instance of each built-in node type.
    public static GenericList<BaseNode> buildNodes() {
        // A new list is made on each call, so callers may change the result without affecting
        // other registries.
        GenericList<BaseNode> nodes = new GenericList<BaseNode>();

        // Seventy-three appends follow, one instance each, grouped by package; the fully qualified
        // names are required because none of these classes are imported.
        nodes.append(new app.pdf.core.document.content.stream.ops.compat.BeginCompat());
        nodes.append(new app.pdf.core.document.content.stream.ops.compat.EndCompat());
        // The next twelve entries all come from the objects package.
        nodes.append(new pdf.resources.ops.objects.PatternColor());
        nodes.append(new pdf.resources.ops.objects.SpecialColor());
        nodes.append(new pdf.resources.ops.objects.CmykColor());
        nodes.append(new pdf.resources.ops.objects.CmykColorOp());
        nodes.append(new pdf.resources.ops.objects.StrokeColorSpace());
        nodes.append(new pdf.resources.ops.objects.FillColorSpace());
        nodes.append(new pdf.resources.ops.objects.GrayFillColor());
        nodes.append(new pdf.resources.ops.objects.GrayStrokeColor());
        nodes.append(new pdf.resources.ops.objects.FillColor());
        nodes.append(new pdf.resources.ops.objects.RgbColor());
        nodes.append(new pdf.resources.ops.objects.RgbStrokeColor());
        nodes.append(new pdf.resources.ops.objects.StrokeColor());
        nodes.append(new app.pdf.core.document.content.stream.ops.clipping.ClipNonZero());
        nodes.append(new app.pdf.core.document.content.stream.ops.clipping.ClipEvenOdd());
        // Text-related classes come from two packages, page ops.text and stream ops.text, and are
        // interleaved here.
        nodes.append(new app.pdf.core.document.page.content.ops.text.BeginTextOp());
        nodes.append(new app.pdf.core.document.page.content.ops.text.EndTextOp());
        nodes.append(new app.pdf.core.document.page.content.ops.text.SetFontOp());
        nodes.append(new app.pdf.core.document.page.content.ops.text.SetLeadingOp());
        nodes.append(new app.pdf.core.document.content.stream.ops.text.ShowTextOperator());
        nodes.append(new app.pdf.core.document.content.stream.ops.text.ShowTextArray());
        nodes.append(new app.pdf.core.document.page.content.ops.text.SetCharSpacingOp());
        nodes.append(new app.pdf.core.document.page.content.ops.text.SetWordSpacingOp());
        nodes.append(new app.pdf.core.document.content.stream.ops.text.NextLineShowTextSpacing());
        nodes.append(new app.pdf.core.document.content.stream.ops.text.NextLineShowText());
        nodes.append(new app.pdf.core.document.page.content.ops.text.SetRenderModeOp());
        nodes.append(new app.pdf.image.ImageDictionary());
        nodes.append(new app.pdf.image.RgbImage());
        nodes.append(new app.pdf.image.GrayImage());
        nodes.append(new app.pdf.core.document.page.content.ops.lines.SetLineWidthOp());
        nodes.append(new app.pdf.core.document.page.content.ops.lines.SetLineCapOp());
        nodes.append(new app.pdf.core.document.page.content.ops.lines.SetLineJoinOp());
        nodes.append(new app.pdf.core.document.page.content.ops.lines.SetMiterLimitOp());
        nodes.append(new app.pdf.core.document.page.content.ops.lines.SetDashOp());
        // shapes.Point and shapes.Offset share simple names with the geometry classes appended
        // further down.
        nodes.append(new shapes.Triangle());
        nodes.append(new shapes.Curve());
        nodes.append(new shapes.Polyline());
        nodes.append(new shapes.Rectangle());
        nodes.append(new shapes.Offset());
        nodes.append(new shapes.Point());
        nodes.append(new shapes.Marker());
        // The handlers package contributes the next ten entries.
        nodes.append(new app.pdf.signature.handlers.AltCipherHandler());
        nodes.append(new app.pdf.signature.handlers.Pkcs7Handler());
        nodes.append(new app.pdf.signature.handlers.CloseFillStrokeEvenHandler());
        nodes.append(new app.pdf.signature.handlers.DetachedHandler());
        nodes.append(new app.pdf.signature.handlers.CustomHandler());
        nodes.append(new app.pdf.signature.handlers.ExtendedHandler());
        nodes.append(new app.pdf.signature.handlers.BaseHandler());
        nodes.append(new app.pdf.signature.handlers.ReadOnlyHandler());
        nodes.append(new app.pdf.signature.handlers.Branch());
        nodes.append(new app.pdf.signature.handlers.PlainCipherHandler());
        nodes.append(new app.pdf.core.document.page.content.ops.misc.CompletedOp());
        nodes.append(new annotation.Label());
        nodes.append(new annotation.Arrow());
        // If these report the same names as shapes.Point and shapes.Offset, these later geometry
        // instances replace the earlier ones in the dictionary.
        nodes.append(new app.pdf.geometry.Point());
        nodes.append(new app.pdf.geometry.Offset());
        nodes.append(new app.pdf.geometry.Shape());
        nodes.append(new app.pdf.geometry.Matrix2());
        nodes.append(new app.pdf.core.document.page.content.ops.textstate.TextShowOp());
        nodes.append(new app.pdf.core.document.page.content.ops.textstate.TextFontOp());
        nodes.append(new app.pdf.core.document.page.content.ops.textstate.TextPlacementOp());
        nodes.append(new app.pdf.core.document.page.content.ops.textstate.TextSpacingOp());
        // The state package contributes six entries in a row.
        nodes.append(new app.pdf.core.document.page.content.ops.state.SaveStateOp());
        nodes.append(new app.pdf.core.document.page.content.ops.state.RestoreStateOp());
        nodes.append(new app.pdf.core.document.page.content.ops.state.ConcatMatrixOp());
        nodes.append(new app.pdf.core.document.page.content.ops.state.SetRenderingIntentOp());
        nodes.append(new app.pdf.core.document.page.content.ops.state.SetFlatnessOp());
        nodes.append(new app.pdf.core.document.page.content.ops.state.SetGraphicsStateOp());
        nodes.append(new app.pdf.core.document.content.stream.ops.shading.PaintShading());
        nodes.append(new figure.Figure());
        nodes.append(new figure.Connector());
        nodes.append(new app.pdf.core.document.page.content.ops.positioning.TextPositionOp());
        // The caller receives every instance in append order; nothing is filtered or deduplicated
        // here.
        return nodes;
    }

    /**
     * Accepts any CommandList, not only BaseNode, and keys it by getName().
     */
    public void register(CommandList node) {
        nodesByName.set(node.getName(), node);
    }

}
