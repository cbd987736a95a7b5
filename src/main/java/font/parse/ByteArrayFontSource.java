/*
 * Serves font data held in memory: each stream that is opened reads from the same byte array given
 * to the constructor.
 */
package font.parse;

import app.file.stream.AsyncStream;
import app.file.stream.ByteAccumulator;

public class ByteArrayFontSource extends FontSource {
    private byte[] data;

    /**
     * Initializes a new instance of ByteArrayFontSource.
     */
    public ByteArrayFontSource(byte[] bytes) {
        data = bytes;
    }

    /////////////////////////////////////////////////////////////////////////
    // Overrides
    /////////////////////////////////////////////////////////////////////////
    @Override
    public Object copy() {
        // The copy shares the array reference and starts at offset zero, so changes to the bytes
        // show in both.
        return new ByteArrayFontSource(data);
    }

    @Override
    protected AsyncStream openStream() {
        return new ByteAccumulator(data);
    }
}
