/*
 * Decodes a refinement region. setup reads the segment's flag bit and adaptive pixel offsets, then
 * picks a reference bitmap: either the region of the one referred segment or the matching area of
 * the page. createRegion then passes that reference to decodeRefinement. decodeRefinement builds
 * the output row by row. For each pixel it forms a context from already decoded neighbours and
 * from reference pixels, and asks the arithmetic bit decoder in segmentReader for the pixel under
 * that context.
 */
package app.codec.table;

import app.bytes.util.BaseException;
import app.util.hash.ValueConverter;

final class Branch extends Trailer {
    private boolean typicalPrediction;
    /**
     * Bitmap the refinement is measured against; setup fills it and decodeRefinement reads it only
     * through cursors.
     */
    private BlockBuffer referenceBitmap;
    /**
     * Allocated only for template 0 and left null otherwise; index 0 offsets into the bitmap being
     * decoded and index 1 into the reference.
     */
    private byte[] atX;
    private byte[] atY;
    private int templateType, flags3;

    Branch(TableDecoder.TableHeader segment) {
        super(segment);
    }

    @Override
    protected final BlockBuffer createRegion() {
        // Relies on setup having run first, since templateType, referenceBitmap and the offsets
        // are filled there. The offsets dx and dy are passed as zero, so reference pixels line up
        // one for one with output pixels.
        bitReader.setContextTableB(templateType, null);
        bitReader.getBitReader().align();
        return decodeRefinement(bitReader, getWidth(), getHeight(), templateType, referenceBitmap, 0, 0,
                typicalPrediction, atX, atY);
    }

    @Override
    protected final void setup() {
        super.setup();

        flags3 = bitReader.readBits(1);
        // Only the low bit selects the template: 0 for the 13-pixel context with adaptive pixels,
        // 1 for the 10-pixel one.
        templateType = (flags3 & 1);
        typicalPrediction = (flags3 >> 1 & 1) != 0;

        if (templateType == 0) {
            byte[] bytes = bitReader.readBytes(4);
            atX = new byte[2];
            atY = new byte[2];
            // The four bytes are interleaved as x, y pairs: bytes {a, b, c, d} give atX = {a, c}
            // and atY = {b, d}.
            for (int i = 0, pos = 0; i < 2; i++) {
                atX[i] = bytes[pos++];
                atY[i] = bytes[pos++];
            }
        }

        // At most one referred segment is accepted. With one, it must be a Trailer whose region
        // becomes the reference; with none, the reference is cut from the page at this segment's
        // position and size.
        if (getSymbols().length > 1)
            throw new DecodeException("More then one referred segment in refinement region");
        if (getSymbols().length == 1) {
            var referredSegment = bitReader.findSegment(getSymbols()[0]);
            if (referredSegment instanceof Trailer) {
                referenceBitmap = ValueConverter.checkedCast(referredSegment, Trailer.class).getRegion();
            } else {
                throw new BaseException("Segment does not refere to region segment");
            }
        } else if ((getSymbols() == null || getSymbols().length == 0)) {
            var bm = bitReader.getPageHeader().extractRegion(getX(), getY(), getWidth(), getHeight());
            referenceBitmap = bm;
        }
    }

    static BlockBuffer decodeRefinement(HebrewCalendar segmentReader, int width, int height, int templateType, BlockBuffer referenceBitmap,
                                        int dx, int dy, boolean typicalPrediction,
                                        byte[] atX, byte[] atY) {
        var bitmap = new BlockBuffer(width, height);
        long codingTemplate;
        if (templateType != 0) {
            // The typical-prediction decode uses the context in which only the reference pixel
            // at the decoded position is set: 0x08 in the template 1 layout, 0x40 in the template 0 one.
            codingTemplate = 0x08;
        } else {
            codingTemplate = 0x40;
        }
        // Cursors over the reference rows above, at and below the current row, used only under
        // typical prediction. Their three-bit windows together cover the 3x3 reference
        // neighbourhood of the pixel being decoded.
        BlockBuffer.BitCursor ptr0 = null, ptr1 = null, ptr2 = null;
        int TPContext0 = 0, TPContext1 = 0, TPContext2 = 0;
        // ltp carries across rows: each SLTP bit flips it rather than setting it, so a row stays
        // predicted until another set bit arrives.
        boolean ltp = false;
        for (int LINE0 = 0; LINE0 < height; LINE0++) {
            if (typicalPrediction) {
                // SLTP, once per row, toggles whether this row is typically predicted
                ltp ^= segmentReader.getBitReader().decodeBit(codingTemplate, segmentReader.pixelContextsB) != 0;
            }
            if (templateType != 0) {
                // template 1: 10-pixel context without adaptive pixels
                int prevLine = LINE0 - 1;
                // Each window is primed before the column loop so that, after the shift at the top
                // of column col, it ends at x = col+1, offset by dx on reference rows. For
                // example, refCurrent reads x = -1-dx and -dx here, then column 0 adds 1-dx.
                BlockBuffer.BitCursor above = bitmap.getCursor(0, prevLine);
                int aboveBits = bitmap.nextBit(above);
                // Starts one pixel before the row, so each column reads the output pixel just to
                // its left.
                BlockBuffer.BitCursor left = bitmap.getCursor(-1, LINE0);
                int refX = -dx;
                int refPrevLine = prevLine - dy;
                BlockBuffer.BitCursor refAbove = referenceBitmap.getCursor(refX, refPrevLine);
                int refLeftX = -1 - dx;
                int refLine = LINE0 - dy;
                BlockBuffer.BitCursor refCurrent = referenceBitmap.getCursor(refLeftX, refLine);
                int refCurrentBits = referenceBitmap.nextBit(refCurrent) << 1 | referenceBitmap.nextBit(refCurrent);
                int refNextLine = LINE0 + 1 - dy;
                BlockBuffer.BitCursor refBelow = referenceBitmap.getCursor(refX, refNextLine);
                int refBelowBits = referenceBitmap.nextBit(refBelow);
                if (typicalPrediction) {
                    ptr0 = referenceBitmap.getCursor(refLeftX, refPrevLine);
                    TPContext0 = referenceBitmap.nextBit(ptr0) << 1 | referenceBitmap.nextBit(ptr0);
                    ptr1 = referenceBitmap.getCursor(refLeftX, refLine);
                    TPContext1 = referenceBitmap.nextBit(ptr1) << 1 | referenceBitmap.nextBit(ptr1);
                    ptr2 = referenceBitmap.getCursor(refLeftX, refNextLine);
                    TPContext2 = referenceBitmap.nextBit(ptr2) << 1 | referenceBitmap.nextBit(ptr2);
                }
                for (int col = 0; col < width; col++) {
                    aboveBits = (aboveBits << 1 | bitmap.nextBit(above)) & 7;
                    refCurrentBits = (refCurrentBits << 1 | referenceBitmap.nextBit(refCurrent)) & 7;
                    refBelowBits = (refBelowBits << 1 | referenceBitmap.nextBit(refBelow)) & 3;
                    // Layout, high to low: three pixels above in bits 9-7, the left pixel in bit
                    // 6, the reference pixel above in bit 5, three reference pixels on the row in
                    // bits 4-2, and two below in bits 1-0.
                    long context = aboveBits << 7 | bitmap.nextBit(left) << 6 | referenceBitmap.nextBit(refAbove) << 5
                            | refCurrentBits << 2 | refBelowBits;
                    if (typicalPrediction) {
                        // Every window is shifted before the prediction tests. A column skipped by
                        // continue therefore still leaves them aligned with the next column.
                        TPContext0 = (TPContext0 << 1 | referenceBitmap.nextBit(ptr0)) & 7;
                        TPContext1 = (TPContext1 << 1 | referenceBitmap.nextBit(ptr1)) & 7;
                        TPContext2 = (TPContext2 << 1 | referenceBitmap.nextBit(ptr2)) & 7;
                        // uniform 3x3 reference neighbourhood: copy the pixel without decoding
                        if (ltp && TPContext0 == 0 && TPContext1 == 0 && TPContext2 == 0) {
                            bitmap.clearPixel(col, LINE0);
                            continue;
                        }
                        if (ltp && TPContext0 == 7 && TPContext1 == 7 && TPContext2 == 7) {
                            bitmap.setPixel(col, LINE0);
                            continue;
                        }
                    }
                    // A pixel reaches the decoder only when prediction is off, the row is not
                    // predicted, or its reference neighbourhood is mixed.
                    if (segmentReader.getBitReader().decodeBit(context, segmentReader.pixelContextsB) != 0) {
                        bitmap.setPixel(col, LINE0);
                    }
                }
            } else {
                // template 0: 13-pixel context with two adaptive pixels
                int prevLine = LINE0 - 1;
                BlockBuffer.BitCursor above = bitmap.getCursor(0, prevLine);
                int aboveBits = bitmap.nextBit(above);
                BlockBuffer.BitCursor left = bitmap.getCursor(-1, LINE0);
                int refPrevLine = prevLine - dy;
                BlockBuffer.BitCursor refAbove = referenceBitmap.getCursor(-dx, refPrevLine);
                int refAboveBits = referenceBitmap.nextBit(refAbove);
                int refLeftX = -1 - dx;
                int refLine = LINE0 - dy;
                BlockBuffer.BitCursor refCurrent = referenceBitmap.getCursor(refLeftX, refLine);
                int refCurrentBits = referenceBitmap.nextBit(refCurrent) << 1 | referenceBitmap.nextBit(refCurrent);
                BlockBuffer.BitCursor refBelow = referenceBitmap.getCursor(refLeftX, LINE0 + 1 - dy);
                int refBelowBits = referenceBitmap.nextBit(refBelow) << 1 | referenceBitmap.nextBit(refBelow);
                // atX[0], atY[0] offset into the output and atX[1], atY[1] into the reference,
                // both relative to the row. Each cursor then advances one pixel per column.
                BlockBuffer.BitCursor atCursor = bitmap.getCursor(atX[0], LINE0 + atY[0]);
                BlockBuffer.BitCursor refAtCursor = referenceBitmap.getCursor(atX[1] - dx, atY[1] + LINE0 - dy);
                if (typicalPrediction) {
                    ptr0 = referenceBitmap.getCursor(refLeftX, refPrevLine);
                    TPContext0 = referenceBitmap.nextBit(ptr0) << 1 | referenceBitmap.nextBit(ptr0);
                    ptr1 = referenceBitmap.getCursor(refLeftX, refLine);
                    TPContext1 = referenceBitmap.nextBit(ptr1) << 1 | referenceBitmap.nextBit(ptr1);
                    ptr2 = referenceBitmap.getCursor(refLeftX, LINE0 + 1 - dy);
                    TPContext2 = referenceBitmap.nextBit(ptr2) << 1 | referenceBitmap.nextBit(ptr2);
                }
                for (int col = 0; col < width; col++) {
                    aboveBits = (aboveBits << 1 | bitmap.nextBit(above)) & 3;
                    refAboveBits = (refAboveBits << 1 | referenceBitmap.nextBit(refAbove)) & 3;
                    refCurrentBits = (refCurrentBits << 1 | referenceBitmap.nextBit(refCurrent)) & 7;
                    refBelowBits = (refBelowBits << 1 | referenceBitmap.nextBit(refBelow)) & 7;
                    // Layout, high to low: two pixels above in bits 12-11, the left pixel in bit
                    // 10, two reference pixels above in bits 9-8, three on the reference row in
                    // 7-5, three below in 4-2, then the output and reference adaptive pixels in
                    // bits 1 and 0.
                    long context = aboveBits << 11 | bitmap.nextBit(left) << 10 | refAboveBits << 8 | refCurrentBits << 5
                            | refBelowBits << 2 | bitmap.nextBit(atCursor) << 1
                            | referenceBitmap.nextBit(refAtCursor);
                    if (typicalPrediction) {
                        TPContext0 = (TPContext0 << 1 | referenceBitmap.nextBit(ptr0)) & 7;
                        TPContext1 = (TPContext1 << 1 | referenceBitmap.nextBit(ptr1)) & 7;
                        TPContext2 = (TPContext2 << 1 | referenceBitmap.nextBit(ptr2)) & 7;
                        // uniform 3x3 reference neighbourhood: copy the pixel without decoding
                        if (ltp && TPContext0 == 0 && TPContext1 == 0 && TPContext2 == 0) {
                            bitmap.clearPixel(col, LINE0);
                            continue;
                        }
                        if (ltp && TPContext0 == 7 && TPContext1 == 7 && TPContext2 == 7) {
                            bitmap.setPixel(col, LINE0);
                            continue;
                        }
                    }
                    if (segmentReader.getBitReader().decodeBit(context, segmentReader.pixelContextsB) != 0) {
                        bitmap.setPixel(col, LINE0);
                    }
                }
            }
        }
        return bitmap;
    }
}
