package pdf.signature.filter;

import pdf.filter.PdfFilter;
import app.file.stream.AsyncStream;

/**
 * RunLengthDecode: a length byte L of 0 to 127 is followed by L + 1 bytes copied as they are,
 * one of 129 to 255 by one byte repeated 257 - L times; 128 ends the data.
 */
public final class RunLengthDecoder implements PdfFilter {
    @Override
    public final int getCode() {
        return 6;
    }

    @Override
    public final void decode(final AsyncStream source, final AsyncStream destination, final int number, final Object... args) {
        source.seek(0L, 0);
        destination.seek(0L, 0);
        int length;
        while ((length = source.readByte()) >= 0 && length != 128) {
            if (length < 128) {
                for (int k = 0; k <= length; ++k) {
                    final int b = source.readByte();
                    if (b < 0) {
                        return;
                    }
                    destination.writeByte((byte) b);
                }
            } else {
                final int b = source.readByte();
                if (b < 0) {
                    return;
                }
                for (int k = 0; k < 257 - length; ++k) {
                    destination.writeByte((byte) b);
                }
            }
        }
    }
}
