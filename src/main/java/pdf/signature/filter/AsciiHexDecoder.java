/*
 * Decodes ASCII hex from the start of the input stream into the output stream, skipping white
 * space and stopping at '>' or the end, with each pair of digits forming one byte.
 */
package pdf.signature.filter;

import pdf.filter.PdfFilter;
import app.bytes.util.CharCategories;
import app.bytes.util.NumericParser;
import app.bytes.util.SystemException;
import app.file.stream.AsyncStream;
import app.io.stream.FontTableReader;

public final class AsciiHexDecoder implements PdfFilter
{
    @Override
    public final int getCode() {
        return 3;
    }
    
    @Override
    public final void decode(final AsyncStream asyncStream, final AsyncStream asyncStream2, final int n, final Object... array) {
        asyncStream.seek(0L, 0);
        asyncStream2.seek(0L, 0);
        // n2 is 1 while awaiting a high nibble and 0 while awaiting the low one; '4' then 'A'
        // writes 0x4A.
        int n2 = 1;
        int intAt = 0;
        for (int i = 0; i < asyncStream.getLength(); ++i) {
            final int n3 = asyncStream.readByte() & 0xFF;
            // '>' marks the end of the hex data
            if (n3 == 62) {
                break;
            }
            if (!CharCategories.isWhiteSpace((char)n3)) {
                final int intAt2 = NumericParser.parseIntAt(FontTableReader.fromCharCode(n3), 515);
                // A char the parser rejects gives -1 and aborts the decode with an exception.
                if (intAt2 == -1) {
                    throw new SystemException();
                }
                if (n2 != 0) {
                    intAt = intAt2;
                }
                else {
                    asyncStream2.writeByte((byte)((intAt << 4) + intAt2));
                }
                n2 ^= 0x1;
            }
        }
        // a trailing single digit is padded with a zero nibble
        if (n2 == 0) {
            asyncStream2.writeByte((byte)(intAt << 4));
        }
    }
}
