package app.pdf.content.operator;

import app.dictionary.GenericList;
import app.pdf.core.util.maps.EntryCollector;

import java.util.Iterator;

/**
 * Maps each node's name to the node that answers to it. Filled once in the constructor from
 * buildNodes.
 */
public class NodeRegistry {
    private EntryCollector<String, CommandList> nodesByName = new EntryCollector<String, CommandList>();
    private GenericList<Long> numericValues = new GenericList<Long>();

    public NodeRegistry() {
        // buildNodes makes a new list on every call, so each registry gets its own node instances.
        GenericList<BaseNode> nodes = buildNodes();

        // The cast holds because buildNodes only ever adds BaseNode instances.
        final Iterator iterator = nodes.resettableIterator();
        while (iterator.hasNext()) {
            register((BaseNode) iterator.next());
        }
    }

    // Creates one instance of each built-in node type.
    public static GenericList<BaseNode> buildNodes() {
        // List order is registration order. Some simple class names repeat across packages (Point,
        // Offset). The registry key comes from getName(), not from the class name.
        GenericList<BaseNode> nodes = new GenericList<BaseNode>();

        nodes.append(new app.pdf.core.engine.content.parser.ops.markers.StartMarker());
        nodes.append(new app.pdf.core.engine.content.parser.ops.markers.EndMarker());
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
        nodes.append(new app.pdf.core.engine.content.parser.ops.lines.LineDash());
        nodes.append(new app.pdf.core.engine.content.parser.ops.lines.LineJoin());
        nodes.append(new app.pdf.core.engine.content.parser.ops.graphics.Gradient());
        nodes.append(new app.pdf.core.engine.content.parser.ops.graphics.Shading());
        nodes.append(new app.pdf.core.engine.content.parser.ops.graphics.Transparency());
        nodes.append(new app.pdf.core.engine.content.parser.ops.graphics.Blend());
        nodes.append(new app.pdf.core.engine.content.parser.ops.graphics.ExtGState());
        nodes.append(new app.pdf.core.engine.content.parser.ops.graphics.Font());
        nodes.append(new app.pdf.core.engine.content.parser.ops.graphics.Text());
        nodes.append(new app.pdf.core.engine.content.parser.ops.graphics.XObject());
        nodes.append(new app.pdf.core.engine.content.parser.ops.graphics.Inline());
        nodes.append(new app.pdf.core.engine.content.parser.ops.graphics.Pattern());
        nodes.append(new app.pdf.core.engine.content.parser.ops.graphics.Clip());
        nodes.append(new app.pdf.image.ImageDictionary());
        nodes.append(new app.pdf.image.RgbImage());
        nodes.append(new app.pdf.image.GrayImage());
        nodes.append(new app.pdf.core.engine.content.parser.ops.transforms.Transform());
        nodes.append(new app.pdf.core.engine.content.parser.ops.transforms.Scale());
        nodes.append(new app.pdf.core.engine.content.parser.ops.transforms.Rotate());
        nodes.append(new app.pdf.core.engine.content.parser.ops.transforms.Skew());
        nodes.append(new app.pdf.core.engine.content.parser.ops.transforms.Identity());
        nodes.append(new shapes.Triangle());
        nodes.append(new shapes.Curve());
        nodes.append(new shapes.Polyline());
        nodes.append(new shapes.Rectangle());
        nodes.append(new app.pdf.core.engine.content.parser.ops.paths.Offset());
        nodes.append(new app.pdf.core.engine.content.parser.ops.paths.Point());
        nodes.append(new shapes.Marker());
        nodes.append(new app.pdf.signature.handlers.AltCipherHandler());
        nodes.append(new app.pdf.signature.handlers.Pkcs7Handler());
        nodes.append(new app.pdf.core.engine.content.parser.ops.security.SignatureHandler());
        nodes.append(new app.pdf.signature.handlers.DetachedHandler());
        nodes.append(new app.pdf.signature.handlers.CustomHandler());
        nodes.append(new app.pdf.signature.handlers.ExtendedHandler());
        nodes.append(new app.pdf.signature.handlers.BaseHandler());
        nodes.append(new app.pdf.signature.handlers.ReadOnlyHandler());
        nodes.append(new app.pdf.core.engine.content.parser.ops.security.Branch());
        nodes.append(new app.pdf.signature.handlers.PlainCipherHandler());
        nodes.append(new app.pdf.core.engine.content.parser.ops.status.Completed());
        nodes.append(new annotation.Label());
        nodes.append(new annotation.Arrow());
        nodes.append(new app.pdf.core.engine.content.parser.ops.shapes.Point());
        nodes.append(new app.pdf.core.engine.content.parser.ops.shapes.Offset());
        nodes.append(new app.pdf.geometry.Shape());
        nodes.append(new app.pdf.geometry.Matrix2());
        nodes.append(new app.pdf.core.engine.content.parser.ops.texts.TextSegment());
        nodes.append(new app.pdf.core.engine.content.parser.ops.texts.TextPosition());
        nodes.append(new app.pdf.core.engine.content.parser.ops.texts.TextLeading());
        nodes.append(new app.pdf.core.engine.content.parser.ops.texts.TextFont());
        nodes.append(new app.pdf.core.engine.content.parser.ops.names.NamedDictionary());
        nodes.append(new app.pdf.core.engine.content.parser.ops.names.NamedStream());
        nodes.append(new app.pdf.core.engine.content.parser.ops.names.NamedArray());
        nodes.append(new app.pdf.core.engine.content.parser.ops.names.NamedString());
        nodes.append(new app.pdf.core.engine.content.parser.ops.names.NamedNumber());
        nodes.append(new app.pdf.core.engine.content.parser.ops.names.NamedBool());
        nodes.append(new app.pdf.core.engine.content.parser.ops.names.NamedNull());
        nodes.append(new figure.Figure());
        nodes.append(new figure.Connector());
        nodes.append(new app.pdf.core.engine.content.parser.ops.comments.Comment());
        return nodes;
    }

    /**
     * Accepts any CommandList, not only BaseNode. The key is getName() as read here; a BaseNode's
     * name is non-null and never changes after construction.
     */
    public void register(CommandList node) {
        nodesByName.put(node.getName(), node);
    }

}
