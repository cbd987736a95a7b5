/*
 * Reads bits from an AsyncStream most significant bit first, one byte at a time, and builds both
 * fixed-width values and Huffman-coded values from them. bitsLeft and currentByte are the only
 * state, and reset() drops the unread bits of the current byte so the next read starts on a fresh
 * byte.
 */
package app.codec.table;

import app.bytes.util.BaseException;
import app.file.stream.AsyncStream;

final class BitReader2 {

  /**
   * -1 means no byte is loaded; otherwise it is the position of the next bit in currentByte, with
   * 7 being the top bit.
   */
  private int bitsLeft = -1;
  private AsyncStream stream;
  private long currentByte;

  BitReader2(AsyncStream s) {
    this.stream = s;
  }

  private long readBit() {
    if (bitsLeft == -1) {
      this.bitsLeft = 7;
      this.currentByte = stream.readByte();
      // A negative byte such as -1 exceeds 255 once masked, so it ends decoding with an exception.
      if ((0xFFFFFFFFL & currentByte) > 255) throw new BaseException("Out of stream");
    }
    long bit = (0xFFFFFFFFL & currentByte) >> this.bitsLeft & 1;
    bitsLeft--;
    return bit;
  }

  public final long readBits(int count) {
    long result = 0;
    for (int i = 0; i < count; i++) {
      result <<= 1;
      // Bits are shifted in from the right, so reading 1, 0, 1 gives 5; the 32-bit mask drops high
      // bits when count exceeds 32.
      result = (result |= (0xFFFFFFFFL & readBit())) & 0xFFFFFFFFL;
    }
    return result;
  }

  public final boolean readTableValue(HuffmanTable table, int[] result) {
    long value = 0;
    long code = 0;
    int bits = 0;
    HuffmanTable.HuffmanEntry e;
    do {
      code <<= 1;
      code = code & 0xFFFFFFFFL | (0xFFFFFFFFL & readBit());
      bits += 1;
      // The code grows one bit at a time until the table returns an entry; there is no length
      // limit, so a bit pattern with no entry keeps reading until the stream runs out.
      e = table.lookup(bits, code);
    } while (e == null);
    // Type 2 yields -1 and false without reading any extra bits.
    if (e.getType() == 2) {
      result[0] = -1;
      return false;
    }
    for (int i = 0; i < e.getExtraBits(); i++) {
      value <<= 1;
      value = value & 0xFFFFFFFFL | (0xFFFFFFFFL & readBit());
    }
    result[0] = e.getValue();
    // Type 1 counts the extra bits downward from the entry value: with value 10 and extra bits
    // 101, the result is 5 rather than 15.
    if (e.getType() == 1) {
      result[0] -= (int) value;
    } else {
      result[0] += (int) value;
    }
    return true;
  }

  final void reset() {
    this.bitsLeft = -1;
  }
}
