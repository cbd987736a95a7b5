package app.codec.table;

import app.bytes.util.BaseException;
import app.bytes.util.StringUtil;
import app.util.hash.ValueConverter;

/**
 * Parses a segment that decodes a set of bitmaps grouped by height, using either code tables
 * or arithmetic coding, and keeps the exported ones.
 */
class Leaf extends TableDecoder {
    /**
     * Number of bitmaps this segment exports, read from 4 bits in setup; once setup ends, it
     * equals the length of pixelArray.
     */
    private int count;
    /**
     * During setup, holds the bitmaps inherited from referred segments followed by the newly
     * decoded ones; at the end it is replaced by only the exported bitmaps, so getBlock indexes
     * the exported list.
     */
    private BlockBuffer[] pixelArray;
    /**
     * This field and the eight after it are slices of the flags value read in setup; they pick the
     * coding mode, the tables and the decoding path for each bitmap.
     */
    private int huffSel;
    private boolean useHeader;
    private boolean flagBit8;
    private int lowBitFlag;
    private int xBlockBits;
    private int yMode;
    private int colorTransform;
    private int useTransform;
    private int blockCount;


    /**
     * Code tables used only when getFlagBit() is 0: scanLeft for height deltas, scanTop for width
     * deltas, scanRight for the size of a collective bitmap, scanBottom for the instance count;
     * they stay null in arithmetic mode.
     */
    private HuffmanTable scanLeft = null;
    private HuffmanTable scanTop = null;
    private HuffmanTable scanRight = null;
    private HuffmanTable scanBottom = null;

    /**
     * Filled from interleaved byte pairs in setup (even bytes here, odd bytes in prefixCodesAlt)
     * and passed to GenericRegionDecoder.decode for each directly decoded bitmap.
     */
    private byte[] prefixCodes = new byte[] {0,0,0,0};
    private byte[] prefixCodesAlt = new byte[]{0, 0, 0, 0};

    /**
     * Allocated only when lowBitFlag is 0 and useHeader is set; otherwise null when passed to the
     * refinement and text-region decoders.
     */
    private byte[] dataEven = null;
    private byte[] dataOdd = null;

    /**
     * Only stores the header; all parsing happens in setup.
     */
    Leaf(TableDecoder.TableHeader document) {
        super(document);
    }


    /**
     * Reads the segment in a fixed order: flags, optional code bytes, counts, inherited bitmaps,
     * table choice, height classes, then export runs; each step depends on the reader position
     * left by the one before.
     */
    @Override
    protected final void setup() {
        super.setup();

        // Guarantees both arrays exist before the pair loop below writes into them.
        if (prefixCodes == null) {
            prefixCodes = new byte[]{0, 0, 0, 0};
        }
        if (prefixCodesAlt == null) {
            prefixCodesAlt = new byte[]{0, 0, 0, 0};
        }
        bitReader.ensureAvailable();
        short flags = (short) bitReader.readBits(2);
        this.flags = flags;
        huffSel = (flags >> 10) & 3;
        lowBitFlag = (flags >> 12) & 1;
        useHeader = ((flags >>1) & 1) != 0;
        flagBit8 = ((flags >> 8) & 1) != 0;
        xBlockBits = (flags >> 4) & 3;
        yMode = (flags >> 2) & 3;
        colorTransform = (flags >> 6) & 1;
        useTransform = (flags >> 7) & 1;

        if (getFlagBit() != 0) {
            // With huffSel 0, eight bytes fill all four pairs; otherwise two bytes fill only index
            // 0, and indices 1 to 3 keep their previous contents.
            int nCodes = (huffSel != 0) ? 2 : 8;
            byte[] combinedCodes = new byte[nCodes];
            bitReader.fillBuffer(combinedCodes, nCodes);
            for (int k = 0; k < nCodes / 2; k++) {
                prefixCodes[k] = (byte) combinedCodes[k << 1];
                prefixCodesAlt[k] = (byte) combinedCodes[(k << 1) + 1];
            }
        }
        // Four interleaved bytes: bytes 0 and 2 go to dataEven, bytes 1 and 3 go to dataOdd.
        if (this.lowBitFlag == 0 && this.useHeader) {
            byte[] tmp8 = bitReader.readBytes(4);
            dataEven = new byte[2];
            dataOdd = new byte[2];
            int q = 0;
            for (int k = 0; k < 2; k++) {
                dataEven[k] = (byte) tmp8[q++];
                dataOdd[k] = (byte) tmp8[q++];
            }
        }

        count = bitReader.readBits(4);
        blockCount = bitReader.readBits(4);

        // Sums the export counts of the referred segments found through getSymbols; referred
        // segments that are not Leaf add nothing.
        int total = 0;
        TableDecoder currStripe;
        for (int k = 0; k < getSymbols().length; k++) {
            currStripe = ValueConverter.checkedCast(bitReader.findSegment(getSymbols()[k]), TableDecoder.class);
            if (currStripe instanceof Leaf) {
                total += ValueConverter.checkedCast(currStripe, Leaf.class).count;
            }
        }

        // The long cast keeps the sum from overflowing; an export count larger than the number of
        // available bitmaps is rejected before any array is sized.
        if (count < 0 || blockCount < 0 || (long) total + blockCount > Integer.MAX_VALUE
                || count > total + blockCount) {
            throw new BaseException(StringUtil.concatObjects("Error in data (wrong symbol counts: exported = ", count, ", new = ", blockCount, ")"));
        }


        // Number of bits needed to address any bitmap.
        int hm = 1;
        // Smallest nBits with 2^nBits >= total + blockCount; for example, 5 bitmaps give hm 1, 2,
        // 4, 8, so nBits is 3, and 0 or 1 bitmaps give 0.
        int nBits = 0;
        while (hm < total + blockCount) {
            hm <<= 1;
            nBits++;
        }

        // Indices 0 to total-1 hold inherited bitmaps, and total to total+blockCount-1 hold new
        // ones.
        pixelArray = new BlockBuffer[total + blockCount];


        // Bitmaps exported by the referred segments come first.
        long[] dwData = null;
        Leaf prevStripe = null;
        int i = 0;
        // Repeats the lookup in the same order as the counting loop, so inherited bitmaps keep
        // segment order and exactly fill the first total slots.
        for (int k = 0; k < getSymbols().length; k++) {
            currStripe = ValueConverter.checkedCast(bitReader.findSegment(getSymbols()[k]), TableDecoder.class);
            if (currStripe instanceof Leaf) {
                prevStripe = ValueConverter.checkedCast(currStripe, Leaf.class);
                for (int q = 0; q < prevStripe.count; q++) {
                    pixelArray[i] = prevStripe.pixelArray[q];
                    i++;
                }
            }
        }

        // k counts custom tables already taken with getDecoder, so each selector set to custom
        // takes the next one; for example, yMode 2, xBlockBits 2, colorTransform 1 and
        // useTransform 1 take decoders 0, 1, 2 and 3.
        if (getFlagBit() == 0) {
            int k;
            if (yMode == 0) {
                scanLeft = HuffmanTable.TABLE_B4;
                k = 0;
            } else if (yMode != 1) {
                scanLeft = getDecoder(0);
                k = 1;
            } else {
                scanLeft = HuffmanTable.TABLE_B5;
                k = 0;
            }
            if (xBlockBits == 0) {
                scanTop = HuffmanTable.TABLE_B2;
            } else if (xBlockBits != 1) {
                scanTop = getDecoder(k);
                k++;
            } else {
                scanTop = HuffmanTable.TABLE_B3;
            }
            if (colorTransform == 0) {
                scanRight = HuffmanTable.TABLE_B1;
            } else {
                scanRight = getDecoder(k);
                k++;
            }
            if (useTransform == 0) {
                scanBottom = HuffmanTable.TABLE_B1;
            } else {
                scanBottom = getDecoder(k);
            }
        }

        // Code-table mode resets the table source; arithmetic mode installs the context table,
        // sizes the small contexts to nBits for refinement indices, and aligns the bit reader.
        if (getFlagBit() == 0) {
            bitReader.getTableSource().reset();
        } else {
            boolean runBit = flagBit8;
            bitReader.setContextTableA(huffSel, null);
            bitReader.resetSmallContexts(nBits);
            bitReader.getBitReader().align();
        }

        if (this.useHeader) {
            boolean runBit = flagBit8;
            bitReader.setContextTableB(lowBitFlag, null);
        }

        // Widths of one height class are kept here only for collective bitmaps, which are cut
        // apart after the class ends.
        if (getFlagBit() == 0 && !this.useHeader) {
            dwData = new long[blockCount];
        }

        // These carry the last decoded values between reads; each reader takes a one-element array
        // as in/out state and returns false on an out-of-band value.
        int sraw = 0;
        int ssraw = 0;
        int sizeRaw = 0;
        long heightLimit = 0L;

        int q;
        // One height class per iteration.
        for (i = 0; i < blockCount; i = q) {
            long widthLimit;
            if (getFlagBit() == 0) {
                int[] sState = {sraw};
                bitReader.getTableSource().readTableValue(scanLeft, sState);
                sraw = sState[0];
            } else {
                int[] arithResult = {sraw};
                bitReader.getBitReader().readInto(arithResult, bitReader.contextsA);
                sraw = arithResult[0];
                // Rejects a negative delta that would bring the height to zero or below, for
                // example, height 3 with delta -3.
                if (sraw < 0 && -sraw >= (heightLimit & 0xFFFFFFFFL)) {
                    throw new BaseException(StringUtil.concatObjects("Error in data (wrong delta height parameter: dh = ", sraw, ")"));
                }
            }

            // Height accumulates across classes as an unsigned 32-bit value.
            heightLimit = (heightLimit & 0xFFFFFFFFL) + sraw;
            int instanceCount = 0;
            widthLimit = 0L;
            long totalWidth = 0L;

            // One bitmap per iteration; an out-of-band width delta ends the class, leaving q at
            // the first unused index.
            for (q = i; ; q++) {
                if (getFlagBit() == 0) {
                    int[] sState = {ssraw};
                    boolean endOfRow = !bitReader.getTableSource().readTableValue(scanTop, sState);
                    ssraw = sState[0];
                    if (endOfRow) {
                        break;
                    }
                } else {
                    int[] arithResult = {ssraw};
                    boolean endOfRow = !bitReader.getBitReader().readInto(arithResult, bitReader.contextsB);
                    ssraw = arithResult[0];
                    if (endOfRow) {
                        break;
                    }
                    if (ssraw < 0 && -ssraw >= (widthLimit & 0xFFFFFFFFL)) {
                        throw new BaseException(StringUtil.concatObjects("Error in data (wrong delta width parameter dw = ", ssraw, ")"));
                    }
                }
                // widthLimit restarts at 0 for each class and accumulates deltas; for example,
                // deltas 4 then 2 give widths 4 and 6.
                widthLimit = (ssraw & 0xFFFFFFFFL) + (widthLimit & 0xFFFFFFFFL);

                // One of three paths: store widths for one collective bitmap, decode via instances
                // or refinement when useHeader is set, or decode each bitmap directly.
                if (getFlagBit() == 0 && !useHeader) {
                    checkIndex(q, blockCount);
                    dwData[q] = widthLimit;
                    totalWidth = (totalWidth & 0xFFFFFFFFL) + (widthLimit & 0xFFFFFFFFL);
                } else if (useHeader) {
                    if (getFlagBit() == 0) {
                        // An instance count of 1 refines one earlier bitmap; any other count
                        // builds the bitmap from instances of earlier bitmaps.
                        int[] iState = {instanceCount};
                        boolean endOfRow = !bitReader.getTableSource().readTableValue(scanBottom, iState);
                        instanceCount = iState[0];
                        if (endOfRow) {
                            break;
                        }
                    } else {
                        int[] iArithResult = {instanceCount};
                        boolean endOfRow = !bitReader.getBitReader().readInto(iArithResult, bitReader.contextsD);
                        instanceCount = iArithResult[0];
                        if (endOfRow) {
                            break;
                        }
                    }

                    checkIndex(q, blockCount);

                    if (instanceCount == 1) {
                        if (getFlagBit() == 0) {
                            // Reads the reference index, two TABLE_B15 offsets and a size, then
                            // resets and aligns so the refinement decoder starts on a byte
                            // boundary.
                            long refineIndexLong = bitReader.getTableSource().readBits(nBits);
                            int[] refineStateA = {0};
                            bitReader.getTableSource().readTableValue(HuffmanTable.TABLE_B15, refineStateA);
                            int[] refineStateB = {0};
                            bitReader.getTableSource().readTableValue(HuffmanTable.TABLE_B15, refineStateB);
                            int[] refineResult = {sizeRaw};
                            bitReader.getTableSource().readTableValue(HuffmanTable.TABLE_B1, refineResult);
                            sizeRaw = refineResult[0];
                            bitReader.getTableSource().reset();
                            bitReader.getBitReader().align();
                            // The referenced bitmap must already be filled, that is, its index
                            // must be below total + q.
                            checkIndex(refineIndexLong, total + q);
                            this.pixelArray[total + q] = Branch.decodeRefinement(bitReader, (int) widthLimit, (int) heightLimit, lowBitFlag, this.pixelArray[(int) refineIndexLong], refineStateA[0], refineStateB[0], false, dataEven, dataOdd);
                        } else {
                            // In arithmetic mode, the index uses nBits-sized contexts and the two
                            // offsets come from contextsJ and contextsK.
                            long refineIndexLong = bitReader.getBitReader().decodeSymbol(nBits, bitReader.smallContexts);
                            checkIndex(refineIndexLong, total + q);
                            BlockBuffer refineBlock = this.pixelArray[(int) refineIndexLong];
                            int[] rdwResult = {0};
                            bitReader.getBitReader().readInto(rdwResult, bitReader.contextsJ);
                            int rdw = rdwResult[0];
                            int[] rdhResult = {0};
                            bitReader.getBitReader().readInto(rdhResult, bitReader.contextsK);
                            int rdh = rdhResult[0];
                            BlockBuffer refinedBitmap = Branch.decodeRefinement(bitReader, (int) widthLimit, (int) heightLimit, lowBitFlag, refineBlock, rdw, rdh, false, dataEven, dataOdd);
                            this.pixelArray[total + q] = refinedBitmap;
                        }
                    } else {
                        int symCount = (int) widthLimit;
                        int widthLimitInt = (int) heightLimit;
                        // Receives pixelArray with total + q, the number of slots filled so far.
                        BlockBuffer decodedBitmap = TextRegionDecoder.decodeTextRegion(bitReader, symCount, widthLimitInt, getFlagBit(), instanceCount, 0, false, true, false, 1, nBits, this.pixelArray, total + q, 0, 0, lowBitFlag, dataEven, dataOdd, new TextRegionDecoder.HuffmanTableSet());
                        this.pixelArray[total + q] = decodedBitmap;
                    }
                } else {
                    checkIndex(q, blockCount);
                    // Decodes one bitmap of the current width and height with the prefix codes
                    // read in setup.
                    BlockBuffer symbolTableBitmap = GenericRegionDecoder.decode(bitReader, false, (int) widthLimit, (int) heightLimit, huffSel, false, false, null, prefixCodes, prefixCodesAlt, 0);
                    pixelArray[total + q] = symbolTableBitmap;
                }
            }

            if (getFlagBit() == 0 && !useHeader) {
                int[] ss = {sizeRaw};
                bitReader.getTableSource().readTableValue(scanRight, ss);
                sizeRaw = ss[0];
                bitReader.getTableSource().reset();
                BlockBuffer symbolTableBitmap;
                // A size of 0 means raw rows, each padded to whole bytes; for example, width 13
                // and height 2 give (13+7)>>3 = 2 bytes per row, 4 bytes in all.
                if (sizeRaw == 0) {
                    symbolTableBitmap = new BlockBuffer((int) totalWidth, (int) heightLimit);
                    sizeRaw = ((int) ((totalWidth & 0xFFFFFFFFL) + 7L) >> 3) * (int) heightLimit;
                    byte[] bitmapData = symbolTableBitmap.getData();
                    byte[] rawData = bitReader.readBytes(sizeRaw);
                    for (int symIdx = 0; symIdx < sizeRaw; ++symIdx) {
                        bitmapData[symIdx] = (byte) rawData[symIdx];
                    }
                } else {
                    symbolTableBitmap = GenericRegionDecoder.decode(bitReader, true, (int) totalWidth, (int) heightLimit, 0, false, false, null, null, null, sizeRaw);
                }

                int offsetSum = 0;

                // Cut the collective bitmap into the bitmaps of this height class.
                for (; i < q; i++) {
                    pixelArray[total + i] = symbolTableBitmap.extractRegion(offsetSum, 0, (int) dwData[i], (int) heightLimit);
                    offsetSum += (int) dwData[i];
                }
            }
        }

        // Run lengths alternate, starting with a skip run; for example, with 5 bitmaps, runs 1, 2,
        // 2 skip index 0, export indices 1 and 2, and skip 3 and 4, which requires count 2.
        BlockBuffer[] exportSymbols = new BlockBuffer[count];
        int iRaw = 0;
        boolean iBitRun = false;
        int k = 0;

        // Export flags alternate between runs of skipped and exported bitmaps.
        for (i = 0; k < total + blockCount; ) {
            int[] iState;
            if (getFlagBit() == 0) {
                iState = new int[]{iRaw};
                bitReader.getTableSource().readTableValue(HuffmanTable.TABLE_B1, iState);
                iRaw = iState[0];
            } else {
                iState = new int[]{iRaw};
                bitReader.getBitReader().readInto(iState, bitReader.contextsC);
                iRaw = iState[0];
            }

            // A run may not pass the remaining bitmaps, and an export run may not pass the
            // remaining free slots in exportSymbols.
            if (iRaw < 0 || iRaw > total + blockCount - k || (iBitRun && iRaw > count - i)) {
                throw new BaseException(StringUtil.concatObjects("Error in data (wrong export run length: ", iRaw, ")"));
            }

            if (iBitRun) {
                for (q = 0; q < iRaw; ++i) {
                    exportSymbols[i] = pixelArray[k];
                    ++q;
                    ++k;
                }
            } else {
                k += iRaw;
            }

            iBitRun = !iBitRun;
        }

        this.pixelArray = exportSymbols;
    }

    /**
     * Rejects any index outside 0 to limit-1 with a data error instead of an array exception.
     */
    private static void checkIndex(long index, int limit) {
        if (index < 0 || index >= limit) {
            throw new BaseException(StringUtil.concatObjects("Error in data (symbol index out of range: ", index, ")"));
        }
    }

    final int getCount() {
        return count;
    }

    /**
     * Valid only after setup, when the array holds exactly the exported bitmaps in export order.
     */
    final BlockBuffer getBlock(int i) {
        return pixelArray[i];
    }
}
