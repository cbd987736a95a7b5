/*
 * Filter with code 8: rewinds both streams to position 0, then writes bytes from a started
 * BlockDecoder over crp into ops one at a time until nextByte returns -1, which is never written.
 */
package app.codec.method;

import pdf.filter.PdfFilter;
import app.file.stream.AsyncStream;
import app.lib.core.codec.state.BlockDecoder;

public final class BlockCodec implements PdfFilter {

    @Override
    public final int getCode() {
        return 8;
    }

    @Override
    public final void decode(AsyncStream crp, AsyncStream ops, int v, Object... obj) {
        crp.seek(0, 0);
        ops.seek(0, 0);
        BlockDecoder d = new BlockDecoder(crp);
        d.start();
        int i;
        do {
            i = d.nextByte();
            if (i != -1) ops.writeByte((byte) i);
        } while (i != -1);
    }

}
