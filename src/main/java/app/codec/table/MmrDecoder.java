/*
 * Decodes an MMR-coded bitmap row by row, using the previous row's color changes as the reference
 * for the current row. readBits peeks into a buffer of up to 32 bits that is refilled byte by
 * byte, and readTableCode consumes bits only when a table code matches. The decoder instance comes
 * from the reader and is reused, so decode resets all its per-bitmap state first. Each row's mode
 * codes add changing positions to codingLine, and pairs of those positions are then painted black.
 */
package app.codec.table;

import app.codec.coder.MmrCodeTables;
import app.bytes.util.BaseException;
import app.file.stream.AsyncStream;

final class MmrDecoder {

  private static int decodeCount = 1;
  private int bytesConsumed = 0;
  private int width;
  private int changePos;
  /**
   * Change positions of the previous row, ending with two entries equal to width.
   */
  private int[] referenceLine;
  private int referenceIndex;
  private int[] codingLine;
  private int streamLimit = -1;
  private int codingIndex;
  private int rowIndex;
  private AsyncStream stream;
  private BlockBuffer bitmap;
  private long bitBuffer;
  private int bitCount;

  public MmrDecoder(AsyncStream s) {
    this.stream = s;
  }

  /**
   * Returns the next count bits without consuming them, refilling the buffer from the stream as needed.
   */
  private long readBits(int count) {
    while (bitCount < count) {
      if (bitCount + 8 > 32) throw new BaseException("Buffer overflow");
      // Once the byte limit is reached and too few bits are buffered, the all-ones sentinel is
      // returned, which readTableCode treats as no match.
      if (streamLimit != -1 && streamLimit <= bytesConsumed) return 0xFFFFFFFFL;
      bitBuffer = (0xFFFFFFFFL & ((long) readByte())) | (0xFFFFFFFFL & (bitBuffer << 8));
      bitCount += 8;
    }
    long val = (0xFFFFFFFFL & (1 << count)) - 1L; /// Step 1. Build a mask of the low count bits
    val = val & (0xFFFFFFFFL & (bitBuffer >> (bitCount - count))); /// Step 2. Cut unneeded values away
    return val;
  }

  /**
   * Looks up the next code in a table, trying code lengths from minBits to maxBits; returns -1 if none matches.
   */
  private int readTableCode(short[][] table, int minBits, int maxBits, int codeBits, long start) {
    long mask = (1 << codeBits) - 1;
    for (int nbits = minBits; nbits <= maxBits; nbits++) {
      long val = readBits(nbits);
      if (val == 0xFFFFFFFFL) return -1;
      // Left-aligns the peeked bits to maxBits, so every code length indexes the table at its own
      // prefix slot: with maxBits 7, three bits 101 become index 80.
      val = (val << ((maxBits - nbits) & 0x1F)) & 0xFFFFFFFFL;
      if (val < start) return -1;
      val -= start;
      if ((val & ~(mask & 0xFFFFFFFFL) & 0xFFFFFFFFL) != 0) return -1;
      int idx = (int) val;
      // The entry must have exactly this length; otherwise a longer code is tried.
      if (table[idx][0] != nbits) continue;
      if (bitCount < table[idx][0]) throw new BaseException("Buffer underflow");
      bitCount -= table[idx][0];
      return table[idx][1];
    }
    return -1;
  }

  static BlockBuffer decode(HebrewCalendar reader, int width, int height, int streamLimit) {
    MmrDecoder decoder = reader.getDecoderState();
    decoder.width = width;
    decoder.bitmap = new BlockBuffer(width, height);
    decoder.bitmap.fillBytes((byte) 0);
    decoder.bitBuffer = 0;
    decoder.bitCount = 0;
    decoder.bytesConsumed = 0;
    decoder.streamLimit = streamLimit;
    decoder.referenceLine = new int[(width * 1) + 3];
    decoder.codingLine = new int[(width * 1) + 3];
    // Starting the coding line at width makes the first reference line an all-white row with no
    // changes.
    decoder.codingLine[0] = decoder.width;
    decoder.codingLine[1] = decoder.width;
    decoder.codingLine[width + 0] = width;
    decoder.codingLine[width + 1] = width;
    decoder.changePos = 0;
    for (decoder.rowIndex = 0; decoder.rowIndex < height; ++decoder.rowIndex) {
      int i = 0;
      // At least entry 0 is copied; copying stops at the first entry reaching width, and two width
      // entries close the reference line so later lookups past the end see width.
      do {
        decoder.referenceLine[i] = decoder.codingLine[i];
        i++;
      } while (decoder.codingLine[i] < width);
      decoder.referenceLine[i] = width;
      decoder.referenceLine[i + 1] = width;
      decoder.changePos = 0;
      decoder.referenceIndex = 0;
      decoder.codingIndex = 0;
      int code;
      do {
        code = decoder.readTableCode(MmrCodeTables.MODE_TABLE, 1, 7, 7, 0);
        switch (code) {
          // Code 0 moves changePos to the second reference change ahead without adding a change.
          case 0 -> {
            if (decoder.referenceLine[decoder.referenceIndex] < width) {
              decoder.changePos = decoder.referenceLine[decoder.referenceIndex + 1];
              decoder.referenceIndex += 2;
            }
          }
          case 7 -> decoder.verticalRight(3);
          case 1 -> {
            // An even count of changes so far means the current color is white, so the first run
            // read is white and the second black. The second addChange is relative to the
            // changePos set by the first.
            boolean c0var = (decoder.codingIndex & 1) != 0;
            int bw = decoder.readRunLength(!c0var);
            int fw = decoder.readRunLength(c0var);
            if (bw <= 0 && fw <= 0) {
              break;
            }
            decoder.addChange(decoder.changePos + bw);
            decoder.addChange(decoder.changePos + fw);
            decoder.advanceReferenceIndex();
          }
          case 8 -> decoder.verticalLeft(3);
          case 2 -> {
            decoder.addChange(decoder.referenceLine[decoder.referenceIndex]);
            if (decoder.referenceLine[decoder.referenceIndex] >= width) break;
            decoder.referenceIndex++;
          }
          case 5 -> decoder.verticalRight(2);
          case 3 -> decoder.verticalRight(1);
          case 6 -> decoder.verticalLeft(2);
          case 4 -> decoder.verticalLeft(1);
        }
      } while (decoder.changePos < width && code != -1);
      int end = decoder.codingIndex;
      decoder.codingLine[end] = decoder.width;
      decoder.codingLine[end + 1] = decoder.width;
      // Changes are taken in pairs as [start, end) black spans: with width 12 and changes 3, 5, 9,
      // 12, pixels 3 to 4 and 9 to 11 are set.
      for (decoder.codingIndex = 0; decoder.codingIndex < end && decoder.codingLine[decoder.codingIndex] < decoder.width; decoder.codingIndex += 2) {
        int srcLine = decoder.codingLine[decoder.codingIndex];
        for (int x = srcLine; x < decoder.codingLine[decoder.codingIndex + 1]; x++)
          decoder.bitmap.setPixelValue(x, decoder.rowIndex, true);
      }
    }
    // With a positive limit, any unread bytes up to the limit are consumed; otherwise 24 bits are
    // peeked, which reads up to three more bytes without consuming bits.
    if (streamLimit > 0) {
      while (decoder.bytesConsumed < streamLimit)
        decoder.readByte();
    } else {
      decoder.readBits(24);
    }
    decodeCount++;
    return decoder.bitmap;
  }

  private void addChange(int pos) {
    // Two slots are kept free for the width entries written after the row.
    if (codingIndex >= codingLine.length - 2) throw new BaseException("Too many changing elements");
    // Positions are clamped to 0..width: with width 10, -2 becomes 0 and 14 becomes 10.
    changePos = Math.max(0, Math.min(pos, width));
    codingLine[codingIndex++] = changePos;
  }

  private void verticalRight(int i) {
    // The new change lies i pixels right of the current reference change; the reference index then
    // moves past it.
    addChange(referenceLine[referenceIndex] + i);
    if (referenceLine[referenceIndex] < width) {
      referenceIndex++;
      advanceReferenceIndex();
    }
  }

  private void verticalLeft(int i) {
    addChange(referenceLine[referenceIndex] - i);
    // The reference index steps back one, or forward at the start of the line, and then moves
    // ahead of the new change.
    if (referenceIndex <= 0)
      referenceIndex++;
    else
      referenceIndex--;
    advanceReferenceIndex();
  }

  private void advanceReferenceIndex() {
    // Steps by two so the reference change keeps the same color parity, stopping at the first
    // change beyond changePos or at the line end.
    while (referenceLine[referenceIndex] <= changePos && referenceLine[referenceIndex] < width) {
      referenceIndex += 2;
    }
  }

  private long readByte() {
    int result;
    // At the byte limit this acts as end of stream and throws, so bytesConsumed never passes the
    // limit.
    if (streamLimit == -1 || streamLimit > bytesConsumed) {
      result = stream.readByte();
    } else {
      result = -1;
    }
    if (result == -1) throw new BaseException("End of stream");
    bytesConsumed++;
    return (0xFF & result);
  }

  private int readRunLength(boolean white) {
    int runAcc = 0;
    // Makeup codes are summed until a code below 64 ends the run: 128 followed by 5 gives 133.
    // Black codes fall back to the makeup table and then the extended table.
    while (true) {
      int run = white ?
          readTableCode(MmrCodeTables.WHITE_TERM_TABLE, 1, 9, 9, 0) :
          readTableCode(MmrCodeTables.BLACK_TERM_TABLE, 2, 6, 6, 0);
      if (run == -1) {
        run = white ?
            readTableCode(MmrCodeTables.WHITE_MAKEUP_TABLE, 11, 12, 5, 0) :
            readTableCode(MmrCodeTables.BLACK_MAKEUP_TABLE, 7, 12, 8, 64);
      }
      if (!white) {
        if (run == -1)
          run = readTableCode(MmrCodeTables.BLACK_EXTENDED_TABLE, 10, 13, 7, 0);
      }
      runAcc += run;
      if (run < 64)
        return runAcc;
    }
  }
}
