/*
 * PdfFilter whose code is fixed at construction and returned by getCode; decode passes both
 * streams to FontTableReader.transfer and ignores v and obj.
 */
package app.codec.coder;

import pdf.filter.PdfFilter;
import app.file.stream.AsyncStream;
import app.io.stream.FontTableReader;

public final class FixedCodec implements PdfFilter {

    private int code = 0;

    public FixedCodec(int c) {
        code = c;
    }

    @Override
    public final int getCode() {
        return code;
    }

    @Override
    public final void decode(AsyncStream crp, AsyncStream ops, int v, Object... obj) {
        FontTableReader.transfer(crp, ops);
    }

}
