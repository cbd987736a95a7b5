package pdf.signature.filter;

import pdf.filter.PdfFilter;
import app.bytes.util.SystemException;
import app.file.stream.AsyncStream;

/**
 * ASCII85Decode: each group of five characters '!' to 'u' is four bytes in base 85, 'z' stands
 * for four zero bytes, white space is skipped and "~>" ends the data. A last group of n
 * characters (2 to 4) gives n - 1 bytes.
 */
public final class Ascii85Decoder implements PdfFilter {
    @Override
    public final int getCode() {
        return 4;
    }

    @Override
    public final void decode(final AsyncStream source, final AsyncStream destination, final int number, final Object... args) {
        source.seek(0L, 0);
        destination.seek(0L, 0);
        final long length = source.getLength();
        final int[] group = new int[5];
        int count = 0;
        for (long i = 0; i < length; ++i) {
            final int c = source.readByte();
            if (c < 0 || c == '~') {
                break;
            }
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\f' || c == 0) {
                continue;
            }
            if (c == 'z' && count == 0) {
                for (int k = 0; k < 4; ++k) {
                    destination.writeByte((byte) 0);
                }
                continue;
            }
            if (c < '!' || c > 'u') {
                throw new SystemException("Illegal character in ASCII85Decode data.");
            }
            group[count++] = c - '!';
            if (count == 5) {
                writeGroup(destination, group, 4);
                count = 0;
            }
        }
        if (count == 1) {
            throw new SystemException("Illegal length of the last ASCII85Decode group.");
        }
        if (count > 1) {
            // The missing characters count as 'u' (84), which rounds the kept bytes up.
            for (int k = count; k < 5; ++k) {
                group[k] = 84;
            }
            writeGroup(destination, group, count - 1);
        }
    }

    private static void writeGroup(final AsyncStream destination, final int[] group, final int bytes) {
        long value = 0;
        for (int k = 0; k < 5; ++k) {
            value = value * 85 + group[k];
        }
        for (int k = 0; k < bytes; ++k) {
            destination.writeByte((byte) (value >>> (24 - 8 * k)));
        }
    }
}
