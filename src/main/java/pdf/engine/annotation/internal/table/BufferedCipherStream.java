package pdf.engine.annotation.internal.table;

import app.file.stream.AsyncStream;
import app.io.stream.FontTableReader;
import pdf.filter.PdfFilter;

/**
 * The JBIG2Decode filter (code 7). No JBIG2 decoder is held here: the data is handed on as it is
 * stored, still JBIG2-encoded, as FixedCodec hands on data of filters it does not decode.
 */
public final class BufferedCipherStream implements PdfFilter {

    @Override
    public int getCode() {
        return 7;
    }

    @Override
    public void decode(AsyncStream source, AsyncStream destination, int number, Object... args) {
        FontTableReader.transfer(source, destination);
    }
}
