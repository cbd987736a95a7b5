package app.archive.stream;

/**
 * A source of decoded values addressed by offset.
 */
interface ByteSource {

    int decodeValue(int offset);

    /**
     * A view that reads the values of a ByteSource.
     */
    interface NodeList2 {
        int readValue(int offset);
    }
}
