/*
 * Contract for a named, countable list of commands that exposes operands by index, accepts
 * operator entries in bulk from a ByteChunkList, and serializes itself to a PdfWriter.
 */
package app.pdf.content.operator;

import app.bytes.util.ProxyBypass;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.TypedIterable;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;

public interface CommandList extends TypedIterable, ProxyBypass {

    Operand getOperand(int index);

    void addOperators(ByteChunkList entries);

    void writeTo(PdfWriter dest);

    String getName();

    int count();
}
