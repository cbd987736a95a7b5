package app.codec.table;

/**
 * Page information segment (type 48, ITU T.88 7.4.8): creates the page bitmap that immediate
 * region segments are combined into.
 */
final class PageInfoSegment extends TableDecoder {

    private BlockBuffer bitmap;
    private int defaultCombOp;
    private boolean combOpOverride;
    private boolean heightUnknown;
    private boolean defaultBlack;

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
        bitReader.readBits(2); // striping information
        // height 0xFFFFFFFF: unknown until the end of the page, the bitmap grows with the regions
        heightUnknown = (height == -1);
        if (heightUnknown) {
            height = 0;
        }
        bitReader.ensureAvailable();
        defaultCombOp = (flags >> 3) & 3;
        combOpOverride = ((flags >> 6) & 1) != 0;
        defaultBlack = ((flags >> 2) & 1) != 0;
        bitmap = new BlockBuffer(width, height);
        if (defaultBlack) {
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
            int bottom = region.getY() + region.getRegion().getHeight();
            if (heightUnknown && bottom > bitmap.getHeight()) {
                BlockBuffer grown = new BlockBuffer(bitmap.getWidth(), bottom);
                if (defaultBlack) {
                    grown.fillBlack();
                }
                grown.combine(bitmap, 0, 0, 4);
                bitmap = grown;
            }
            int op = combOpOverride ? region.getExternalCombOp() : defaultCombOp;
            bitmap.combine(region.getRegion(), region.getX(), region.getY(), op);
        }
    }
}
