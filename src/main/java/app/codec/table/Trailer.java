/*
 * Base for region decoders: setup reads a region's width, height, x, y and a flag byte whose low
 * three bits give the external combination operator, and init then asks the subclass for the
 * region bitmap and keeps it, so the subclass's setup must have run before init is called.
 */
package app.codec.table;

abstract class Trailer extends TableDecoder {
    private int width;
    private int height;
    private int x;
    private int y;
    private int externalCombOp;
    private byte regionFlags;
    private BlockBuffer region;

    Trailer(TableHeader header) { super(header); }

    final int getX() { return x; }

    final BlockBuffer getRegion() { return region; }

    @Override
    protected void setup() {
        super.setup();
        this.width = bitReader.readBits(0x04);
        this.height = bitReader.readBits(0x04);
        this.x = bitReader.readBits(0x04);
        this.y = bitReader.readBits(0x04);
        this.regionFlags  = (byte) bitReader.readBits(1 );
        // Keeps only the low three bits of the flag byte; the rest are ignored here.
        this.externalCombOp = regionFlags & 0xFF & 0x07;
        bitReader.ensureAvailable();
    }

    final int getExternalCombOp() { return externalCombOp; }

    final int getY() { return y; }

    final int getHeight() { return height; }

    @Override
    protected final void init() {
        super.init();
        this.region = createRegion();
    }

    protected abstract BlockBuffer createRegion();

    final int getWidth() { return width; }
}
