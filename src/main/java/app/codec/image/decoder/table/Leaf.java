package app.codec.image.decoder.table;

import app.bytes.util.BaseException;
import app.codec.image.decoder.common.lang.StringUtil;
import app.util.hash.ValueConverter;

/**
 * Parses a segment that decodes a set of bitmaps grouped by height, using either code tables
 * or arithmetic coding, and keeps the exported ones.
 */
class Leaf extends Terminal {
    private int count;
    private BlockBuffer[] pixelArray;
    private int huffSel;
    private boolean useHeader;
    private boolean flagBit8;
    private int lowBitFlag;
    private int xBlockBits;
    private int yMode;
    private int colorTransform;
    private int useTransform;
    private int blockCount;


    private DocType scanLeft = null;
    private DocType scanTop = null;
    private DocType scanRight = null;
    private DocType scanBottom = null;

    private byte[] prefixCodes = new byte[] {0,0,0,0};
    private byte[] prefixCodesAlt = new byte[]{0, 0, 0, 0};

    private byte[] dataEven = null;
    private byte[] dataOdd = null;

    Leaf(Terminal.BlankNode document) {
        super(document);
    }


    @Override
    protected final void setup() {
        super.setup();

        if (prefixCodes == null) {
            prefixCodes = new byte[]{0, 0, 0, 0};
        }
        if (prefixCodesAlt == null) {
            prefixCodesAlt = new byte[]{0, 0, 0, 0};
        }
        bitReader.beginRead();
        short flags = (short) bitReader.readInt(2);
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
            int nCodes = (huffSel != 0) ? 2 : 8;
            byte[] combinedCodes = new byte[nCodes];
            bitReader.fillBytes(combinedCodes, nCodes);
            for (int k = 0; k < nCodes / 2; k++) {
                prefixCodes[k] = (byte) combinedCodes[k << 1];
                prefixCodesAlt[k] = (byte) combinedCodes[(k << 1) + 1];
            }
        }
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

        count = bitReader.readInt(4);
        blockCount = bitReader.readInt(4);

        int total = 0;
        Terminal currStripe;
        for (int k = 0; k < getReferredSegments().length; k++) {
            currStripe = ValueConverter.checkedCast(bitReader.findSegment(getReferredSegments()[k]), Terminal.class);
            if (currStripe instanceof Leaf) {
                total += ValueConverter.checkedCast(currStripe, Leaf.class).count;
            }
        }

        if (count < 0 || blockCount < 0 || (long) total + blockCount > Integer.MAX_VALUE
                || count > total + blockCount) {
            throw new BaseException(StringUtil.concatObjects("Error in data (wrong symbol counts: exported = ", count, ", new = ", blockCount, ")"));
        }


        // Number of bits needed to address any bitmap.
        int hm = 1;
        int nBits = 0;
        while (hm < total + blockCount) {
            hm <<= 1;
            nBits++;
        }

        pixelArray = new BlockBuffer[total + blockCount];


        // Bitmaps exported by the referred segments come first.
        long[] dwData = null;
        Leaf prevStripe = null;
        int i = 0;
        for (int k = 0; k < getReferredSegments().length; k++) {
            currStripe = ValueConverter.checkedCast(bitReader.findSegment(getReferredSegments()[k]), Terminal.class);
            if (currStripe instanceof Leaf) {
                prevStripe = ValueConverter.checkedCast(currStripe, Leaf.class);
                for (int q = 0; q < prevStripe.count; q++) {
                    pixelArray[i] = prevStripe.pixelArray[q];
                    i++;
                }
            }
        }

        if (getFlagBit() == 0) {
            int k;
            if (yMode == 0) {
                scanLeft = DocType.HEIGHT_DEFAULT;
                k = 0;
            } else if (yMode != 1) {
                scanLeft = getDecoder(0);
                k = 1;
            } else {
                scanLeft = DocType.HEIGHT_ALTERNATE;
                k = 0;
            }
            if (xBlockBits == 0) {
                scanTop = DocType.WIDTH_DEFAULT;
            } else if (xBlockBits != 1) {
                scanTop = getDecoder(k);
                k++;
            } else {
                scanTop = DocType.WIDTH_ALTERNATE;
            }
            if (colorTransform == 0) {
                scanRight = DocType.STANDARD;
            } else {
                scanRight = getDecoder(k);
                k++;
            }
            if (useTransform == 0) {
                scanBottom = DocType.STANDARD;
            } else {
                scanBottom = getDecoder(k);
            }
        }

        if (getFlagBit() == 0) {
            bitReader.huffmanDecoder().skipToByteBoundary();
        } else {
            boolean runBit = flagBit8;
            bitReader.resetGenericContexts(huffSel, null);
            bitReader.resetSymbolIdContext(nBits);
            bitReader.arithmeticDecoder().initialize();
        }

        if (this.useHeader) {
            boolean runBit = flagBit8;
            bitReader.resetRefinementContexts(lowBitFlag, null);
        }

        if (getFlagBit() == 0 && !this.useHeader) {
            dwData = new long[blockCount];
        }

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
                bitReader.huffmanDecoder().decode(scanLeft, sState);
                sraw = sState[0];
            } else {
                int[] arithResult = {sraw};
                bitReader.arithmeticDecoder().decodeInt(arithResult, bitReader.heightContext);
                sraw = arithResult[0];
                if (sraw < 0 && -sraw >= (heightLimit & 0xFFFFFFFFL)) {
                    throw new BaseException(StringUtil.concatObjects("Error in data (wrong delta height parameter: dh = ", sraw, ")"));
                }
            }

            heightLimit = (heightLimit & 0xFFFFFFFFL) + sraw;
            int instanceCount = 0;
            widthLimit = 0L;
            long totalWidth = 0L;

            for (q = i; ; q++) {
                if (getFlagBit() == 0) {
                    int[] sState = {ssraw};
                    boolean endOfRow = !bitReader.huffmanDecoder().decode(scanTop, sState);
                    ssraw = sState[0];
                    if (endOfRow) {
                        break;
                    }
                } else {
                    int[] arithResult = {ssraw};
                    boolean endOfRow = !bitReader.arithmeticDecoder().decodeInt(arithResult, bitReader.widthContext);
                    ssraw = arithResult[0];
                    if (endOfRow) {
                        break;
                    }
                    if (ssraw < 0 && -ssraw >= (widthLimit & 0xFFFFFFFFL)) {
                        throw new BaseException(StringUtil.concatObjects("Error in data (wrong delta width parameter dw = ", ssraw, ")"));
                    }
                }
                widthLimit = (ssraw & 0xFFFFFFFFL) + (widthLimit & 0xFFFFFFFFL);

                if (getFlagBit() == 0 && !useHeader) {
                    checkIndex(q, blockCount);
                    dwData[q] = widthLimit;
                    totalWidth = (totalWidth & 0xFFFFFFFFL) + (widthLimit & 0xFFFFFFFFL);
                } else if (useHeader) {
                    if (getFlagBit() == 0) {
                        int[] iState = {instanceCount};
                        boolean endOfRow = bitReader.huffmanDecoder().decode(scanBottom, iState);
                        instanceCount = iState[0];
                        if (endOfRow) {
                            break;
                        }
                    } else {
                        int[] iArithResult = {instanceCount};
                        boolean endOfRow = !bitReader.arithmeticDecoder().decodeInt(iArithResult, bitReader.aggregateContext);
                        instanceCount = iArithResult[0];
                        if (endOfRow) {
                            break;
                        }
                    }

                    checkIndex(q, blockCount);

                    if (instanceCount == 1) {
                        if (getFlagBit() == 0) {
                            bitReader.huffmanDecoder().readBits(nBits);
                            int[] refineStateA = {0};
                            bitReader.huffmanDecoder().decode(DocType.REFINEMENT_OFFSET, refineStateA);
                            int[] refineStateB = {0};
                            bitReader.huffmanDecoder().decode(DocType.REFINEMENT_OFFSET, refineStateB);
                            int[] refineResult = {sizeRaw};
                            bitReader.huffmanDecoder().decode(DocType.STANDARD, refineResult);
                            sizeRaw = refineResult[0];
                            bitReader.huffmanDecoder().skipToByteBoundary();
                            bitReader.arithmeticDecoder().initialize();
                        } else {
                            long refineIndexLong = bitReader.arithmeticDecoder().decodeSymbolId(nBits, bitReader.symbolIdContext);
                            checkIndex(refineIndexLong, total + q);
                            BlockBuffer refineBlock = this.pixelArray[(int) refineIndexLong];
                            int[] rdwResult = {0};
                            bitReader.arithmeticDecoder().decodeInt(rdwResult, bitReader.refineDxContext);
                            int rdw = rdwResult[0];
                            int[] rdhResult = {0};
                            bitReader.arithmeticDecoder().decodeInt(rdhResult, bitReader.refineDyContext);
                            int rdh = rdhResult[0];
                            BlockBuffer refinedBitmap = Branch.decodeRefinement(bitReader, (int) widthLimit, (int) heightLimit, lowBitFlag, refineBlock, rdw, rdh, false, dataEven, dataOdd);
                            this.pixelArray[total + q] = refinedBitmap;
                        }
                    } else {
                        int symCount = (int) widthLimit;
                        int widthLimitInt = (int) heightLimit;
                        BlockBuffer decodedBitmap = TextRegionDecoder.decode(bitReader, symCount, widthLimitInt, getFlagBit(), instanceCount, 0, false, true, false, 1, nBits, this.pixelArray, total + q, 0, 0, lowBitFlag, dataEven, dataOdd, new TextRegionDecoder.TextField());
                        this.pixelArray[total + q] = decodedBitmap;
                    }
                } else {
                    checkIndex(q, blockCount);
                    BlockBuffer symbolTableBitmap = GenericRegionDecoder.decode(bitReader, false, (int) widthLimit, (int) heightLimit, huffSel, false, false, null, prefixCodes, prefixCodesAlt, 0);
                    pixelArray[total + q] = symbolTableBitmap;
                }
            }

            if (getFlagBit() == 0 && !useHeader) {
                int[] ss = {sizeRaw};
                bitReader.huffmanDecoder().decode(scanRight, ss);
                sizeRaw = ss[0];
                bitReader.huffmanDecoder().skipToByteBoundary();
                BlockBuffer symbolTableBitmap;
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

        BlockBuffer[] exportSymbols = new BlockBuffer[count];
        int iRaw = 0;
        boolean iBitRun = false;
        int k = 0;

        // Export flags alternate between runs of skipped and exported bitmaps.
        for (i = 0; k < total + blockCount; ) {
            int[] iState;
            if (getFlagBit() == 0) {
                iState = new int[]{iRaw};
                bitReader.huffmanDecoder().decode(DocType.STANDARD, iState);
                iRaw = iState[0];
            } else {
                iState = new int[]{iRaw};
                bitReader.arithmeticDecoder().decodeInt(iState, bitReader.exportContext);
                iRaw = iState[0];
            }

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

    private static void checkIndex(long index, int limit) {
        if (index < 0 || index >= limit) {
            throw new BaseException(StringUtil.concatObjects("Error in data (symbol index out of range: ", index, ")"));
        }
    }

    final int getCount() {
        return count;
    }

    final BlockBuffer getBlock(int i) {
        return pixelArray[i];
    }
}
