package app.codec.table;

/**
 * Pattern dictionary segment (type 16, ITU T.88 6.7 and 7.4.4): GRAYMAX + 1 patterns of equal
 * size, decoded as one collective bitmap.
 */
final class HalftoneSegment extends TableDecoder {

    private int patternWidth;
    private int patternHeight;
    private int grayMax;
    private BlockBuffer[] patterns;

    HalftoneSegment(TableHeader header) {
        super(header);
    }

    @Override
    protected final void setup() {
        super.setup();
        int flags = bitReader.readBits(1);
        boolean mmr = (flags & 1) != 0;
        int template = (flags >> 1) & 3;
        patternWidth = bitReader.readBits(1);
        patternHeight = bitReader.readBits(1);
        grayMax = bitReader.readBits(4);
        bitReader.ensureAvailable();
        int count = grayMax + 1;
        if (!mmr) {
            bitReader.setContextTableA(template, null);
            bitReader.getBitReader().align();
        }
        byte[] atX = {(byte) -patternWidth, -3, 2, -2};
        byte[] atY = {0, -1, -2, -2};
        // 7 bytes of dictionary header precede the coded data
        BlockBuffer collective = GenericRegionDecoder.decode(bitReader, mmr, count * patternWidth, patternHeight,
                template, false, false, null, atX, atY, getTrailer() - 7);
        patterns = new BlockBuffer[count];
        for (int i = 0; i < count; i++) {
            patterns[i] = collective.extractRegion(i * patternWidth, 0, patternWidth, patternHeight);
        }
    }

    final int getPatternWidth() {
        return patternWidth;
    }

    final int getPatternHeight() {
        return patternHeight;
    }

    final int getGrayMax() {
        return grayMax;
    }

    final BlockBuffer getPattern(int index) {
        return patterns[index];
    }
}
