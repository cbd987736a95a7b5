/*
 * Abstract codec whose subclasses encode an operand value into an OffsetPair container.
 */
package app.pdf.content.operator;

import app.bytes.util.BaseCodec;

public abstract class OperandEncoder extends BaseCodec {
    public abstract void encode(Object value, OffsetPair container);
}
