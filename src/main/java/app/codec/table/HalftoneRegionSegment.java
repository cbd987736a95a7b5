/*
 * Decodes a halftone region from a grid of gray values that each select a pattern from the one
 * referred pattern dictionary. setup() must run first, because it reads the flags and grid
 * geometry that createRegion uses. createRegion decodes the gray values as bit planes with
 * GenericRegionDecoder and then places each cell's pattern onto the region with the chosen combine
 * operation.
 */
package app.codec.table;

import app.bytes.util.BaseException;
import app.util.hash.ValueConverter;

final class HalftoneRegionSegment extends Trailer {

  private int spare2 = 0;
  private int spare1 = 0;
  private int gridVectorX;
  private int template;
  private int gridVectorY;
  private int combineOp;
  private int gridHeight;
  private int gridWidth;
  private boolean enableSkip;
  private boolean defaultPixel;
  private boolean mmr;
  private int flags2;

  HalftoneRegionSegment(TableDecoder.TableHeader h) {
    super(h);
  }

  @Override
  protected final void setup() {
    super.setup();
    var flags = bitReader.readBits(1);
    flags2 = flags;
    // Flag bits: bit 0 selects MMR, bits 1 and 2 the template, bit 3 cell skipping, bits 4 to 6
    // the combine operation and bit 7 the initial pixel color.
    mmr = (flags & 1) != 0;
    template = (flags >> 1) & 3;
    enableSkip = (flags >> 3 & 1) != 0;
    combineOp = flags >> 4 & 7;
    defaultPixel = (flags >> 7 & 1) != 0;
    gridWidth = bitReader.readBits(4);
    gridHeight = bitReader.readBits(4);
    spare1 = bitReader.readBits(4);
    spare2 = bitReader.readBits(4);
    gridVectorY = bitReader.readBits(2);
    gridVectorX = bitReader.readBits(2);
  }

  /**
   * Decodes this halftone region into a new bitmap.
   */
  @Override
  protected final BlockBuffer createRegion() {
    if (getSymbols().length != 1) throw new BaseException("Invalid count of referred segments");
    var rs = bitReader.findSegment(getSymbols()[0]);
    if (rs instanceof HalftoneSegment == false) throw new BaseException("Referred segment is not pattern dictionary");
    HalftoneSegment patterns = ValueConverter.checkedCast(rs, HalftoneSegment.class);
    int patternWidth = patterns.getPatternWidth(), patternHeight = patterns.getPatternHeight();
    BlockBuffer region = new BlockBuffer(getWidth(), getHeight());
    if (!mmr) {
      // Only the non-MMR path sets up the template's context table and aligns the bit reader
      // before the planes are decoded.
      bitReader.setContextTableA(template, null);
      bitReader.getBitReader().align();
    }
    if (defaultPixel)
      region.fillBlack();
    else
      region.clear();
    int bitsPerValue = 0;
    int p1 = 1;
    // This gives the number of bits needed for values 0 to grayMax, for example 4 when grayMax is
    // 15; when grayMax is 0 no planes are decoded and every cell uses pattern 0.
    while (p1 < patterns.getGrayMax() + 1) {
      p1 <<= 1;
      bitsPerValue++;
    }
    BlockBuffer skipBuffer = null;
    if (enableSkip) {
      skipBuffer = new BlockBuffer(gridWidth, gridHeight);
      for (int y = 0; y < gridHeight; y++) {
        for (int x = 0; x < gridWidth; x++) {
          // Cell positions are the grid origin plus row and column steps along the grid vector,
          // shifted right by 8. A cell whose pattern would fall entirely outside the region is
          // marked 1 and is left out of both plane decoding and placement.
          int m = (spare1 + (y * gridVectorX) + (x * gridVectorY)) >> 8;
          int index2 = (spare2 + (y * gridVectorY) - (x * gridVectorX)) >> 8;
          if (m + patternWidth <= 0 || index2 + patternHeight <= 0 || m >= getWidth() || index2 >= getHeight())
            skipBuffer.setPixelValue(x, y, true);
          else
            skipBuffer.setPixelValue(x, y, false);
        }
      }
    }
    int[] grayValues = new int[gridWidth * gridHeight];
    // Adaptive pixel offsets for the plane decoding; only the first x offset depends on the
    // template.
    byte[] atX = {(byte) (template <= 1 ? 3 : 2), -3, 2, -2}, atY = {-1, -1, -2, -2};
    for (int j = bitsPerValue - 1; j >= 0; j--) {
      BlockBuffer buffer = GenericRegionDecoder.decode(this.bitReader, mmr, gridWidth, gridHeight, template, false, enableSkip, skipBuffer, atX, atY, -1);
      int k = 0;
      for (int y = 0; y < gridHeight; y++) {
        for (int x = 0; x < gridWidth; x++) {
          // Planes arrive from most significant to least. Each new bit is XORed with the previous
          // low bit, turning Gray code into binary: planes 1 then 1 give 1, then (1 << 1) | (1 ^
          // 1) = 2.
          grayValues[k] = (grayValues[k] << 1) | (buffer.getPixel(x, y) ^ (grayValues[k] & 1));
          k++;
        }
      }
    }
    int n = 0;
    for (int gridY = 0; gridY < this.gridHeight; gridY++) {
      for (int gridX = 0; gridX < this.gridWidth; gridX++) {
        // This must use the same position formula as the skip mask, so skipped cells match the
        // cells left out here.
        var x = (spare1 + (gridY * this.gridVectorX) + (gridX * this.gridVectorY)) >> 8;
        var y = (spare2 + (gridY * this.gridVectorY) - (gridX * this.gridVectorX)) >> 8;
        if (enableSkip == false || skipBuffer.getPixel(gridX, gridY) == 0) {
          BlockBuffer patt = patterns.getPattern(grayValues[n]);
          // combine clips the pattern to the region, so patterns partly outside are cut off.
          region.combine(patt, x, y, combineOp);
        }
        n++;
      }
    }
    return region;
  }
}
