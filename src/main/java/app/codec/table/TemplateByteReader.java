/*
 * Wraps a primary stream, with an optional secondary one handed to the primary decoder, and serves
 * the decoded page data one inverted byte at a time.
 */
package app.codec.table;

import app.file.stream.AsyncStream;
import app.file.stream.ByteAccumulator;

public final class TemplateByteReader {
    private HebrewCalendar primaryDecoder = null;
    private HebrewCalendar secondaryDecoder = null;
    private ByteAccumulator bitReader;

    public TemplateByteReader(AsyncStream primaryStream, AsyncStream secondaryStream) {
        if (secondaryStream != null)
            secondaryDecoder = new HebrewCalendar(secondaryStream, null);
        primaryDecoder = new HebrewCalendar(primaryStream, secondaryDecoder);

        if (primaryDecoder.getPageData() != null)
            bitReader = new ByteAccumulator(primaryDecoder.getPageData());
    }

    public final int readByte() {
        var value = bitReader.readByte();
        // End of data, or a position past the length, yields -1. Otherwise the bits are inverted,
        // so 0x0F comes back as 0xF0.
        if (value == -1 || bitReader.getPosition() > bitReader.getLength())
            return -1;
        return ~value & 0xff;
    }
}
