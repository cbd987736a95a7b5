/*
 * Holds one boolean and reads and writes it as the bare keyword true or false through the nested
 * BooleanCodec. canHandle peeks four bytes and matches tests them against the start of either
 * keyword, so detection needs no input to be consumed. setValue marks the node changed via
 * propagateChange; the constructors do not.
 */
package config.node;

import app.bytes.util.RuntimeType;
import app.codec.state.Trailer;
import app.codec.state.SerializationException;
import app.codec.state.StreamHandler;
import app.util.hash.ValueConverter;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;

public final class BooleanNode
    extends AbstractNode
    implements PdfBoolean, Trailer {

  private static RuntimeType typeInfo = ValueConverter.getTypeInfo(BooleanCodec.class);

  private boolean value;

  public BooleanNode() {
    this(false);
  }

  public BooleanNode(boolean value) {
    this.value = value;
  }

  static class BooleanCodec
      implements StreamHandler {

    /**
     * Writes the keyword; when body is true, offset[0] first receives the writer position where
     * the keyword starts.
     */
    private static void encodeNode(PdfWriter writer, PdfObject object, boolean body, long[] offset) {

      BooleanNode booleanNode = (BooleanNode) object;

      if (body)
        offset[0] = (writer.getPosition());

      writer.writeString((BooleanNode.isTrueNode(booleanNode) ? "true" : "false"));

    }

    @Override
    public void encodeBody(PdfWriter writer, PdfObject objectSource, long[] offset) {

      offset[0] = 0;

      encodeNode(writer, objectSource, true, offset);

    }

    @Override
    public void encodeHeader(PdfWriter writer, PdfObject objectSource) {
      // Header writing passes a throwaway offset array because no start position is wanted.
      encodeNode(writer, objectSource, false, new long[] { 0 });
    }

    @Override
    public void encodeAll(PdfLexer lexer, PdfObject[] holder) {

      lexer.skipComment();

      try {

        BooleanNode container = (BooleanNode) holder[0];

        // Four characters are compared to true first, and five to false only on a mismatch; the
        // matched keyword's length, four or five, is then read with readChars. Any other text
        // throws SerializationException, as does a holder whose first slot is not a BooleanNode.
        String s = lexer.readString(4);

        if ("true".equals(s)) {

          container.value = true;

          char[] chars = new char[4];

          lexer.readChars(chars, 0, 4);

        } else {

          s = lexer.readString(5);

          if("false".equals(s)) {

            container.value = false;

            char[] chars = new char[5];

            lexer.readChars(chars, 0, 5);

          } else {
            throw new SerializationException();
          }

        }

        return;
      } catch (ClassCastException e) {
        throw new SerializationException(e.getMessage());
      }

    }

  }

  public static boolean isTrueNode(BooleanNode booleanNode) {
    return booleanNode.value;
  }

  @Override
  public final StreamHandler newEmptyCodec() {
    return new BooleanCodec();
  }

  @Override
  public final int getCode() {
    return 5;
  }

  @Override
  public final Object getValue() {
    return value;
  }

  @Override
  public final boolean matches(byte[] value) {

    // value needs at least four bytes or the loop reads past its end; only the start of false is
    // compared, so any input beginning with fals also matches.
    int v = 0;

    // first four bytes as a big-endian int: "true" or "fals"
    for (int a = 0; a < 4; ++a)
      v = (v << 8) + (value[a] & 0xFF);

    return v == 0x74727565 || v == 0x66616c73;

  }

  @Override
  public final int getTypeCode() {
    return 5;
  }

  @Override
  public final RuntimeType getKey() {
    return typeInfo;
  }

  @Override
  public final void setValue(Object value) {
    // A null argument fails on unboxing and a non-Boolean fails the cast, both before the node is
    // marked changed.
    this.value = (Boolean) value;
    propagateChange(true);
  }

  @Override
  public final boolean canHandle(PdfLexer scannerUtility) {

    Trailer byteCodec = ValueConverter.checkedCast(this, Trailer.class);

    return byteCodec.matches(scannerUtility.peekBytes(4));
  }

  @Override
  public final boolean getBooleanValue() {
    return value;
  }

}
