/*
 * Gathers content commands for one page and writes them into the page's content. The constructor
 * first makes sure the page node has content, creating an empty stream as an indirect object when
 * there is none, then takes the page's content object and its resources. flush serializes the
 * buffered commands and passes the bytes through the decode of CryptoUtils.createFilter(2). It
 * installs the result into the last stream of a content array, or into a single stream, and then
 * empties the buffer.
 */
package pdf.resources;

import app.pdf.signature.util.CryptoUtils;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;
import config.node.ArrayNode;
import config.node.ArrayParserContext;
import config.node.ObjectSource;
import config.node.PdfDocumentContext;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import lib.pdf.core.document.objects.stream.PdfStream;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PageLike;
import app.pdf.content.operator.CommandList;
import app.pdf.core.document.page.content.ops.text.EndTextOp;
import app.pdf.core.document.page.content.ops.text.SetFontOp;
import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.filter.CompositeFilter;
import pdf.filter.PdfFilter;
import app.file.stream.ByteAccumulator;
import app.collections.buffer.ByteChunkList;

import java.util.Iterator;

public final class RenderSessionImpl implements RenderSession {

    private static ObjectSource defaultFactory = new PdfDocumentContext();
    private RenderResources resources;
    private PdfObject context;
    private boolean dirty;
    private boolean enabled = true;
    /**
     * Buffered commands, kept in the order they will be written; flush empties it.
     */
    private ByteChunkList operators = new ByteChunkList();

    private int frameIndex = -1;

    public RenderSessionImpl(PageLike page) {
        // A page without content gets a new, empty content stream object
        if (page.getPageNode().getDictionary() == null) {
            ArrayParserContext stream = ObjectFactory.createStream(page,
                    ObjectFactory.createFontFile(CompositeFilter.fromCode(2),
                    ObjectFactory.createEmptyDictionary(page), new byte[0]));
            // The new stream object gets the next object number from the page's cross-reference
            // table, with 0 as the second number.
            PdfObjectSource reference = ObjectFactory.createIndirectObject(page, page.getXref().nextObjectNumber(), 0,
                    stream);
            page.getPageNode().setParentNode(reference);
        }
        // Read only after the branch above, so a page that had no content gets its context as it
        // stands once the new stream is attached.
        setContext(page.getPageNode().getDictionary());
        setResources(page.getPageNode().getResources());
    }

    public final void setContext(PdfObject ctx) {
        this.context = ctx;
    }

    @Override
    public final PdfObject getContext() {
        return context;
    }

    @Override
    public final RenderSession flush() {
        // Wraps the buffer in a SetFontOp at the front and an EndTextOp at the back unless it
        // already starts and ends that way; [ShowTextOperator] becomes [SetFontOp,
        // ShowTextOperator, EndTextOp]. If only one end matches, both are still added, so a buffer
        // that starts with SetFontOp gets a second one. An empty buffer is left as it is.
        if (operators.size() > 0 && (!(operators.get(0) instanceof SetFontOp) || !(operators.get(operators.size() - 1) instanceof EndTextOp))) {

            operators.insert(0, new SetFontOp());
            operators.add(new EndTextOp());
        }
        ByteAccumulator accumulator = new ByteAccumulator();
        PdfWriter writer = ObjectFactory.createContentStream(accumulator);
        try {
            writer.seek(0L, 2);
            Iterator iterator = operators.iterator();
            while (iterator.hasNext()) {
                ((CommandList) iterator.next()).writeTo(writer);
            }
        } finally {
            writer.dispose();
        }

        // Code 2 is the same code the constructor uses for the filter of the empty stream.
        PdfFilter filter = CompositeFilter.fromCode(2);
        accumulator.seek(0L, 0);
        byte[] result = CryptoUtils.createFilter(2).decode(accumulator.toByteArray());

        // An array context takes the last element; a single stream context is reset directly and
        // then disposed; any other context leaves the result unused, and the buffer is still
        // cleared.
        if (getContext().isArray()) {
            // The last entry of a content array receives the written operators
            ArrayNode array = getContext().toArray();
            // getCount() - 1 picks the last entry, for example index 2 in a three-element array;
            // an empty array asks for index -1.
            ArrayParserContext target = array.getAt(array.getCount() - 1).asArrayParserContext();
            target.getTokenReader().reset(filter, target.getTokenReader().getParams(), new ByteAccumulator(result));
        } else if (getContext().isArrayParserContext()) {
            PdfStream stream = getContext().asArrayParserContext().getTokenReader();
            stream.reset(filter, stream.getParams(), new ByteAccumulator(result));
            stream.dispose();
        }
        // Clearing after the bytes are installed lets the next flush start from an empty buffer;
        // flush returns this so that calls can be chained.
        operators.clear();
        dirty = false;
        return this;
    }

    public final void setResources(RenderResources res) {
        this.resources = res;
    }

    @Override
    public final RenderResources getResources() {
        return resources;
    }
}
