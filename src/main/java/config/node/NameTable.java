package config.node;

import app.bytes.util.RuntimeType;
import app.util.hash.ValueConverter;
import app.io.stream.FontTableReader;
import app.codec.state.Trailer;
import app.codec.state.SerializationException;
import app.codec.state.StreamHandler;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;

/**
 * The null object; reads and writes the {@code null} keyword.
 *
 */
public final class NameTable extends AbstractNode implements Element2, Trailer {

    /**
     * Type info of {@link NullCodec}.
     */
    private static RuntimeType typeInfo = ValueConverter.getTypeInfo(NullCodec.class);

    @Override
    public int getTypeCode() {
        // newInstance passes this code to ObjectFactory.createByType, so parseFrame yields another
        // object created for this code.
        return 1;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object value) {
        // no-op for null value
    }

    /**
     * Returns whether the provided bytes start with the {@code null} keyword.
     *
     * @param buf byte array with the object data
     * @return true if the provided bytes start with the null keyword
     */
    @Override
    public boolean matches(byte[] buf) {
        return FontTableReader.startsWith(buf, "null");
    }

    /**
     * Returns the codec for null objects.
     *
     * @return a {@link StreamHandler} instance for serializing null objects
     */
    @Override
    public final StreamHandler newEmptyCodec() {
        return new NullCodec();
    }

    @Override
    public final int getCode() {
        return 1;
    }

    @Override
    public RuntimeType getKey() {
        return NameTable.typeInfo;
    }

    @Override
    public boolean canHandle(PdfLexer context) {
        // Peeks four bytes, the length of the null keyword.
        return this.matches(context.peekBytes(4));
    }

    /**
     * Codec for null objects.
     *
     */
    static class NullCodec implements StreamHandler {
        private NullCodec() {
            // Empty
        }

        @Override
        public void encodeBody(PdfWriter writer, PdfObject parent, long[] offset) {
            // Reset first, then overwritten with the writer position just before the keyword. For
            // example, a writer at 120 leaves offset[0] as 120.
            offset[0] = 0;
            writeNullAt(writer, true, offset);
        }

        @Override
        public void encodeHeader(PdfWriter writer, PdfObject parent) {
            // The recorded position is not needed here, so a throwaway one-element array is
            // passed.
            writeNullAt(writer, false, new long[1]);
        }

        @Override
        public void encodeAll(PdfLexer reader, PdfObject[] parent) {
            // Any text other than the exact keyword throws SerializationException before anything
            // more is read.
            if (!"null".equals(reader.readString(4))) {
                throw new SerializationException();
            }
            // Reads four chars, the keyword's length, into a discarded buffer.
            reader.readChars(new char[4], 0, 4);
        }

        private static void writeNullAt(PdfWriter writer, boolean storePosition, long[] offset) {
            // Record the writer position before the keyword
            if (storePosition) {
                offset[0] = writer.getPosition();
            }
            writer.writeString("null");

        }
    }
}
