/*
 * Plain field holder for a decoder. reset reinstalls the tables, limit, window and flags and
 * clears bitCount and codeTable, leaving the other fields as they were.
 */
package app.archive.stream;

/**
 * Mutable decoder state.
 */
final class DecoderState {
    int[] codeTable;
    int bitCount;
    int[] lengths;
    int offset;
    int limit;
    int spare;
    int runLength;
    int window;
    byte flagA;
    int state;
    int[] symbols;
    int counter;
    byte flagB;
    int pending = 0;

    /**
     * The flags are narrowed to byte, so only their low eight bits survive.
     */
    final void reset(int flagAIn, int flagBIn, int[] lengthsIn, int windowIn, int[] symbolsIn, int limitIn) {
        bitCount = 0;
        flagA = (byte)flagAIn;
        flagB = (byte)flagBIn;
        lengths = lengthsIn;
        window = windowIn;
        this.symbols = symbolsIn;
        limit = limitIn;
        codeTable = null;
    }
}
