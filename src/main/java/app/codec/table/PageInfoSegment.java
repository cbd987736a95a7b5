package app.codec.table;

/**
 * Page information segment (type 48, ITU T.88 7.4.8): creates the page bitmap that immediate
 * region segments are combined into.
 */
final class PageInfoSegment extends TableDecoder {

    private BlockBuffer bitmap;
    private int defaultCombOp;
    private boolean combOpOverride;

    PageInfoSegment(TableHeader header) {
        super(header);
    }

    @Override
    protected final void setup() {
        super.setup();
        int width = bitReader.readBits(4);
        int height = bitReader.readBits(4);
        bitReader.readBits(4); // X resolution
        bitReader.readBits(4); // Y resolution
        int flags = bitReader.readBits(1);
        int striping = bitReader.readBits(2);
        if (height == -1) {
            // height unknown until the end of the page: the maximum stripe size bounds it
            height = striping & 0x7FFF;
        }
        bitReader.ensureAvailable();
        defaultCombOp = (flags >> 3) & 3;
        combOpOverride = ((flags >> 6) & 1) != 0;
        bitmap = new BlockBuffer(width, height);
        if (((flags >> 2) & 1) != 0) {
            bitmap.fillBlack();
        } else {
            bitmap.clear();
        }
    }

    final BlockBuffer getBitmap() {
        return bitmap;
    }

    /**
     * Combines the region of an immediate region segment into the page; other segments leave it
     * unchanged.
     */
    final void addSegment(TableDecoder segment) {
        if (segment instanceof Trailer) {
            Trailer region = (Trailer) segment;
            int op = combOpOverride ? region.getExternalCombOp() : defaultCombOp;
            bitmap.combine(region.getRegion(), region.getX(), region.getY(), op);
        }
    }
}
