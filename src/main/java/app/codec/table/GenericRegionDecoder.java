package app.codec.table;

/**
 * Generic region segment (types 36, 38, 39) and the generic region decoding procedure
 * (ITU T.88 6.2).
 */
final class GenericRegionDecoder extends Trailer {

    private static final int[] TPGDON_CONTEXTS = {0x9B25, 0x0795, 0x00E5, 0x0195};

    private boolean mmr;
    private int template;
    private boolean typicalPrediction;
    private byte[] atX;
    private byte[] atY;

    GenericRegionDecoder(TableHeader header) {
        super(header);
    }

    @Override
    protected final void setup() {
        super.setup();
        int flags = bitReader.readBits(1);
        mmr = (flags & 1) != 0;
        template = (flags >> 1) & 3;
        typicalPrediction = ((flags >> 3) & 1) != 0;
        if (!mmr) {
            int count = (template == 0) ? 4 : 1;
            byte[] bytes = bitReader.readBytes(count * 2);
            atX = new byte[count];
            atY = new byte[count];
            for (int i = 0; i < count; i++) {
                atX[i] = bytes[i << 1];
                atY[i] = bytes[(i << 1) + 1];
            }
        }
    }

    @Override
    protected final BlockBuffer createRegion() {
        if (!mmr) {
            bitReader.setContextTableA(template, null);
            bitReader.getBitReader().align();
        }
        // 17 bytes of region information and the flags byte precede the coded data
        return decode(bitReader, mmr, getWidth(), getHeight(), template, typicalPrediction, false, null, atX, atY,
                getTrailer() - 18);
    }

    /**
     * Decodes a generic region. With MMR the data is read by the MMR decoder, limited to streamLimit
     * bytes when that is positive; otherwise the arithmetic decoder must have been started and its
     * contexts set for the template. Pixels set in skip (when useSkip) are left 0.
     */
    static BlockBuffer decode(HebrewCalendar reader, boolean mmr, int width, int height, int template,
                              boolean typicalPrediction, boolean useSkip, BlockBuffer skip,
                              byte[] atX, byte[] atY, int streamLimit) {
        if (mmr) {
            return MmrDecoder.decode(reader, width, height, streamLimit);
        }
        BlockBuffer bitmap = new BlockBuffer(width, height);
        BitReader decoder = reader.getBitReader();
        boolean ltp = false;
        for (int y = 0; y < height; y++) {
            if (typicalPrediction) {
                ltp ^= decoder.decodeBit(TPGDON_CONTEXTS[template], reader.pixelContextsA) != 0;
                if (ltp) {
                    if (y > 0) {
                        bitmap.copyRow(y, y - 1);
                    }
                    continue;
                }
            }
            for (int x = 0; x < width; x++) {
                if (useSkip && skip.getPixel(x, y) != 0) {
                    continue;
                }
                int context = context(bitmap, x, y, template, atX, atY);
                if (decoder.decodeBit(context, reader.pixelContextsA) != 0) {
                    bitmap.setPixel(x, y);
                }
            }
        }
        return bitmap;
    }

    private static int context(BlockBuffer b, int x, int y, int template, byte[] atX, byte[] atY) {
        int c;
        switch (template) {
            case 0:
                c = b.getPixel(x + atX[3], y + atY[3]);
                c = c << 1 | b.getPixel(x - 1, y - 2);
                c = c << 1 | b.getPixel(x, y - 2);
                c = c << 1 | b.getPixel(x + 1, y - 2);
                c = c << 1 | b.getPixel(x + atX[2], y + atY[2]);
                c = c << 1 | b.getPixel(x + atX[1], y + atY[1]);
                c = c << 1 | b.getPixel(x - 2, y - 1);
                c = c << 1 | b.getPixel(x - 1, y - 1);
                c = c << 1 | b.getPixel(x, y - 1);
                c = c << 1 | b.getPixel(x + 1, y - 1);
                c = c << 1 | b.getPixel(x + 2, y - 1);
                c = c << 1 | b.getPixel(x + atX[0], y + atY[0]);
                c = c << 1 | b.getPixel(x - 4, y);
                c = c << 1 | b.getPixel(x - 3, y);
                c = c << 1 | b.getPixel(x - 2, y);
                return c << 1 | b.getPixel(x - 1, y);
            case 1:
                c = b.getPixel(x - 1, y - 2);
                c = c << 1 | b.getPixel(x, y - 2);
                c = c << 1 | b.getPixel(x + 1, y - 2);
                c = c << 1 | b.getPixel(x + 2, y - 2);
                c = c << 1 | b.getPixel(x - 2, y - 1);
                c = c << 1 | b.getPixel(x - 1, y - 1);
                c = c << 1 | b.getPixel(x, y - 1);
                c = c << 1 | b.getPixel(x + 1, y - 1);
                c = c << 1 | b.getPixel(x + 2, y - 1);
                c = c << 1 | b.getPixel(x + atX[0], y + atY[0]);
                c = c << 1 | b.getPixel(x - 3, y);
                c = c << 1 | b.getPixel(x - 2, y);
                return c << 1 | b.getPixel(x - 1, y);
            case 2:
                c = b.getPixel(x - 1, y - 2);
                c = c << 1 | b.getPixel(x, y - 2);
                c = c << 1 | b.getPixel(x + 1, y - 2);
                c = c << 1 | b.getPixel(x - 2, y - 1);
                c = c << 1 | b.getPixel(x - 1, y - 1);
                c = c << 1 | b.getPixel(x, y - 1);
                c = c << 1 | b.getPixel(x + 1, y - 1);
                c = c << 1 | b.getPixel(x + atX[0], y + atY[0]);
                c = c << 1 | b.getPixel(x - 2, y);
                return c << 1 | b.getPixel(x - 1, y);
            default:
                c = b.getPixel(x - 3, y - 1);
                c = c << 1 | b.getPixel(x - 2, y - 1);
                c = c << 1 | b.getPixel(x - 1, y - 1);
                c = c << 1 | b.getPixel(x, y - 1);
                c = c << 1 | b.getPixel(x + 1, y - 1);
                c = c << 1 | b.getPixel(x + atX[0], y + atY[0]);
                c = c << 1 | b.getPixel(x - 4, y);
                c = c << 1 | b.getPixel(x - 3, y);
                c = c << 1 | b.getPixel(x - 2, y);
                return c << 1 | b.getPixel(x - 1, y);
        }
    }
}
