package config.node;

import solvalin.lib.engine.model.factory.ObjectFactory;
import app.bytes.util.ArgumentNullException;
import app.file.stream.ByteAccumulator;
import app.util.hash.ValueConverter;
import app.pdf.core.io.xref.XRefTable;
import app.pdf.crypt.Encryptor;
import app.codec.state.Trailer;
import app.codec.state.Encoder;
import app.codec.state.StreamHandler;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;

/**
 * PdfObject that behaves as a node in a PDF object graph.
 *
 */
public abstract class AbstractNode implements PdfObject, ObjectSource {
    /**
     * Delegate object; may be null before injection.
     */
    private ObjectSource delegate;
    /**
     * Marked state, copied to objects created by {@link #parseFrame}.
     */
    private boolean marked = false;
    /**
     * Set while this node is being parsed; suppresses change propagation to the parent.
     */
    private boolean visiting = false;

    /**
     * Containing parent source; may be null if not attached.
     */
    private PdfObjectSource parent;

    /**
     * Constructs an abstract node without delegate.
     */
    protected AbstractNode() {
    }

    /**
     * Constructs an abstract node delegating to the source of the provided trailer object.
     *
     * @param trailerable trailer object whose source is used as delegate; must not be null
     */
    protected AbstractNode(ObjectSource trailerable) {
        // Checked up front because the delegate is taken from the argument; only the no-argument
        // constructor leaves the delegate null.
        if (trailerable == null) {
            throw new ArgumentNullException("trailerable");
        }
        // The trailer's own parent source becomes the delegate, not the trailer itself.
        this.delegate = trailerable.getParentSource();
    }

    @Override
    public boolean isNumber() {
        return this instanceof PdfNumber;
    }

    @Override
    public PdfNumber asNumber() {
        return ValueConverter.checkedCast(this, PdfNumber.class);
    }

    @Override
    public boolean isTextObject() {
        return this instanceof PdfTextObject;
    }

    @Override
    public PdfTextObject asTextObject() {
        return ValueConverter.checkedCast(this, PdfTextObject.class);
    }

    @Override
    public boolean isNamed() {
        return this instanceof PdfNamed;
    }

    @Override
    public PdfNamed asNamed() {
        return ValueConverter.checkedCast(this, PdfNamed.class);
    }

    @Override
    public boolean isBoolean() {
        return this instanceof PdfBoolean;
    }

    @Override
    public PdfBoolean asBoolean() {
        return ValueConverter.checkedCast(this, PdfBoolean.class);
    }

    @Override
    public abstract Object getValue();

    @Override
    public abstract void setValue(Object value);

    @Override
    public boolean isName() {
        return this instanceof PdfName;
    }

    @Override
    public PdfName asName() {
        return ValueConverter.checkedCast(this, PdfName.class);
    }

    @Override
    public boolean isDictionary() {
        // An ArrayParserContext may also be a PdfDictionary. It is excluded here so that only
        // plain dictionaries report true.
        if (this instanceof ArrayParserContext)
            return false;
        return this instanceof PdfDictionary;
    }

    @Override
    public PdfDictionary asDictionary() {
        return ValueConverter.checkedCast(this, PdfDictionary.class);
    }

    @Override
    public boolean isParentNode() {
        return this instanceof PdfObjectSource;
    }

    @Override
    public PdfObjectSource asParent() {
        return ValueConverter.checkedCast(this, PdfObjectSource.class);
    }

    @Override
    public boolean isArray() {
        return this instanceof ArrayNode;
    }

    @Override
    public ArrayNode toArray() {
        return ValueConverter.checkedCast(this, ArrayNode.class);
    }

    @Override
    public boolean isArrayParserContext() {
        return this instanceof ArrayParserContext;
    }

    @Override
    public ArrayParserContext asArrayParserContext() {
        return ValueConverter.checkedCast(this, ArrayParserContext.class);
    }

    @Override
    public boolean isNull() {
        return this instanceof Element2;
    }

    @Override
    public Element2 asNull() {
        return ValueConverter.checkedCast(this, Element2.class);
    }

    public boolean isMarked() {
        return this.marked;
    }

    public void setFlag(boolean value) {
        this.marked = value;
    }

    @Override
    public Scope getContext() {
        // With no delegate, each call returns a fresh ScopeImpl, so state set on one result is not
        // seen by the next call.
        return delegate != null ? delegate.getContext() : new ScopeImpl();
    }

    @Override
    public XRefTable getXref() {
        // Unlike getContext, there is no fallback here: a delegate must be set before this is
        // called.
        return delegate.getXref();
    }

    @Override
    public PdfObjectSource getParent() {
        return this.parent;
    }

    @Override
    public void setParent(PdfObjectSource parent) {
        this.parent = parent;
    }

    public abstract int getTypeCode();

    /**
     * If the supplied bytes match this type, creates a new object of the same type and reads it from the lexer
     * into the provided output array.
     *
     * @param buf bytes checked against this type
     * @param context the lexer the object is read from
     * @param traceOut output array (single element) to receive the parsed object
     * @return true if the bytes matched and the output was populated
     */
    public boolean parseFrame(byte[] buf, PdfLexer context, PdfObject[] traceOut) {
        // Cleared first so that a non-matching call leaves null in the output slot.
        traceOut[0] = null;
        // Requires the concrete class to implement Trailer. Otherwise the cast throws
        // ClassCastException.
        if (((Trailer) this).matches(buf)) {
            // The new object is built from this node's type code and shares this node's delegate.
            // The marked state is copied onto it.
            traceOut[0] = this.newInstance();
            ((Trailer) traceOut[0]).setFlag(this.isMarked());
            // While the new object is being read, its changes must not mark a parent as changed.
            // Visiting is therefore set before decoding and cleared after it.
            ValueConverter.checkedCast(traceOut[0], AbstractNode.class).setVisiting(true);
            // A new handler is made on each call, and its flushing follows the marked state.
            StreamHandler codec = ObjectFactory.createDefaultPageTree();
            ((Encoder) codec).setFlushing(this.isMarked());
            codec.encodeAll(context, traceOut);
            ValueConverter.checkedCast(traceOut[0], AbstractNode.class).setVisiting(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Serializes this object into an in-memory stream, rewound to its start.
     *
     * @return a {@link ByteAccumulator} containing the serialized content
     */
    public ByteAccumulator serialize() {
        ByteAccumulator stream = new ByteAccumulator();
        StreamHandler codec = ObjectFactory.createDefaultPageTree();
        PdfWriter writer = ObjectFactory.createContentStream(stream);
        try {
            // The writer is disposed even if encoding throws.
            codec.encodeHeader(writer, this);
        } finally {
            writer.dispose();
        }
        // Rewound after the writer is disposed, so the caller reads from the first byte.
        stream.seek(0L, 0);
        return stream;
    }

    @Override
    public Encryptor getStreamCodec() {
        return delegate.getStreamCodec();
    }

    @Override
    public ObjectSource getParentSource() {
        return this.delegate;
    }

    @Override
    public String getSourceName() {
        return this.delegate.getSourceName();
    }

    @Override
    public PdfDictionary createError() {
        return this.delegate.createError();
    }

    /**
     * Propagate a structural change to the parent if present and this node is not being parsed.
     *
     * @param sender not used
     */
    protected final void propagateChange(boolean sender) {
        // Propagates only when the node is attached and not being parsed. The sender argument has
        // no effect.
        if ((this.getParent() != null) && !this.isVisiting()) {
            this.getParent().setFlag2(true);
        }
    }

    /**
     * Create a new instance of the object based on the object's type code.
     *
     * @return the instantiated placeholder object
     */
    protected final PdfObject newInstance() {
        // Used by parseFrame. The result carries the same delegate as this node.
        return ObjectFactory.createByType(this.getTypeCode(), this.delegate);
    }

    /**
     * Returns whether this node is currently in a visiting/processing state.
     *
     * @return true if currently visiting
     */
    final boolean isVisiting() {
        return this.visiting;
    }

    /**
     * Sets the visiting flag for this node.
     *
     * @param value new visiting state
     */
    final void setVisiting(boolean value) {
        this.visiting = value;
    }

    /**
     * Returns a string representation consisting of the underlying value if present.
     *
     * @return string representation of the value.
     */
    @Override
    public String toString() {
        // A null value falls back to Object.toString, which gives the class name and hash code.
        return (this.getValue() != null) ? this.getValue().toString() : super.toString();
    }

    /**
     * Replace the current delegate.
     *
     * @param parent new delegate
     */
    public void setDelegate(ObjectSource parent) {
        this.delegate = parent;
    }
}
