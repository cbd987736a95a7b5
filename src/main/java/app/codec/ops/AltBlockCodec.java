/*
 * Filter with code 9 that works like BlockCodec but uses ModelDecoder: after rewinding both
 * streams and calling init, it writes each nextSymbol result to ops until -1.
 */
package app.codec.ops;

import pdf.filter.PdfFilter;
import app.file.stream.AsyncStream;
import app.lib.core.codec.model.ModelDecoder;

public final class AltBlockCodec implements PdfFilter {

    @Override
    public final int getCode() {
        return 9;
    }

    @Override
    public final void decode(AsyncStream crp, AsyncStream ops, int v, Object... obj) {
        crp.seek(0, 0);
        ops.seek(0, 0);
        ModelDecoder d = new ModelDecoder(crp);
        d.init();
        int i;
        do {
            i = d.nextSymbol();
            if (i != -1) ops.writeByte((byte) i);
        } while (i != -1);
    }

}
