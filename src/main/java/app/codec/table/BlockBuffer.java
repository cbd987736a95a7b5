/*
 * Holds a one-bit-per-pixel image with rows packed most significant bit first and padded to whole
 * bytes. Pixels can be read and written by coordinate, copied into a new buffer, or merged with
 * another buffer through a Boolean operation. A BitCursor made by getCursor is passed repeatedly
 * to nextBit to walk along one row. Both start on the same pixel, and nextBit keeps the cursor's
 * byte and shift in step.
 */
package app.codec.table;

import app.bytes.util.ArrayUtils2;
import app.bytes.util.BaseException;
import app.bytes.util.StringUtil;

final class BlockBuffer {

  private int width;
  private int height;
  private int rowStride;
  private byte[] data;

  /**
   * Creates a buffer with the specified width and height.
   */
  BlockBuffer(int width, int height) {
    this.width = width;
    this.height = height;
    // Rounds the row up to whole bytes, so a width of 10 gives 2 bytes per row.
    this.rowStride = (width + 7) >> 3;
    // One extra byte follows the pixel rows; fillBytes stops before it, so fills never change it.
    this.data = new byte[(this.rowStride * height) + 1];
    this.data[this.rowStride * height] = 0;
  }

  /**
   * Gets the pixel value at the specified coordinates.
   */
  final int getPixel(int x, int y) {
    // Coordinates outside the image read as 0, which lets combine and extractRegion run past the
    // edges without checks.
    if (x < 0 || y < 0 || x >= width || y >= height) return 0;
    // For x = 10 this reads byte 1 of the row and shifts right by 5.
    return (0xFF & data[(y * rowStride) + (x >> 3)]) >> (7 - (x % 8)) & 1;
  }

  /**
   * Clears the buffer data.
   */
  final void clear() {
    fillBytes((byte) 0x00);
  }

  /**
   * Clears the pixel at the specified coordinates.
   */
  final void clearPixel(int x, int y) {
    setPixelValue(x, y, false);
  }

  /**
   * Gets the height of the buffer.
   */
  final int getHeight() {
    return height;
  }

  final void fillBlack() {
    fillBytes((byte) 255);
  }

  /**
   * Reads the bit under the cursor and advances the cursor; returns 0 while the cursor is before the row or out of range.
   */
  final int nextBit(BitCursor cursor) {
    boolean active = cursor.inRange;
    int bit = 0;
    if (active) {
      int pos = cursor.bitIndex;
      // A negative bitIndex means the cursor is still left of the row: it returns 0 and only
      // counts up, because byteIndex and bitShift already point at pixel 0.
      if (pos < 0) {
        pos++;
        cursor.bitIndex = pos;
      } else {
        int value = data[cursor.byteIndex] & 0xff;
        int shift = cursor.bitShift;
        bit = value >> shift & 1;
        if (shift == 0) {
          cursor.byteIndex++;
          cursor.bitShift = 7;
        } else {
          cursor.bitShift = shift - 1;
        }
        pos++;
        cursor.bitIndex = pos;
        // After the last pixel the cursor goes inactive, so every later call returns 0 and never
        // reads padding or the next row.
        if (pos == width) {
          cursor.inRange = false;
        }
      }
    }
    return bit;
  }

  /**
   * Gets the width of the buffer.
   */
  final int getWidth() {
    return width;
  }

  /**
   * Copies a row from a source row in the current buffer.
   */
  final void copyRow(int dstRow, int srcRow) {
    // Copies whole padded rows, padding bits included, and does no row bounds check.
    ArrayUtils2.copyArray(data, (srcRow * rowStride), data, (dstRow * rowStride), rowStride);
  }

  /**
   * Gets the data of the buffer.
   */
  final byte[] getData() {
    return data;
  }

  /**
   * Extracts a rectangular region from the buffer.
   */
  final BlockBuffer extractRegion(int x, int y, int width, int height) {
    var result = new BlockBuffer(width, height);
    result.fillBytes((byte) 0x00);
    for (int dy = 0; dy < height; dy++) {
      for (int dx = 0; dx < width; dx++) {
        // Source pixels outside this buffer read as 0, so the part of the region outside the image
        // stays clear.
        if (getPixel(x + dx, y + dy) != 0) result.setPixelValue(dx, dy, true);
      }
    }
    return result;
  }

  /**
   * Gets the bit cursor for the specified coordinates.
   */
  final BitCursor getCursor(int x, int y) {
    var cursor = new BitCursor();
    // A row outside the image, or a start at or past the right edge, gives an inactive cursor that
    // yields only zeros.
    if (y >= height || y < 0 || x >= width) {
      cursor.inRange = false;
      return cursor;
    }
    int nbase = y * rowStride;
    if (x < 0) {
      cursor.byteIndex = nbase;
      cursor.bitShift = 7;
      cursor.bitIndex = x;
      cursor.inRange = true;
      return cursor;
    }
    cursor.byteIndex = nbase + (x >> 3);
    cursor.inRange = true;
    // For x = 13 the cursor points at byte 1 of the row with shift 2.
    cursor.bitShift = 7 - (x % 8);
    cursor.bitIndex = x;
    return cursor;
  }

  final void fillBytes(byte value) {
    for (int i = 0; i < this.data.length - 1; i++) data[i] = value;
  }

  /**
   * There is no bounds check here; callers must keep 0 <= x < width and 0 <= y < height.
   */
  final void setPixelValue(int x, int y, boolean value) {
    int index = (y * rowStride) + (x >> 3);
    byte mask = (byte) (1 << (7 - (x % 8)));
    if (value)
      data[index] = (byte) (data[index] | mask);
    else
      data[index] = (byte) (data[index] & (byte) ~(0xff & mask));
  }

  /**
   * Combines another block buffer into the current buffer using the specified operation.
   */
  final void combine(BlockBuffer source, int offsetX, int offsetY, int operation) {
    // Only the overlap between the shifted source and this buffer is visited. Operations 0 to 4
    // are OR, AND, XOR, XNOR and replace, and only the low bit of the result is kept. An unknown
    // operation throws only when at least one overlapping pixel exists.
    byte bval;
    for (int y = 0; y < source.height; y++) {
      int cy = y + offsetY;
      if (cy < 0 || cy >= this.height) continue;
      for (int x = 0; x < source.width; x++) {
        int cx = x + offsetX;
        if (cx < 0 || cx >= this.width) continue;
        int b1 = getPixel(cx, cy);
        int b2 = source.getPixel(x, y);
        switch (operation) {
          case 0:
            bval = (byte) (b1 | b2);
            break;
          case 1:
            bval = (byte) (b1 & b2);
            break;
          case 2:
            bval = (byte) (b1 ^ b2);
            break;
          case 3:
            bval = (byte) ~(b1 ^ b2);
            break;
          case 4:
            bval = (byte) b2;
            break;
          default:
            throw new BaseException(StringUtil.formatString("Unknown combine operation ({0})", operation));
        }
        setPixelValue(cx, cy, (bval & 1) != 0);
      }
    }
  }

  /**
   * Sets the pixel at the specified coordinates.
   */
  final void setPixel(int x, int y) {
    setPixelValue(x, y, true);
  }

  /**
   * bitIndex is the pixel column (negative before the row start), byteIndex is the data index,
   * bitShift is the bit within that byte, and inRange tells whether more bits remain.
   */
  static final class BitCursor {
    public int bitIndex;
    public int byteIndex;
    public int bitShift;
    public boolean inRange = false;
  }
}
