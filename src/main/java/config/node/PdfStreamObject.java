package config.node;

import solvalin.lib.engine.model.factory.ObjectFactory;
import pdf.filter.CompositeFilter;
import pdf.filter.PdfFilter;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.BaseException;
import app.bytes.util.RuntimeType;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.ResettableIterator;
import app.file.stream.AsyncStream;
import app.util.hash.ValueConverter;
import app.io.stream.FontTableReader;
import app.core.lib.io.view.HebrewCalendar;
import app.codec.state.Trailer;
import app.codec.state.SerializationException;
import app.codec.state.StreamHandler;
import app.codec.state.Token;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;
import lib.pdf.core.document.objects.stream.PdfStream;
import lib.pdf.core.document.objects.stream.PdfStreamImpl;
import lib.pdf.core.document.objects.stream.NodeList2;

import java.util.Iterator;

/**
 * Indirect stream object: a dictionary together with the stream data.
 *
 * <p>
 * Dictionary operations are forwarded to the dictionary of the stream
 * accessor. If a delegate is set, parent, value and accessor are taken
 * from the delegate instead.
 *
 * @see AbstractNode
 * @see PdfLexer
 */
public class PdfStreamObject extends AbstractNode implements ArrayParserContext, Trailer {

    /**
     * Reads and writes stream objects.
     * <p>
     * A stream is written as its dictionary, followed by the "stream" keyword,
     * carriage return + line feed, the data, carriage return + line feed
     * and the "endstream" keyword.
     *
     * @see StreamHandler
     */
    static class ContentWriter implements StreamHandler {


        /**
         * Reads the data of a stream object whose dictionary has already been parsed.
         * <p>
         * Initializes the stream's accessor with:
         * - Dictionary parameters (metadata)
         * - Stream data (binary content)
         *
         * @param lexer   Parser positioned after the dictionary
         * @param fields  Array containing the PdfStreamObject to initialize
         * @param mapNode Parsed dictionary of the stream
         */
        public static void initStreamAccessor(PdfLexer lexer,
                                              final PdfObject[] fields,
                                              MapNode mapNode) {
            try {
                final Token token = ObjectFactory.createXRefEntry(9);
                // This replaces the top context entry with a stream token instead of pushing, so
                // the stack depth stays the same and no pop is needed at the end.
                lexer.getContext().pop();
                lexer.getContext().push(token);
                final PdfStreamObject self = (PdfStreamObject) fields[0];
                // The delegate is cleared first so that setParent and setValue below act on this
                // object and are not forwarded.
                self.delegate3 = null;
                ObjectFactory.createDefaultPageTree();
                self.setVisiting(true);
                self.setParent(mapNode.getParent());
                ValueConverter.castValue(mapNode, MapNode.class).setVisiting(true);

                try {
                    PdfObject filterNode = mapNode.lookup("Filter");
                    PdfFilter filter = filterNode == null
                            ? CompositeFilter.fromCode(0)
                            : CompositeFilter.fromObject(filterNode);
                    PdfObject lengthNode = mapNode.lookup("Length");
                    double length = 0.0;
                    // Length may be an indirect object whose value is a number. If that value is
                    // null, or Length is missing or of another kind, the length stays 0 and the
                    // "endstream" scan below decides the real length.
                    if (lengthNode instanceof PdfObjectSource && lengthNode.getValue() != null) {
                        length = ((PdfNumber) lengthNode.getValue()).doubleValue();
                    } else if (lengthNode instanceof PdfNumber) {
                        final PdfNumber number = (PdfNumber) lengthNode;
                        length = number.doubleValue();
                    }

                    // The negated test also catches NaN, so a negative or NaN Length is read as 0
                    // instead of producing a negative HebrewCalendar length.
                    if (!(length >= 0.0)) {
                        length = 0.0;
                    }

                    lexer.skipComment();
                    // skip the "stream" keyword
                    lexer.seek(6, 1);
                    lexer.reset();
                    long start = lexer.getPosition();
                    // The Length value is cast to long, so a fractional value is truncated (12.7
                    // gives 12). The HebrewCalendar view reads the lexer input from its current position.
                    final HebrewCalendar subStream = new HebrewCalendar(lexer.getInput(), (long) length);
                    final AsyncStream data = subStream;
                    lexer.skipComment();
                    // "endstream" not where expected: scan for it and correct the data length
                    if (!"endstream".equals(lexer.readString(9))) {
                        lexer.seek(start, 0);

                        // Walks forward one byte at a time until "endstream" begins. If readByte
                        // no longer moves the position, the input has ended and the loop stops
                        // there, so the data then runs to the end of the input.
                        while (!"endstream".equals(lexer.readString(9))) {
                            long position = lexer.getPosition();
                            lexer.readByte();
                            if (lexer.getPosition() == position) {
                                break;
                            }
                        }

                        // The corrected length counts every byte from the data start up to the
                        // keyword, including any line break before it. For example, with start 100
                        // and "endstream" at 140, the length becomes 40.
                        subStream.setLength(lexer.getPosition() - start);
                    }

                    // skip the "endstream" keyword
                    lexer.seek(9, 1);

                    try {
                        // XRef streams are never passed through the stream codec, even when the
                        // context allows decoding. They are stored as read.
                        boolean isXRef = mapNode.asDictionary().containsKey("Type")
                                && "XRef".equals(mapNode.asDictionary().lookup("Type").toString());
                        self.setValue(ObjectFactory.createEmbeddedFont(filter, mapNode,
                                PdfObjectUtils.isUsableRef(lexer.getContext()) && !isXRef
                                        ? self.getStreamCodec().decryptStream(data, self) : data));
                    } catch (BaseException e) {
                        throw new PdfString("Can't initialize IPdfStreamAccessor", e);
                    }
                } finally {
                    // The visiting flags are reset even when parsing fails, so neither object
                    // stays marked.
                    self.setVisiting(false);
                    ValueConverter.castValue(mapNode, MapNode.class).setVisiting(false);
                }

            } catch (ClassCastException e) {
                // This covers a fields[0] that is not a PdfStreamObject, or a Length reference
                // whose value is not a PdfNumber.
                throw new SerializationException(new BaseException(e));
            }

        }


        private static void writeStream(PdfWriter writer, PdfObject node, boolean updateLength, final long[] valueToUpdate) {
            // the writer context is popped unless the delegate writes the object
            boolean popContext = true;

            try {
                final StreamHandler handler = ObjectFactory.createDefaultPageTree();
                // The node must be a PdfStreamObject; otherwise SerializationException is thrown.
                final PdfStreamObject self = (PdfStreamObject) node;

                if (self.hasDelegate()) {
                    // The delegate path pushes no context token, so nothing may be popped for it.
                    popContext = false;
                    if (updateLength) {
                        // With a delegate, the delegate object is written instead. The start
                        // position is then stored by the handler's encodeBody.
                        handler.encodeBody(writer, self.delegate3, valueToUpdate);
                        return;
                    }

                    handler.encodeHeader(writer, self.delegate3);
                    return;
                }

                Token token = ObjectFactory.createXRefEntry(9);
                writer.getContext().push(token);
                AsyncStream contentTemp = self.getTokenReader().getRawStream();
                // The data is encoded only when the context allows it. Length is then taken from
                // the encoded data, so it matches the bytes actually written.
                if (PdfObjectUtils.isUsableRef(writer.getContext())) {
                    contentTemp = self.getStreamCodec().encryptStream(contentTemp, self);
                }

                PdfObject length = self.getTokenReader().getParams().lookup("Length");
                if (length == null) {
                    PdfObject newLength = ObjectFactory.createByType(10, (double) contentTemp.getLength());

                    // Change tracking is off while the missing Length is added, so adding it does
                    // not count as a tracked change. It is switched back on even if put fails.
                    try {
                        ((MapNode) self.getTokenReader().getParams()).setChangeTracking(false);
                        self.getTokenReader().getParams().put("Length", newLength);
                    } finally {
                        ((MapNode) self.getTokenReader().getParams()).setChangeTracking(true);
                    }
                } else {
                    // An existing Length, possibly behind a reference, is updated in place. For
                    // example, 1500 encoded bytes give Length 1500.
                    PdfObjectUtils.unwrap(length).setValue((double) contentTemp.getLength());
                }

                if (updateLength) {
                    // The position is taken before the dictionary is written, so it is the offset
                    // where this object starts.
                    valueToUpdate[0] = writer.getPosition();
                }

                // This is reached only without a delegate, where accessor and getTokenReader() are
                // the same object.
                handler.encodeHeader(writer, self.accessor.getParams());
                writer.writeString("stream");
                writer.writeChar('\r');
                writer.writeChar('\n');
                byte[] buffer = new byte[1024];
                // The content is rewound because it may already have been read. Without this, only
                // the remaining bytes would be copied.
                contentTemp.seek(0L, 0);

                // Copies in 1024-byte chunks until readRaw returns 0 or less. For example, 1500
                // bytes are written as 1024 and then 476.
                while (true) {
                    int count = contentTemp.readRaw(buffer, 0, buffer.length);
                    if (count <= 0) {
                        break;
                    }

                    writer.write(buffer, 0, count);
                }

                writer.writeChar('\r');
                writer.writeChar('\n');
                writer.writeString("endstream");
            } catch (ClassCastException e) {
                throw new SerializationException();
            } finally {
                if (popContext) {
                    writer.getContext().pop();
                }
            }
        }


        /**
         * Writes the stream object and stores the writer position
         * at which the object starts in {@code valueToUpdate[0]}.
         *
         * @param writer        Target writer
         * @param node          Stream object to encode
         * @param valueToUpdate Array to store the start position in
         */
        @Override
        public void encodeBody(PdfWriter writer, PdfObject node, final long[] valueToUpdate) {
            // Reset first so that the array holds 0 if nothing sets it.
            valueToUpdate[0] = 0L;
            writeStream(writer, node, true, valueToUpdate);
        }


        /**
         * Writes the stream object: dictionary and data.
         *
         * @param writer Target writer
         * @param node   Stream object to encode
         */
        @Override
        public void encodeHeader(PdfWriter writer, PdfObject node) {
            writeStream(writer, node, false, new long[]{0L});
        }


        /**
         * Parses a stream object: the dictionary, then the stream data.
         * <p>
         * If the parsed dictionary is already a stream object, it replaces
         * {@code fields[0]}; otherwise the data is attached to the stream
         * object in {@code fields[0]}.
         *
         * @param lexer  Parser state with source data
         * @param fields Array containing the PdfStreamObject to fill
         */
        @Override
        public void encodeAll(PdfLexer lexer, PdfObject[] fields) {
            try {
                final Token token = ObjectFactory.createXRefEntry(9);
                // Pushed here and popped in the finally block, so the context stack is balanced on
                // every path, including exceptions.
                lexer.getContext().push(token);
                final PdfStreamObject self = (PdfStreamObject) fields[0];
                self.delegate3 = null;
                StreamHandler handler = ObjectFactory.createDefaultPageTree();
                // The dictionary is created with this stream object as its source, and its parent
                // is set from the stream object's parent.
                PdfObject dictionary = ObjectFactory.createByType(7, ValueConverter.castValue(self, ObjectSource.class));
                self.setVisiting(true);
                dictionary.setParent(self.getParent());
                PdfObject[] parsed = new PdfObject[]{dictionary};
                handler.encodeAll(lexer, parsed);
                PdfObject result = parsed[0];
                // The handler already produced a whole stream object. It takes the place of
                // fields[0], and no data is read here.
                if (result instanceof PdfStreamObject) {
                    fields[0] = result;
                } else {
                    // From here on, the steps match initStreamAccessor: the same Length rules,
                    // "endstream" scan and XRef exception.
                    ValueConverter.castValue(result, MapNode.class).setVisiting(true);

                    try {
                        PdfObject filterNode = ((PdfDictionary) result).lookup("Filter");
                        PdfFilter filter = filterNode == null
                                ? CompositeFilter.fromCode(0)
                                : CompositeFilter.fromObject(filterNode);
                        PdfObject lengthNode = ((PdfDictionary) result).lookup("Length");
                        double length = 0.0;
                        if (lengthNode instanceof PdfObjectSource && lengthNode.getValue() != null) {
                            length = ((PdfNumber) lengthNode.getValue()).doubleValue();
                        } else if (lengthNode instanceof PdfNumber) {
                            final PdfNumber number = (PdfNumber) lengthNode;
                            length = number.doubleValue();
                        }

                        if (!(length >= 0.0)) {
                            length = 0.0;
                        }

                        lexer.skipComment();
                        // skip the "stream" keyword
                        lexer.seek(6, 1);
                        lexer.reset();
                        long start = lexer.getPosition();
                        final HebrewCalendar subStream = new HebrewCalendar(lexer.getInput(), (long) length);
                        final AsyncStream data = subStream;
                        lexer.skipComment();
                        // "endstream" not where expected: scan for it and correct the data length
                        if (!"endstream".equals(lexer.readString(9))) {
                            lexer.seek(start, 0);

                            while (!"endstream".equals(lexer.readString(9))) {
                                long position = lexer.getPosition();
                                lexer.readByte();
                                if (lexer.getPosition() == position) {
                                    break;
                                }
                            }

                            subStream.setLength(lexer.getPosition() - start);
                        }

                        // skip the "endstream" keyword
                        lexer.seek(9, 1);

                        try {
                            boolean isXRef = result.asDictionary().containsKey("Type")
                                    && "XRef".equals(result.asDictionary().lookup("Type").toString());
                            AsyncStream content = PdfObjectUtils.isUsableRef(lexer.getContext()) && !isXRef
                                    ? self.getStreamCodec().decryptStream(data, self) : data;
                            // A parsed result that is not a PdfDictionary throws
                            // ClassCastException, which is reported as SerializationException.
                            self.setValue(ObjectFactory.createEmbeddedFont(filter, (PdfDictionary) result, content));
                        } catch (BaseException e) {
                            // Errors from decoding or creating the stream are rethrown with the
                            // original exception as the cause.
                            throw new PdfString("Can't initialize IPdfStreamAccessor", e);
                        }
                    } finally {
                        self.setVisiting(false);
                        ValueConverter.castValue(result, MapNode.class).setVisiting(false);
                    }
                }

            } catch (ClassCastException e) {
                throw new SerializationException(new BaseException(e));
            } finally {
                lexer.getContext().pop();
            }

        }
    }

    /**
     * Dictionary object used to recognise the start of a stream in {@link #matches(byte[])}.
     */
    private static PdfObject codecTemplate = ObjectFactory.createByType(7, new PdfDocumentContext());

    /**
     * Marks this object as changed when the accessor reports a change.
     */
    private NodeList2 listener;
    /**
     * Accessor for the stream data and its dictionary.
     */
    private PdfStream accessor;

    /**
     * Type information returned by {@link #getKey()}.
     */
    private static RuntimeType logger = ValueConverter.getTypeInfo(PdfStreamObject.ContentWriter.class);

    /**
     * Optional delegate; if set, parent, value and accessor are taken from it.
     */
    private ArrayParserContext delegate3;

    public PdfStreamObject(final ArrayParserContext delegate) {
        // The delegate must also be an ObjectSource, or this cast fails. The accessor created by
        // the chained constructor stays in place, but value, parent and accessor are read from the
        // delegate.
        this((ObjectSource) delegate);
        this.delegate3 = delegate;
    }

    /**
     * Creates a new PdfStreamObject with accessor.
     *
     * @param parent   object source
     * @param accessor Accessor for stream data
     */
    public PdfStreamObject(final ObjectSource parent, final PdfStream accessor) {
        this(parent);

        if (accessor == null) {
            // A null accessor is rejected before anything is registered.
            throw new ArgumentNullException("accessor");
        } else {
            this.accessor = accessor;
            // Changes reported by the accessor mark this object as changed.
            ValueConverter.castValue(accessor, PdfStreamImpl.class).listeners.add(this.listener);
        }
    }

    public PdfStreamObject(final ObjectSource parent) {
        super(parent);

        listener = new NodeList2() {
            @Override
            public final void notifyChange() {
                PdfStreamObject.this.propagateChange(true);
            }
        };

        // Every new object starts with an empty, unfiltered stream and an empty dictionary, so the
        // dictionary methods work right after construction.
        this.setValue(ObjectFactory.createFontFile(CompositeFilter.fromCode(0), ObjectFactory.createEmptyDictionary(parent), new byte[0]));
    }


    /**
     * Checks if this stream has a delegate handler.
     *
     * @return true if delegate exists
     */
    private boolean hasDelegate() {
        return this.delegate3 != null;
    }

    /**
     * Returns the dictionary of the stream.
     *
     * @return the parameter dictionary
     */
    private PdfDictionary resolveDictionary() {
        return this.getTokenReader().getParams();
    }


    /**
     * Creates the handler that reads and writes stream objects.
     *
     * @return a new content writer
     */
    @Override
    public StreamHandler newEmptyCodec() {
        return new ContentWriter();
    }


    /**
     * Adds or updates a parameter in the stream dictionary.
     *
     * @param key  Parameter name
     * @param node Parameter value
     */
    @Override
    public void replace(String key, PdfObject node) {
        this.resolveDictionary().put(key, node);
    }


    /**
     * Sets the parent object source.
     *
     * @param parent Parent to set
     */
    @Override
    public void setParent(PdfObjectSource parent) {
        if (this.hasDelegate()) {
            this.delegate3.setParent(parent);
            return;
        }
        super.setParent(parent);
    }


    /**
     * Releases resources used by this stream object.
     * <p>
     * Disposes of stream accessor and clears delegate references.
     */
    public void releaseStream() {
        if (this.accessor != null) {
            ValueConverter.castValue(this.accessor, PdfStreamImpl.class).listeners.remove(this.listener);
            this.accessor.dispose();
        }

        // After release, getValue returns null, and the dictionary methods must not be called
        // because they go through the accessor.
        this.accessor = null;
        this.delegate3 = null;
        this.listener = null;
    }


    /**
     * Returns the direct map of the stream dictionary.
     *
     * @return Direct map of the dictionary
     */
    @Override
    public CopyableBuffer getDirectMap() {
        return this.resolveDictionary().getDirectMap();
    }

    @Override
    public int getCode() {
        // This is the same type constant that getTypeCode returns and that is used for the stream
        // context token.
        return 9;
    }


    /**
     * Returns the resolved map of the stream dictionary.
     *
     * @return Resolved map of the dictionary
     */
    @Override
    public CopyableBuffer getResolvedMap() {
        return this.resolveDictionary().getResolvedMap();
    }


    /**
     * Returns the parent object source.
     *
     * @return Parent object source
     */
    @Override
    public PdfObjectSource getParent() {
        if (this.hasDelegate()) {
            return this.delegate3.getParent();
        }
        return super.getParent();
    }


    @Override
    public Object getValue() {
        Object out;
        if (this.hasDelegate()) {
            out = this.delegate3.getValue();
        } else {
            out = this.accessor;
        }

        return out;
    }


    /**
     * Sets the stream accessor, or passes the value to the delegate if there is one.
     *
     * @param otag Value to set
     */
    @Override
    public void setValue(Object otag) {
        if (this.hasDelegate()) {
            this.delegate3.setValue(otag);
        } else {
            PdfStream node = ValueConverter.castValue(otag, PdfStream.class);
            // When the cast yields null, the value is rejected and the current accessor is kept.
            if (node == null) {
                throw new ArgumentRangeException();
            } else {
                // The old accessor's listener is removed before the accessor is disposed, so it
                // can no longer mark this object changed.
                if (this.accessor != null) {
                    ValueConverter.castValue(this.accessor, PdfStreamImpl.class).listeners.remove(this.listener);
                    this.accessor.dispose();
                }
                
                listener=new NodeList2() {

					@Override
					public final void notifyChange() {
						PdfStreamObject.this.propagateChange(true);
					}
                	
                };

                this.accessor = node;
                ValueConverter.castValue(node, PdfStreamImpl.class).listeners.add(this.listener);
                // Replacing the accessor always counts as a change.
                this.propagateChange(true);


            }
        }
    }


    /**
     * Checks if this handler can process the current data.
     * <p>
     * Verifies if the lexer contains a stream dictionary ("<<...>>")
     * followed by the "stream" keyword.
     *
     * @param lexer Parser state to check
     * @return true if this codec can handle the data
     */
    @Override
    public boolean canHandle(PdfLexer lexer) {
        Object[] args = new Object[]{this};
        boolean status = false;

        PdfObject node = ObjectFactory.createByType(7, args);
        if (((Trailer) node).canHandle(lexer)) {
            long streamOffset = lexer.getPosition();
            // The whole dictionary is parsed only to check that "stream" follows it.
            ObjectFactory.createDefaultPageTree().encodeAll(lexer, new PdfObject[]{node});
            lexer.skipComment();
            status = "stream".equals(lexer.readString(6));
            // The lexer is restored to where the dictionary began, so a successful probe consumes
            // no input.
            lexer.seek(streamOffset, 0);
        }

        return status;
    }


    /**
     * Retrieves a parameter from the stream dictionary.
     *
     * @param key Parameter name
     * @return Parameter value or null if missing
     */
    @Override
    public PdfObject lookup(String key) {
        return this.resolveDictionary().lookup(key);
    }


    /**
     * Adds or updates a parameter in the stream dictionary.
     *
     * @param key  Parameter name
     * @param node Parameter value
     */
    @Override
    public void put(String key, PdfObject node) {
        this.resolveDictionary().put(key, node);
    }


    /**
     * Retrieves a parameter from the stream's parameter dictionary.
     *
     * @param key the parameter name
     * @return the parameter value, or null if not found
     */
    @Override
    public PdfObject getEntry(String key) {
        return this.resolveDictionary().getEntry(key);
    }

    @Override
    public boolean containsKey(String key) {
        return this.resolveDictionary().containsKey(key);
    }

    /**
     * Returns the type code for stream objects.
     *
     * @return Stream type constant
     */
    @Override
    public int getTypeCode() {
        return 9;
    }


    /**
     * Returns the stream accessor.
     * Provides access to both stream data and parameters.
     *
     * @return the delegate's accessor if there is a delegate, else this object's accessor
     */
    @Override
    public PdfStream getTokenReader() {
        if (this.hasDelegate()) {
            return this.delegate3.getTokenReader();
        }
        return this.accessor;
    }


    /**
     * Checks if this handler can process the given data prefix:
     * a stream dictionary or the "stream" keyword.
     *
     * @param data Byte array to examine
     * @return true if this codec can handle the data
     */
    @Override
    public boolean matches(final byte[] data) {
        // This accepts either the start of a dictionary or the "stream" keyword itself.
        return ((Trailer) codecTemplate).matches(data)
                || FontTableReader.matchesToken(data, "stream");
    }


    /**
     * Returns the class information for this object.
     *
     * @return type information of {@link ContentWriter}
     */
    @Override
    public RuntimeType getKey() {
        return logger;
    }

    @Override
    public boolean isReadOnly() {
        return this.resolveDictionary().isReadOnly();
    }

    @Override
    public ResettableIterator resettableIterator() {
        return this.resolveDictionary().resettableIterator();
    }

    @Override
    public Iterator iterator() {
        // This iterates the dictionary entries, not the stream data.
        return this.resettableIterator();
    }

    /**
     * Removes a parameter from the stream dictionary.
     *
     * @param key Parameter name to remove
     */
    @Override
    public void remove(String key) {
        this.resolveDictionary().remove(key);
    }
}
