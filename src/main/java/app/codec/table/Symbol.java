package app.codec.table;

import app.collections.buffer.ByteChunkList;

/**
 * Tables segment (type 53, ITU T.88 7.4.13): a custom Huffman table (B.2) that text region and
 * symbol dictionary segments refer to.
 */
final class Symbol extends TableDecoder {

    private HuffmanTable table;

    Symbol(TableHeader header) {
        super(header);
    }

    @Override
    protected final void setup() {
        super.setup();
        int flags = bitReader.readBits(1);
        boolean oob = (flags & 1) != 0;
        int prefixBits = ((flags >> 1) & 7) + 1;
        int rangeBits = ((flags >> 4) & 7) + 1;
        int low = bitReader.readBits(4);
        int high = bitReader.readBits(4);
        BitReader2 bits = bitReader.getTableSource();
        bits.reset();
        ByteChunkList lines = new ByteChunkList();
        int current = low;
        while (current < high) {
            int prefixLength = (int) bits.readBits(prefixBits);
            int rangeLength = (int) bits.readBits(rangeBits);
            lines.add(new HuffmanTable.HuffmanEntry(current, prefixLength, rangeLength, 0));
            current += 1 << rangeLength;
        }
        // lower range line, upper range line, then the optional out-of-band line
        lines.add(new HuffmanTable.HuffmanEntry(low - 1, bits.readBits(prefixBits), 32, 1));
        lines.add(new HuffmanTable.HuffmanEntry(high, bits.readBits(prefixBits), 32, 0));
        if (oob) {
            lines.add(new HuffmanTable.HuffmanEntry(0, bits.readBits(prefixBits), 0, 2));
        }
        bits.reset();
        table = new HuffmanTable(lines);
        table.build();
    }

    final HuffmanTable getTable() {
        return table;
    }
}
