package app.charset.table;

/**
 * Maps single chars to their byte codes.
 */
abstract class SingleByteMapper {
    protected abstract byte[] toBytes(char ch);

    protected abstract int getMaxBytesPerChar();
}
