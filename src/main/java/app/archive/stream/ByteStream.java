/*
 * Delegates readValue to the source's decodeValue and provides an unsigned right shift helper.
 */
package app.archive.stream;

/**
 * Adapter that forwards value lookups to a ByteSource.
 */
class ByteStream implements ByteSource.NodeList2 {
    private ByteSource source;

    ByteStream(ByteSource src) {
        source = src;
    }

    /**
     * Masking to an unsigned long first makes -1 shifted by 28 give 15 rather than -1.
     */
    public static int unsignedShift(int value, int shift) {
        return (int)((value & 0xFFFFFFFFL) >> shift);
    }

    @Override
    public final int readValue(int offset) {
        return source.decodeValue(offset);
    }
}
