/*
 * Represents a reference to an xref-table object as an object id plus a generation, with an
 * optional target held directly. ReferenceCodec.encodeAll reads the two numbers. It then reads
 * either a trailing 'R', when the lexer context stack is non-empty, or an 'obj' … 'endobj' body,
 * which it stores as the target. writeObjectBody writes the two numbers, followed by either ' R'
 * or a full obj/endobj block, depending on the writer's context depth. Most as* conversions and
 * toString delegate to getDocument, which resolves the value through getValue.
 */
package config.node;

import app.util.hash.ValueConverter;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.InvalidStateException;
import app.bytes.util.RuntimeType;
import solvalin.lib.engine.model.factory.ObjectFactory;
import config.io.ByteUtils;
import app.codec.state.Trailer;
import app.codec.state.SerializationException;
import app.codec.state.StreamHandler;
import app.codec.state.Token;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;
import ILil.IL1Iii.IL1Iii.io.stream.StreamFilter;
import app.pdf.signature.util.CryptoUtils;

public class IndirectObject extends AbstractNode implements PdfObjectSource, Trailer
{
    /**
     * Holds one probe object per thread, made by ObjectFactory with type code 10.
     * parseObjectHeader and matches call its Trailer methods before reading numbers, and each
     * thread gets its own instance.
     */
    private static ThreadLocal threadBuffer = new ThreadLocal() {
        protected final synchronized Object initialValue() {
            return ObjectFactory.createObjectOfType(10);
        }
    };

    /**
     * Holds the runtime type info of ReferenceCodec, which getKey returns.
     */
    private static RuntimeType logger = ValueConverter.getTypeInfo(ReferenceCodec.class);
    /**
     * Starts at -1 until set. The id-taking constructors reject negative values, and encodeAll
     * overwrites this field from parsed input.
     */
    private int objectId = -1;
    private int generation = -1;
    /**
     * When non-null, getValue returns this without consulting the xref table, and its parent is
     * this reference.
     */
    private PdfObject target;

    public IndirectObject() {
    }

    public IndirectObject(ObjectSource trailable) {
        super(trailable);
        if (trailable == null)
            throw new ArgumentNullException("trailerable");
    }

    public IndirectObject(ObjectSource trailable, int objectID, int generation) {
        this(trailable, objectID, generation, null);
    }

    public IndirectObject(ObjectSource trailable, int objectID, int generation, PdfObject target) {
        this(trailable);
        if (objectID < 0) {
            throw new ArgumentRangeException("ObjectID should be positive.", "objectId");
        }
        this.objectId = objectID;

        if (generation < 0) {
            throw new ArgumentRangeException("Generation should be positive.", "objectId");
        }
        this.generation = generation;

        // With a target supplied, the reference is removed from the xref table and the target is
        // reparented, so later reads return it directly.
        if (target != null) {
            this.target = target;
            trailable.getXref().removeObject(this);
            this.target.setParent(this);
        }
    }

    private static PdfObject getThreadBuffer() {
        return (PdfObject) threadBuffer.get();
    }

    public PdfName asName() {
        return getDocument().asName();
    }

    public StreamHandler newEmptyCodec() {
        return new ReferenceCodec();
    }

    /**
     * Returns the generation number, which equals and the xref lookups in getValue and setValue
     * use as the second key alongside getOffset.
     */
    public int getLength() {
        return generation;
    }

    public PdfNumber asNumber() {
        return getDocument().asNumber();
    }

    public Element2 asNull() {
        return getDocument().asNull();
    }

    /**
     * Reparenting is rejected with InvalidStateException; getParent and asParent both return this
     * instance.
     */
    public void setParent(PdfObjectSource value) {
        throw new InvalidStateException();
    }

    /**
     * Tests for 'id gen R' when the context stack is non-empty, or 'id gen obj' at top level.
     * objId and gen are reset to -1 first and filled as numbers are read. For '12 0 obj' at depth
     * 0, objId[0] becomes 12 and the result is true. With peek true, the lexer is sought back to
     * its start, so nothing is consumed.
     */
    public boolean parseObjectHeader(PdfLexer lexer, boolean peek, final int objId[], final int gen[]) {
        long pos = lexer.getPosition();
        objId[0] = -1;
        gen[0] = -1;
        boolean result = true;

        PdfObject objectStart = getThreadBuffer();
        if (((Trailer) objectStart).canHandle(lexer)) {
            StreamHandler encoder = ObjectFactory.createDefaultPageTree();
            PdfObject[] parsed = {objectStart};
            encoder.encodeAll(lexer, parsed);
            PdfObject obj = parsed[0];
            objId[0] = obj.asNumber().intValue();
            lexer.skipComment();

            objectStart = getThreadBuffer();
            if (((Trailer) objectStart).canHandle(lexer)) {
                encoder.encodeAll(lexer, new PdfObject[]{objectStart});
                gen[0] = obj.asNumber().intValue();
                lexer.skipComment();

                char[] buffer = new char[3];
                // Depth is read before the keyword. Nested inside another object only 'R' is
                // accepted, and just the first of the three read chars is checked, because 'R' is
                // one character.
                int depth = lexer.getContext().size();
                lexer.readChars(buffer, 0, 3);
                if (depth > 0) {
                    if (buffer[0] != 'R') {
                        result = false;
                    }
                } else if (!"obj".equals(CryptoUtils.charsToString(buffer)))
                    result = false;
            } else
                result = false;
        } else
            result = false;

        // Runs on success and on failure alike, so a peek never moves the lexer.
        if (peek)
            lexer.seek(pos, 0);
        return result;
    }

    public int getCode() {
        return 8;
    }

    /**
     * Equality compares only getOffset and getLength, so a reference equals any non-null
     * PdfObjectSource with the same pair, whatever their values.
     */
    public boolean equals(Object obj) {
        PdfObjectSource source = ValueConverter.checkedCast(obj, PdfObjectSource.class);
        return source != null && getOffset() == source.getOffset() && getLength() == source.getLength();
    }

    public PdfObjectSource getParent() {
        return this;
    }

    /**
     * Resolves in order: a held target, then the xref entry keyed by getOffset and getLength. If
     * the table returns this same reference, an empty object from ObjectFactory is returned rather
     * than recursing. Another entry is asked for its own value, and no entry yields null.
     */
    public Object getValue() {
        if (target != null)
            return target;

        PdfObject obj = getXref().getObject(getOffset(), getLength());
        if (obj != null && obj == this)
            return (target == null) ? ObjectFactory.createEmptyObject() : (Object) target;
        if (obj != null)
            return obj.getValue();
        return null;
    }

    /**
     * Hashes the resolved value, so the hash follows the target or xref entry. Each getValue call
     * here may query the xref table again.
     */
    public int hashCode() {
        return (getValue() != null) ? getValue().hashCode() : super.hashCode();
    }

    /**
     * The offset is not objectId itself but whatever getXref().getNextFree returns for it.
     */
    public int getOffset() {
        return getXref().getNextFree(this.objectId);
    }

    /**
     * Never returns null, because an empty object is substituted. A non-null value that is not a
     * PdfObject fails the cast with ClassCastException.
     */
    public PdfObject getDocument() {
        return (getValue() == null) ? ObjectFactory.createEmptyObject() : (PdfObject) getValue();
    }

    /**
     * Splits on spaces and needs at least three parts; for '5 0 R' they are '5', '0' and 'R'.
     * Because && binds tighter than ||, a third part matching the keyword 'obj' makes the result
     * true on its own. Otherwise the first two parts must pass the probes and the third must start
     * with 'R'.
     */
    public boolean matches(byte[] buffer) {
        PdfObject starter = getThreadBuffer();
        byte[][] parts = ByteUtils.splitBytes(buffer, ' ');
        if (parts.length < 3)
            return false;

        return (((Trailer) starter).matches(parts[0]) && ((Trailer) getThreadBuffer()).matches(parts[1]) && ((char) (int) (0xFF & parts[2][0]) == 'R' || ByteUtils.matchesKeyword(parts[2], "obj")));
    }

    public PdfTextObject asTextObject() {
        return getDocument().asTextObject();
    }

    public int getTypeCode() {
        return 8;
    }

    public PdfNamed asNamed() {
        return getDocument().asNamed();
    }

    public PdfBoolean asBoolean() {
        return getDocument().asBoolean();
    }

    public RuntimeType getKey() {
        return logger;
    }

    /**
     * With a held target, the new value simply replaces it. Otherwise the xref lookup decides:
     * this reference or no entry means the value is held here, while another entry receives the
     * value itself. Either way removeObject follows. Any held target is then reparented before
     * propagateChange(true).
     */
    public void setValue(Object target) {
        if (this.target != null) {
            this.target = (PdfObject) target;
        } else {
            PdfObject obj = getXref().getObject(getOffset(), getLength());
            if ((obj != null && obj == this) || obj == null) {
                this.target = (PdfObject) target;
            } else {
                obj.setValue(target);
            }
            getXref().removeObject(this);
        }

        if (this.target != null)
            this.target.setParent(this);
        propagateChange(true);
    }

    public ArrayNode toArray() {
        return getDocument().toArray();
    }

    public String toString() {
        return getDocument().toString();
    }

    /**
     * Uses peek mode, so the lexer position is unchanged whatever the answer.
     */
    public boolean canHandle(PdfLexer buffer) {
        //peek for complete reference data
        int[] objectId = new int[1];
        int[] generation = new int[1];
        return parseObjectHeader(buffer, true, objectId, generation);
    }


    /**
     * Passes this reference and the flag to the xref table's storeObject.
     */
    public void setFlag2(boolean allowSubTypes) {
        getXref().storeObject(this, allowSubTypes);
    }

    public PdfDictionary asDictionary() {
        return getDocument().asDictionary();
    }

    public PdfObjectSource asParent() {
        return this;
    }

    public ArrayParserContext asArrayParserContext() {
        return getDocument().asArrayParserContext();
    }


    static class ReferenceCodec implements StreamHandler {
        /**
         * Shared by encodeBody and encodeHeader; indirectObject decides whether startOffset
         * records the writer position.
         */
        private static void writeObjectBody(final PdfWriter writer,
                                            final PdfObject obj, final boolean indirectObject,
                                            final long[] startOffset) {
            try {
                IndirectObject outerObject = (IndirectObject) obj;
                StreamHandler encoder = ObjectFactory.createDefaultPageTree();

                // Recorded before the numbers, so the offset marks where 'id gen' begins.
                if (indirectObject)
                    startOffset[0] = writer.getPosition();
                encoder.encodeHeader(writer, ObjectFactory.createByType(10, outerObject.getOffset()));
                encoder.encodeHeader(writer, ObjectFactory.createByType(10, outerObject.getLength()));

                // A non-empty context means this is written inside another object, so only the '
                // R' form is emitted.
                if (writer.getContext().size() != 0) {
                    writer.writeString(CryptoUtils.charsToString(new char[]{' ', 'R'}));
                    return;
                }

                // The closed flag is saved here and restored in the finally block, even if writing
                // the body throws.
                final boolean oldFlag = writer.getContext().isClosed();
                //clear flag if the value is the error placeholder
                if (outerObject.getValue() == outerObject.createError()) {
                    writer.getContext().setClosed(false);
                }
                try {

                    final String newLine = CryptoUtils.repeatChar('\n', 1);
                    // Pushing a token makes the context non-empty while the body is written, so
                    // nested references inside it take the ' R' branch.
                    writer.getContext().push(ObjectFactory.createXRefEntry(8));
                    writer.writeString(CryptoUtils.concatStrings(CryptoUtils.repeatChar(' ', 1), "obj", newLine));

                    encoder.encodeHeader(writer, (PdfObject) outerObject.getValue());
                    writer.writeString(CryptoUtils.joinObjects('\r', newLine, "endobj", newLine));

                } finally {
                    // The size check keeps an already empty stack from being popped.
                    if (writer.getContext().size() != 0)
                        writer.getContext().pop();
                    writer.getContext().setClosed(oldFlag);
                }
            } catch (ClassCastException e) {
                throw new SerializationException(e.getMessage());
            }
        }

        public void encodeBody(PdfWriter writer, PdfObject obj, final long[] startOffset) {
            // Resets startOffset before the write records the position into it.
            startOffset[0] = 0;
            writeObjectBody(writer, obj, true, startOffset);
        }

        public void encodeHeader(PdfWriter writer, PdfObject obj) {
            writeObjectBody(writer, obj, false, new long[]{0});
        }

        /**
         * target[0] must be an IndirectObject. Its id, generation and target are filled in place,
         * and target[0] may be replaced.
         */
        public void encodeAll(PdfLexer lexer, PdfObject target[]) {
            try {
                final IndirectObject owner = (IndirectObject) target[0];
                PdfObject targetNumber = ObjectFactory.createObjectOfType(10);
                PdfObject genNumber = ObjectFactory.createObjectOfType(10);
                StreamHandler encoder = ObjectFactory.createDefaultPageTree();
                StreamFilter filter = lexer.getFilter();

                int type;
                //omit any comments before start of obj
                while ((type = filter.readNext()) == 4) {
                    encoder.encodeAll(lexer, new PdfObject[]{ObjectFactory.createObjectOfType(type)});
                    lexer.skipComment();
                    filter = lexer.getFilter();
                }

                PdfObject[] numbers = {targetNumber};
                encoder.encodeAll(lexer, numbers);
                targetNumber = numbers[0];
                PdfObject[] generations = {genNumber};
                encoder.encodeAll(lexer, generations);
                genNumber = generations[0];

                // If the value conversions moved the lexer, it is sought to 0 and then back to
                // pos.
                long pos = lexer.getPosition();
                owner.objectId = targetNumber.asNumber().intValue();
                owner.generation = genNumber.asNumber().intValue();
                if (pos != lexer.getPosition()) {
                    lexer.seek(0, 0);
                    lexer.seek(pos, 0);
                }

                // Inside another object only the reference form is valid, so anything but 'R'
                // throws.
                if (lexer.getContext().size() > 0) {
                    lexer.skipComment();
                    if (lexer.peek() != 'R')
                        throw new SerializationException("Wrong object format.");

                    //read char R
                    lexer.readChar();
                    // A reference holds no target, so later reads resolve through the xref table.
                    // A missing or negative id replaces target[0] with a NameTable.
                    owner.target = null;
                    //a missing or negative object id yields a null node
                    if (targetNumber.asNumber() == null || targetNumber.asNumber().intValue() < 0)
                        target[0] = new NameTable();
                    return;
                }

                try {
                    // The pushed token makes nested values in the body parse as references, and
                    // the finally block pops it.
                    final Token token = ObjectFactory.createXRefEntry(8);
                    lexer.getContext().push(token);
                    lexer.skipComment();
                    String result = lexer.readString("obj".length());
                    char[] buffer = new char["obj".length()];

                    if ("obj".equals(result)) {
                        lexer.readChars(buffer, 0, "obj".length());
                    } else
                        throw new SerializationException("Wrong object format.");

                    lexer.skipComment();
                    filter = lexer.getFilter();
                    //omit any comments before start of obj
                    while ((type = filter.readNext()) == 4) {
                        encoder.encodeAll(lexer, new PdfObject[]{ObjectFactory.createObjectOfType(type)});
                        lexer.skipComment();
                        filter = lexer.getFilter();
                    }
                    // The body object is created from the type code of the first non-skipped item
                    // and parented to owner before it is parsed.
                    PdfObject obj = ObjectFactory.createByType(type, ValueConverter.checkedCast(owner, ObjectSource.class));
                    obj.setParent(owner);
                    PdfObject[] parsed = {obj};
                    encoder.encodeAll(lexer, parsed);
                    owner.target = parsed[0];
                    lexer.skipComment();

                    filter = lexer.getFilter();
                    //omit any comments before endobj
                    while ((type = filter.readNext()) == 4) {
                        encoder.encodeAll(lexer, new PdfObject[]{ObjectFactory.createObjectOfType(type)});
                        lexer.skipComment();
                        filter = lexer.getFilter();
                    }

                    // If 'endobj' is not found at once, comments are skipped once more; the next
                    // six chars are then consumed without being checked.
                    String endWord = lexer.readString("endobj".length());
                    if (!"endobj".equals(endWord))
                        lexer.skipComment();
                    buffer = new char["endobj".length()];
                    lexer.readChars(buffer, 0, "endobj".length());

                } finally {
                    if (lexer.getContext().size() != 0)
                        lexer.getContext().pop();
                }
            } catch (ClassCastException e) {
                throw new SerializationException(e.getMessage());
            }
        }
    }
}
