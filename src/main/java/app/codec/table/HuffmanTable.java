package app.codec.table;

import app.collections.buffer.ByteChunkList;

/**
 * A JBIG2 Huffman table (ITU T.88 Annex B): lines of range low value, prefix length and range
 * length; codes are assigned from the prefix lengths (B.3).
 */
final class HuffmanTable {

    /**
     * One table line. Type 0 is a normal line, 1 the lower range line (value minus the extra bits),
     * 2 the out-of-band line.
     */
    static final class HuffmanEntry {
        private final int value;
        private final long prefixLength;
        private final int extraBits;
        private final int type;
        private long code;

        HuffmanEntry(int value, long prefixLength, int extraBits, int type) {
            this.value = value;
            this.prefixLength = prefixLength;
            this.extraBits = extraBits;
            this.type = type;
        }

        int getValue() {
            return value;
        }

        int getExtraBits() {
            return extraBits;
        }

        int getType() {
            return type;
        }
    }

    private final HuffmanEntry[] entries;

    HuffmanTable(HuffmanEntry[] entries) {
        this.entries = entries;
    }

    HuffmanTable(ByteChunkList entries) {
        this.entries = new HuffmanEntry[entries.size()];
        for (int i = 0; i < this.entries.length; i++) {
            this.entries[i] = (HuffmanEntry) entries.get(i);
        }
    }

    /**
     * Assigns the prefix codes (B.3); lines with prefix length 0 get no code.
     */
    void build() {
        int maxLength = 0;
        for (HuffmanEntry e : entries) {
            maxLength = (int) Math.max(maxLength, e.prefixLength);
        }
        int[] lengthCount = new int[maxLength + 1];
        for (HuffmanEntry e : entries) {
            lengthCount[(int) e.prefixLength]++;
        }
        lengthCount[0] = 0;
        long firstCode = 0;
        for (int length = 1; length <= maxLength; length++) {
            firstCode = (firstCode + lengthCount[length - 1]) << 1;
            long code = firstCode;
            for (HuffmanEntry e : entries) {
                if (e.prefixLength == length) {
                    e.code = code++;
                }
            }
        }
    }

    /**
     * The line whose prefix is the given code of the given length, or null.
     */
    HuffmanEntry lookup(int length, long code) {
        for (HuffmanEntry e : entries) {
            if (e.prefixLength == length && e.code == code) {
                return e;
            }
        }
        return null;
    }

    /**
     * Builds a standard table from rows of {range low, prefix length, range length}; the last
     * rows are the lower range line (when lower), the upper range line and the out-of-band line
     * (when oob, given as {0, prefix length, 0}).
     */
    private static HuffmanTable standard(int[][] rows, boolean lower, boolean oob) {
        HuffmanEntry[] lines = new HuffmanEntry[rows.length];
        int upper = rows.length - (oob ? 2 : 1);
        for (int i = 0; i < rows.length; i++) {
            int type = 0;
            if (oob && i == rows.length - 1) {
                type = 2;
            } else if (lower && i == upper - 1) {
                type = 1;
            }
            lines[i] = new HuffmanEntry(rows[i][0], rows[i][1], rows[i][2], type);
        }
        HuffmanTable table = new HuffmanTable(lines);
        table.build();
        return table;
    }

    static final HuffmanTable TABLE_B1 = standard(new int[][]{
            {0, 1, 4}, {16, 2, 8}, {272, 3, 16}, {65808, 3, 32}}, false, false);
    static final HuffmanTable TABLE_B2 = standard(new int[][]{
            {0, 1, 0}, {1, 2, 0}, {2, 3, 0}, {3, 4, 3}, {11, 5, 6}, {75, 6, 32}, {0, 6, 0}}, false, true);
    static final HuffmanTable TABLE_B3 = standard(new int[][]{
            {-256, 8, 8}, {0, 1, 0}, {1, 2, 0}, {2, 3, 0}, {3, 4, 3}, {11, 5, 6}, {-257, 8, 32}, {75, 7, 32},
            {0, 6, 0}}, true, true);
    static final HuffmanTable TABLE_B4 = standard(new int[][]{
            {1, 1, 0}, {2, 2, 0}, {3, 3, 0}, {4, 4, 3}, {12, 5, 6}, {76, 5, 32}}, false, false);
    static final HuffmanTable TABLE_B5 = standard(new int[][]{
            {-255, 7, 8}, {1, 1, 0}, {2, 2, 0}, {3, 3, 0}, {4, 4, 3}, {12, 5, 6}, {-256, 7, 32}, {76, 6, 32}},
            true, false);
    static final HuffmanTable TABLE_B6 = standard(new int[][]{
            {-2048, 5, 10}, {-1024, 4, 9}, {-512, 4, 8}, {-256, 4, 7}, {-128, 5, 6}, {-64, 5, 5}, {-32, 4, 5},
            {0, 2, 7}, {128, 3, 7}, {256, 3, 8}, {512, 4, 9}, {1024, 4, 10}, {-2049, 6, 32}, {2048, 6, 32}},
            true, false);
    static final HuffmanTable TABLE_B7 = standard(new int[][]{
            {-1024, 4, 9}, {-512, 3, 8}, {-256, 4, 7}, {-128, 5, 6}, {-64, 5, 5}, {-32, 4, 5}, {0, 4, 5},
            {32, 5, 5}, {64, 5, 6}, {128, 4, 7}, {256, 3, 8}, {512, 3, 9}, {1024, 3, 10}, {-1025, 5, 32},
            {2048, 5, 32}}, true, false);
    static final HuffmanTable TABLE_B8 = standard(new int[][]{
            {-15, 8, 3}, {-7, 9, 1}, {-5, 8, 1}, {-3, 9, 0}, {-2, 7, 0}, {-1, 4, 0}, {0, 2, 1}, {2, 5, 0},
            {3, 6, 0}, {4, 3, 4}, {20, 6, 1}, {22, 4, 4}, {38, 4, 5}, {70, 5, 6}, {134, 5, 7}, {262, 6, 7},
            {390, 7, 8}, {646, 6, 10}, {-16, 9, 32}, {1670, 9, 32}, {0, 2, 0}}, true, true);
    static final HuffmanTable TABLE_B9 = standard(new int[][]{
            {-31, 8, 4}, {-15, 9, 2}, {-11, 8, 2}, {-7, 9, 1}, {-5, 7, 1}, {-3, 4, 1}, {-1, 3, 1}, {1, 3, 1},
            {3, 5, 1}, {5, 6, 1}, {7, 3, 5}, {39, 6, 2}, {43, 4, 5}, {75, 4, 6}, {139, 5, 7}, {267, 5, 8},
            {523, 6, 8}, {779, 7, 9}, {1291, 6, 11}, {-32, 9, 32}, {3339, 9, 32}, {0, 2, 0}}, true, true);
    static final HuffmanTable TABLE_B10 = standard(new int[][]{
            {-21, 7, 4}, {-5, 8, 0}, {-4, 7, 0}, {-3, 5, 0}, {-2, 2, 2}, {2, 5, 0}, {3, 6, 0}, {4, 7, 0},
            {5, 8, 0}, {6, 2, 6}, {70, 5, 5}, {102, 6, 5}, {134, 6, 6}, {198, 6, 7}, {326, 6, 8}, {582, 6, 9},
            {1094, 6, 10}, {2118, 7, 11}, {-22, 8, 32}, {4166, 8, 32}, {0, 2, 0}}, true, true);
    static final HuffmanTable TABLE_B11 = standard(new int[][]{
            {1, 1, 0}, {2, 2, 1}, {4, 4, 0}, {5, 4, 1}, {7, 5, 1}, {9, 5, 2}, {13, 6, 2}, {17, 7, 2},
            {21, 7, 3}, {29, 7, 4}, {45, 7, 5}, {77, 7, 6}, {141, 7, 32}}, false, false);
    static final HuffmanTable TABLE_B12 = standard(new int[][]{
            {1, 1, 0}, {2, 2, 0}, {3, 3, 1}, {5, 5, 0}, {6, 5, 1}, {8, 6, 1}, {10, 7, 0}, {11, 7, 1}, {13, 7, 2},
            {17, 7, 3}, {25, 7, 4}, {41, 8, 5}, {73, 8, 32}}, false, false);
    static final HuffmanTable TABLE_B13 = standard(new int[][]{
            {1, 1, 0}, {2, 3, 0}, {3, 4, 0}, {4, 5, 0}, {5, 4, 1}, {7, 3, 3}, {15, 6, 1}, {17, 6, 2}, {21, 6, 3},
            {29, 6, 4}, {45, 6, 5}, {77, 7, 6}, {141, 7, 32}}, false, false);
    static final HuffmanTable TABLE_B14 = standard(new int[][]{
            {-2, 3, 0}, {-1, 3, 0}, {0, 1, 0}, {1, 3, 0}, {2, 3, 0}}, false, false);
    static final HuffmanTable TABLE_B15 = standard(new int[][]{
            {-24, 7, 4}, {-8, 6, 2}, {-4, 5, 1}, {-2, 4, 0}, {-1, 3, 0}, {0, 1, 0}, {1, 3, 0}, {2, 4, 0},
            {3, 5, 1}, {5, 6, 2}, {9, 7, 4}, {-25, 7, 32}, {25, 7, 32}}, true, false);
}
