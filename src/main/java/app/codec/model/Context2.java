/*
 * Plain record pairing a ByteBuffer2 with a RangeDecoder, the two objects decodeBit works on
 * together, plus a ProgressState array, a closed flag and ten ints.
 */
package app.codec.model;

import app.codec.coder.ByteBuffer2;
import app.codec.coder.RangeDecoder;

final class Context2 {
    public ByteBuffer2 buffer;
    public ProgressState[] slots;
    public RangeDecoder decoder;
    public int valueA = 0;
    public int valueB = 0;
    public int valueC = 0;
    public int valueD = 0;
    public boolean closed = false;
    public int pos = 0;
    public int cap = 0;
    public int mark = 0;
    public int step = 0;
    public int tail = 0;
    public int size = 0;
}
