/*
 * Decodes a text region by reading its parameters, gathering the referenced symbol bitmaps and
 * then placing symbol instances strip by strip onto a fresh BlockBuffer. setup reads geometry
 * through Trailer, then this region's flag fields, Huffman table choices or arithmetic contexts,
 * refinement adjustment bytes and the instance count. In table mode it also builds a symbol-ID
 * code table. Trailer.init later calls createRegion, which hands all of that state to the static
 * decodeTextRegion, so setup must have filled symbols, symbolCodeLen and huffTables before init
 * runs. A flag value of 0 routes every read through getTableSource with HuffmanTable objects; any
 * other value routes reads through getBitReader with the reader's context fields.
 */
package app.codec.table;

import app.util.hash.ValueConverter;
import app.bytes.util.BaseException;
import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;

import java.util.Iterator;

final class TextRegionDecoder extends Trailer {

    /**
     * Holds one table per decoded quantity. The defaults stay in force unless setup replaces them.
     * symbolIdTable stays null unless setup builds one, and decodeTextRegion then reads symbol IDs
     * as plain symCodeLen-bit numbers.
     */
    static final class HuffmanTableSet {
        HuffmanTable symbolIdTable;

        HuffmanTable fsTable = HuffmanTable.TABLE_B6;
        HuffmanTable dsTable = HuffmanTable.TABLE_B8;
        HuffmanTable dtTable = HuffmanTable.TABLE_B11;

        HuffmanTable rdwTable = HuffmanTable.TABLE_B15;
        HuffmanTable rdhTable = HuffmanTable.TABLE_B15;
        HuffmanTable rdxTable = HuffmanTable.TABLE_B15;
        HuffmanTable rdyTable = HuffmanTable.TABLE_B15;
        HuffmanTable rsizeTable = HuffmanTable.TABLE_B1;

        HuffmanTableSet() { HuffmanTable table = HuffmanTable.TABLE_B1; }
    }

    private HuffmanTableSet huffTables;
    private boolean isHuffman;
    private boolean defaultPixel;
    private boolean transposed;
    private int refCorner;
    private int refTemplate;
    private int combOp;
    private int dsOffset;
    private int logStripSize;
    private int instanceCount;
    private byte[] refAdjX = null;
    private byte[] refAdjY = null;
    private ByteChunkList inputSymbols = new ByteChunkList();
    /**
     * Bitmaps concatenated from Leaf segments in reference order, so an instance's symbol ID is
     * simply its index here.
     */
    private BlockBuffer[] symbols = null;
    /**
     * Smallest n with 1 << n >= numSymbols; for example 5 symbols give 3, and 0 or 1 symbol gives
     * 0.
     */
    private int symbolCodeLen;
    private int huffFlags;
    private int numSymbols;

    TextRegionDecoder(TableHeader header) { super(header); }

    /**
     * Takes every setting as a parameter and keeps no state. flags == 0 selects the table source
     * for every read, and any other value selects the bit reader's contexts. Returns a new
     * regionWidth by regionHeight bitmap with all instances combined into it.
     */
    static BlockBuffer decodeTextRegion(
            HebrewCalendar bitReader,
            int regionWidth,
            int regionHeight,
            int flags,
            int totalInstances,
            int logStripSize,
            boolean defaultPixel,
            boolean isHuffman,
            boolean transposed,
            int refCorner,
            int symCodeLen,
            BlockBuffer[] symbols,
            int numSymbols,
            int combOp,
            int dsOffset,
            int templateR,
            byte[] refAdjX,
            byte[] refAdjY,
            HuffmanTableSet tables) {

        BlockBuffer result = new BlockBuffer(regionWidth, regionHeight);
        // logStripSize is a two-bit field from setup, so strips are 1, 2, 4 or 8 rows high.
        int stripSize = 1 << logStripSize;
        if (defaultPixel) result.fillBlack();
        else result.clear();

        int[] scratch = new int[1];

        int rawTc   = 0;
        if (flags == 0) {
            scratch = new int[1];
            scratch[0] = 0;
            bitReader.getTableSource().readTableValue(tables.dtTable, scratch);
            rawTc = scratch[0];
        }
        else {
            scratch = new int[1];
            scratch[0] = 0;
            bitReader.getBitReader().readInto(scratch, bitReader.contextsM);
            rawTc = scratch[0];
        }
        int currentT = -rawTc * stripSize;
        int i = 0;
        int firstS = 0;
        int stripT  = 0;  // decoded strip delta, then offset within the strip
        int finalSymbolId  = 0;  // will hold chosen symbol ID
        int deltaS  = 0;  // last decoded FS or DS increment
        int nextT = 0;
        int curS = 0;
        // The instance count is tested only between strips, because the inner loop runs until an
        // out-of-band DS value regardless of i.
        while (i < totalInstances) {
            scratch = new int[1];

            if (flags == 0) {
                scratch[0] = 0;
                bitReader.getTableSource().readTableValue(tables.dtTable, scratch);
                stripT = scratch[0];
            } else {
                scratch[0] = 0;
                bitReader.getBitReader().readInto(scratch, bitReader.contextsM);
                stripT = scratch[0];
            }
            // Strip deltas count in strips, not rows; for example stripT 3 with stripSize 4 moves
            // currentT down by 12.
            currentT += stripT * stripSize;  // advance by strip height
            scratch = new int[1];

            // scratch is seeded with the previous deltaS before the read, so the reader receives
            // the prior FS or DS value.
            if (flags == 0) {
                scratch[0] = deltaS;
                bitReader.getTableSource().readTableValue(tables.fsTable, scratch);
                deltaS = scratch[0];
            } else {
                scratch[0] = deltaS;
                bitReader.getBitReader().readInto(scratch, bitReader.contextsF);
                deltaS = scratch[0];
            }
            // firstS accumulates across strips, so each strip's first S is relative to the
            // previous strip's first instance, not to its last one.
            firstS += deltaS;        // sum newly decoded FS
            curS   = firstS;       // set current column
            while (true) {
                // Decode offset within strip
                if (stripSize == 1) {
                    // A strip of one row has only one possible offset, so no bits are read.
                    stripT = 0;
                }
                else if (flags == 0) {
                    // In table mode the in-strip offset is a raw number; for example logStripSize
                    // 2 reads 2 bits, giving 0..3.
                    stripT = (int) bitReader.getTableSource().readBits(logStripSize);
                }
                else {
                    scratch = new int[1];
                    scratch[0] = stripT;
                    bitReader.getBitReader().readInto(scratch, bitReader.contextsG);
                    stripT = scratch[0];
                }
                nextT = currentT + stripT;
                if (flags == 0) {
                    // Uses the table built in setup when it exists; otherwise the ID is read as
                    // symCodeLen plain bits.
                    if (tables.symbolIdTable != null) {
                        scratch = new int[1];
                        scratch[0] = 0;
                        bitReader.getTableSource().readTableValue(tables.symbolIdTable, scratch);
                        finalSymbolId = scratch[0];
                    } else {
                        finalSymbolId = (int) bitReader.getTableSource().readBits(symCodeLen);
                    }
                } else {
                    finalSymbolId = (int) bitReader.getBitReader().decodeSymbol(symCodeLen, bitReader.smallContexts);
                }

                // Compares as unsigned, so a negative ID such as -1, seen as 4294967295, is
                // rejected as well as any ID at or beyond numSymbols.
                if ((finalSymbolId & 0xFFFFFFFFL) >= numSymbols){
                    throw new BaseException("Invalid symbol ID");
                }
                // The refinement flag is read only when isHuffman is set; otherwise it stays 0 and
                // the stored bitmap is placed unchanged.
                int isRefined = 0;
                if (isHuffman) {
                    if (flags == 0) {
                        isRefined = (int) bitReader.getTableSource().readBits(1);
                    } else {
                        scratch = new int[1];
                        scratch[0] = 0;
                        bitReader.getBitReader().readInto(scratch, bitReader.contextsL);
                        isRefined = scratch[0];
                    }
                }

                BlockBuffer symbolBitmap;

                if (isRefined != 0) {
                    scratch = new int[1];
                    int rdw = 0;
                    int rdh = 0;
                    int rdx = 0;
                    int rdy = 0;
                    if (flags == 0) {
                        scratch[0] = 0;
                        bitReader.getTableSource().readTableValue(tables.rdwTable, scratch);
                        rdw = scratch[0];
                        scratch = new int[1];
                        scratch[0] = 0;
                        bitReader.getTableSource().readTableValue(tables.rdhTable, scratch);
                        rdh = scratch[0];
                        scratch = new int[1];
                        scratch[0] = 0;
                        bitReader.getTableSource().readTableValue(tables.rdxTable, scratch);
                        rdx = scratch[0];
                        scratch = new int[1];
                        scratch[0] = 0;
                        bitReader.getTableSource().readTableValue(tables.rdyTable, scratch);
                        rdy = scratch[0];
                        // The size value is read only to move past it in the stream. The table
                        // source is then reset and the bit reader aligned before refinement
                        // decoding reads from it.
                        scratch = new int[1];
                        scratch[0] = 0;
                        bitReader.getTableSource().readTableValue(tables.rsizeTable, scratch);
                        bitReader.getTableSource().reset();
                        bitReader.getBitReader().align();
                    } else {
                        scratch[0] = 0;
                        bitReader.getBitReader().readInto(scratch, bitReader.contextsI);
                        rdw = scratch[0];
                        scratch = new int[1];
                        scratch[0] = 0;
                        bitReader.getBitReader().readInto(scratch, bitReader.contextsH);
                        rdh = scratch[0];
                        scratch = new int[1];
                        scratch[0] = 0;
                        bitReader.getBitReader().readInto(scratch, bitReader.contextsJ);
                        rdx = scratch[0];
                        scratch = new int[1];
                        scratch[0] = 0;
                        bitReader.getBitReader().readInto(scratch, bitReader.contextsK);
                        rdy = scratch[0];
                    }
                    // Computes floor(rdw / 2) despite Java's truncating division: rdw 5 gives 2,
                    // rdw 0 gives 0, and rdw -3 gives (-4) / 2 = -2.
                    int AI= (rdw > 0 ? rdw : rdw - 1) / 2;
                    int BI = (rdh > 0 ? rdh : rdh - 1) / 2;
                    // The reference bitmap's offset is half the size change plus the decoded
                    // shift; for example rdw 4 with rdx -1 gives 1.
                    int allPixels = AI + rdx;
                    int topPixels = BI + rdy;
                    // The refined bitmap's size is the base symbol's size plus the deltas; for
                    // example a 10-wide symbol with rdw -2 yields 8.
                    symbolBitmap = Branch.decodeRefinement(bitReader,
                            rdw + symbols[finalSymbolId].getWidth(), rdh + symbols[finalSymbolId].getHeight(),
                            templateR,
                            symbols[finalSymbolId],
                            allPixels,
                            topPixels,
                            false,
                            refAdjX, refAdjY);
                }
                else {
                    symbolBitmap = symbols[finalSymbolId];
                }
                int x, y;
                // In transposed mode T chooses the column and S the row. Corners 2 and 3 anchor
                // the symbol's far edge, so T is pulled back by width - 1. S then advances by
                // height - 1 instead of by width.
                if (transposed) {
                    if (refCorner == 0 || refCorner == 1) {
                        // No change, nextT is already at the correct position
                    } else if (refCorner == 2 || refCorner == 3) {
                        nextT = nextT - symbolBitmap.getWidth() + 1; // Adjust T by the symbol width
                    } else {
                        throw new BaseException(StringUtil.formatString("Invalid ref corner value ({0})", refCorner));
                    }
                    x = nextT; // In transposed mode, x is fixed by nextT
                    y = curS;
                    curS += symbolBitmap.getHeight() - 1; // Move to next column
                } else {
                    // Corners 0 and 2 anchor the bottom edge; for example nextT 20 with an 8-high
                    // symbol places the top row at 13. Corners 1 and 3 use nextT as the top row.
                    if(refCorner == 0){
                        nextT = nextT - symbolBitmap.getHeight() + 1; // Adjust T by the symbol height
                    } else if (refCorner == 1) {
                        // No change, nextT is already at the correct position
                    } else if (refCorner == 2) {
                        nextT = nextT - symbolBitmap.getHeight() + 1; // Adjust T by the symbol height
                    } else if (refCorner == 3) {
                        // No change, nextT is already at the correct position
                    } else {
                        throw new BaseException(StringUtil.formatString("Invalid ref corner value ({0})", refCorner));
                    }
                    x = curS;
                    y = nextT;
                    curS += symbolBitmap.getWidth() - 1;
                }
                // combOp, a two-bit field from setup, decides how symbol pixels merge with pixels
                // already in the region.
                result.combine(symbolBitmap, x, y, combOp);
                // Counts every placed instance, refined or not, toward totalInstances.
                ++i;
                boolean outOfBand;
                scratch = new int[1];
                // readTableValue and readInto return false for an out-of-band value, which is
                // inverted here to end the strip.
                if (flags == 0) {
                    scratch[0] = deltaS;
                    outOfBand = !bitReader.getTableSource().readTableValue(tables.dsTable, scratch);
                    deltaS = scratch[0];
                }
                else {
                    scratch[0] = deltaS;
                    outOfBand = !bitReader.getBitReader().readInto(scratch, bitReader.contextsE);
                    deltaS = scratch[0];
                }
                // An out-of-band DS value ends the current strip
                if (outOfBand){
                    break;
                }
                // Together with the size - 1 step already added, the next S is the previous S plus
                // size - 1 + deltaS + dsOffset; for example width 8, deltaS 2 and offset 0 move S
                // by 9.
                curS += deltaS + dsOffset;
            }
        }

        return result;
    }


    @Override
    protected final void setup() {
        // Trailer's setup must read region geometry first, because the fields below come next in
        // the same stream.
        super.setup();
        bitReader.ensureAvailable();

        // All region options are unpacked from this one value by shifting and masking, each field
        // in its own bit range.
        flags = (short) bitReader.readBits(2);
        logStripSize =  (flags >> 2) & 0x03;
        defaultPixel = ((flags >> 9) & 0x01) != 0;
        transposed = ((flags >> 6) & 0x01) != 0;
        isHuffman = ((flags >> 1) & 0x01) != 0;
        refTemplate = ((flags >> 15) & 0x01);
        refCorner = ((flags >> 4) & 0x03);
        combOp = ((flags >> 7) & 0x03);
        dsOffset  = (flags >> 10) & 0x1F ;
        // sign-extend the 5-bit offset
        if ((dsOffset & 0x10) != 0) {
            dsOffset = (int)(dsOffset | 0xFFFFFFF0L);
        }

        // Each two-bit field picks a standard table or, with value 3, the next custom table. count
        // increments after each custom pick, so custom tables are taken in the order FS, DS, DT,
        // RDW, RDH, RDX, RDY, RSIZE.
        if (getFlagBit() == 0){
            // Huffman decoding
            huffFlags = bitReader.readBits(2);
            huffTables = new HuffmanTableSet();
            int count = 0;
            int firstValuesSelection =  huffFlags & 0x03;
            // FS value 2 has no table and is rejected.
            switch (firstValuesSelection) {
                case 0 :
                    huffTables.fsTable = HuffmanTable.TABLE_B6;
                    break;
                case 1:
                    huffTables.fsTable = HuffmanTable.TABLE_B7;
                    break;
                case 3:
                    huffTables.fsTable = getDecoder(count++);
                    break;
                default:
                    throw new BaseException("Invalid data in SBHUFSS field");
            }
            int ids = huffFlags >> 2 & 3;
            // Every DS value from 0 to 3 maps to a table, so there is no error branch here.
            switch (ids) {
                case 0:
                    huffTables.dsTable = HuffmanTable.TABLE_B8;
                    break;
                case 1:
                    huffTables.dsTable = HuffmanTable.TABLE_B9;
                    break;
                case 2:
                    huffTables.dsTable = HuffmanTable.TABLE_B10;
                    break;
                case 3:
                    huffTables.dsTable = getDecoder(count++);
                    break;
            }
            ids = huffFlags >> 4 & 3;
            if (ids == 0) {
                huffTables.dtTable = HuffmanTable.TABLE_B11;
            } else if (ids == 1) {
                huffTables.dtTable = HuffmanTable.TABLE_B12;
            } else if (ids == 2) {
                huffTables.dtTable = HuffmanTable.TABLE_B13;
            } else if (ids == 3) {
                huffTables.dtTable = getDecoder(count++);
            }
            // For RDW, RDH, RDX and RDY, value 2 is rejected and the others map as for DS.
            ids = huffFlags >> 6 & 3;
            if (ids == 0) {
                huffTables.rdwTable = HuffmanTable.TABLE_B14;
            } else if (ids == 1) {
                huffTables.rdwTable = HuffmanTable.TABLE_B15;
            } else if (ids == 2) {
                throw new BaseException("Invalid value of SBUFFRDW");
            } else if (ids == 3) {
                huffTables.rdwTable = getDecoder(count++);
            }

            ids = huffFlags >> 8 & 3;
            if (ids == 0) {
                huffTables.rdhTable = HuffmanTable.TABLE_B14;
            } else if (ids == 1) {
                huffTables.rdhTable = HuffmanTable.TABLE_B15;
            } else if (ids == 2) {
                throw new BaseException("Invalid value of SBUFFRDH");
            } else if (ids == 3) {
                huffTables.rdhTable = getDecoder(count++);
            }

            ids = huffFlags >> 10 & 3;
            if (ids == 0) {
                huffTables.rdxTable = HuffmanTable.TABLE_B14;
            } else if (ids == 1) {
                huffTables.rdxTable = HuffmanTable.TABLE_B15;
            } else if (ids == 2) {
                throw new BaseException("Invalid value of SBUFFRDX");
            } else if (ids == 3) {
                huffTables.rdxTable = getDecoder(count++);
            }

            ids = huffFlags >> 12 & 3;
            if (ids == 0) {
                huffTables.rdyTable = HuffmanTable.TABLE_B14;
            } else if (ids == 1) {
                huffTables.rdyTable = HuffmanTable.TABLE_B15;
            } else if (ids == 2) {
                throw new BaseException("Invalid value of SBUFFRDY");
            } else if (ids == 3) {
               huffTables.rdyTable = getDecoder(count++);
            }

            // RSIZE has a single selector bit, and as the last possible custom table it does not
            // advance count.
            ids = (huffFlags >> 14 & 1) == 0 ? 0 : 1;
            if (ids == 0) {
                huffTables.rsizeTable = HuffmanTable.TABLE_B1;
            } else {
                huffTables.rsizeTable = getDecoder(count);
            }
        }
        // With refTemplate 0, four bytes give two adjustment pairs stored interleaved: bytes 0 and
        // 2 become refAdjX, and bytes 1 and 3 become refAdjY.
        if (isHuffman) {
            if(refTemplate == 0) {
                int i = 0;
                byte[] rdat = this.bitReader.readBytes(4);
                this.refAdjX = new byte[2];
                this.refAdjY = new byte[2];

                for(i = 0; i < 2; ++i) {
                    this.refAdjX[i] = (byte) rdat[i << 1];
                    this.refAdjY[i] = (byte) rdat[(i << 1) + 1];
                }
            }
        }

        this.instanceCount = bitReader.readBits(4);
        getFlagBit();
        numSymbols = 0;
        ByteChunkList leaves = new ByteChunkList();
        TableDecoder tableDecoder;
        for (int i = 0; i < getSymbols().length; i++) {
            int segment = getSymbols()[i];
            tableDecoder = bitReader.findSegment(segment);
            if(tableDecoder instanceof Leaf) {
                numSymbols += ValueConverter.checkedCast(tableDecoder, Leaf.class).getCount();
                leaves.add(tableDecoder);
            } else if (tableDecoder instanceof Symbol) {
                if (inputSymbols == null) inputSymbols = new ByteChunkList();
                inputSymbols.add(tableDecoder);
            }
        }
        int symbolCodeLen = 0;
        while (1 << symbolCodeLen < numSymbols) {
            symbolCodeLen++;
        }
        this.symbolCodeLen = symbolCodeLen;
        this.symbols = new BlockBuffer[numSymbols];
        int idx = 0;
        Iterator iterator = leaves.iterator();
        while (iterator.hasNext()) {
            Leaf chunk = (Leaf) iterator.next();
            int count = chunk.getCount();
            for (int i = 0; i < count; i++) {
                symbols[idx++] = chunk.getBlock(i);
            }
        }

        // Table mode builds a code table for symbol IDs. First, 35 four-bit code lengths are read
        // for a run-length code whose values 0..31 are literal lengths and 32..34 are runs.
        if (getFlagBit() == 0) {
            long[] table_buffer = new long[36];
            bitReader.getTableSource().reset();
            for (int i = 0; i < 35; i++) {
                table_buffer[i] = bitReader.getTableSource().readBits(4);
            }
            // codes 32..34 are run codes: repeat previous length, or runs of zero lengths
            ByteChunkList huffmanEntries = new ByteChunkList();
            for (int i = 0; i < 35;i++) {
                int rangeLength;
                int rangeLow;
                switch (i) {
                // Run codes carry a flag in their low value: 0x100 for repeating the previous
                // length, 0x200 for zero lengths, with the base count in the low byte (3 for 0x103
                // and 0x203, 11 for 0x20B).
                case 32:
                    rangeLow = 0x103;
                    rangeLength = 2;
                    break;
                case 33:
                    rangeLow = 0x203;
                    rangeLength = 3;
                    break;
                case 34:
                    rangeLow = 0x20B;
                    rangeLength = 7;
                    break;
                default:
                    rangeLength = 0;
                    rangeLow = i;
                }
                // A zero length means the code value is absent, so it gets no entry.
                if((table_buffer[i] & 0xFFFFFFFFL) > 0) {
                    huffmanEntries.add(new HuffmanTable.HuffmanEntry(rangeLow, table_buffer[i], rangeLength, 0));
                }
            }

            if (huffmanEntries.size() != 0) {
                HuffmanTable oob = new HuffmanTable(huffmanEntries);
                oob.build();
                HuffmanTable.HuffmanEntry[] codeEntries = new HuffmanTable.HuffmanEntry[numSymbols];
                int i = 0;
                int curIndex = 0;
                long[] cur_code_len = new long[numSymbols];
                // Reads until every symbol has a length. A 0x100 run repeats the previous length
                // and needs at least one earlier entry. A 0x200 run writes zeros. Both are
                // rejected if they would pass numSymbols. For example lengths 4, then 0x104, give
                // five symbols of length 4.
                while (curIndex < numSymbols) {
                    int[] scratch = new int[1];
                    scratch[0] = 0;
                    bitReader.getTableSource().readTableValue(oob, scratch);
                    i = scratch[0];
                    if ((i & 0x100) != 0) {
                        if (curIndex == 0 || (i & 0xFF) > numSymbols - curIndex) {
                            throw new BaseException("Invalid symbol code length run");
                        }
                        for (int j = 0; j < (i & 0xFF); j++) {
                            cur_code_len[curIndex] = cur_code_len[curIndex - 1];
                            curIndex++;
                        }
                    } else if ((i & 0x200) != 0) {
                        if ((i & 0xFF) > numSymbols - curIndex) {
                            throw new BaseException("Invalid symbol code length run");
                        }
                        for (int j = 0; j < (i & 0xFF); j++) {
                            cur_code_len[curIndex] = 0;
                            curIndex++;
                        }
                    } else {
                        cur_code_len[curIndex++] = i;
                    }
                }
                // Symbol i's code value is i itself, so the decoded value can be used directly as
                // an index into symbols.
                for (i = 0; i < numSymbols; i++) {
                    codeEntries[i] = new HuffmanTable.HuffmanEntry(i, cur_code_len[i], 0, 0);
                }
                this.huffTables.symbolIdTable = new HuffmanTable(codeEntries);
                huffTables.symbolIdTable.build();
                bitReader.getTableSource().reset();
            }
        }
        else {
            // Arithmetic mode sizes the symbol-ID contexts to symbolCodeLen bits, and the reader
            // is aligned before decoding starts.
            bitReader.resetSmallContexts(symbolCodeLen);
            bitReader.getBitReader().align();
        }
        if(isHuffman){
            bitReader.setContextTableB(refTemplate, null);
        }
    }

    /**
     * Passes the flag bit as flags, so 0 selects table reads in decodeTextRegion. symbols.length
     * serves as numSymbols, matching the array built in setup.
     */
    @Override
    protected final BlockBuffer createRegion() {
        return TextRegionDecoder.decodeTextRegion(
                bitReader,
                getWidth(),
                getHeight(),
                getFlagBit(),
                instanceCount,
                logStripSize,
                defaultPixel,
                isHuffman,
                transposed,
                refCorner,
                symbolCodeLen,
                symbols,
                symbols.length,
                combOp,
                dsOffset,
                refTemplate,
                refAdjX,
                refAdjY,
                huffTables
        );
    }
}
