/*
 * Returns a new array of buf's length, filled by ArrayUtils2.copyArray over the whole of buf; any
 * extra arguments are ignored.
 */
package app.codec.coder;

import pdf.filter.StreamDecoder;
import app.bytes.util.ArrayUtils2;

public final class ByteCopier implements StreamDecoder {

    @Override
    public final byte[] decode(byte[] buf, Object... obj) {
        byte[] dest = new byte[buf.length];
        ArrayUtils2.copyArray(buf, 0, dest, 0, buf.length);
        return dest;
    }

}
