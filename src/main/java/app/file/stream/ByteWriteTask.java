/*
 * Wraps one read on an AsyncStream.ReadCallback as a BaseOperation. The constructor hands result,
 * callback and state to the base and keeps the buffer window, and execute performs the read
 * against that window.
 */
package app.file.stream;

import app.bytes.util.BaseCodec;
import app.bytes.util.Branch;
import app.net.dispatch.BaseOperation;

final class ByteWriteTask extends BaseOperation {
    private AsyncStream.ReadCallback stream;
    private byte[] buffer;
    private int offset;
    private int length;

    /**
     * offset and length are not checked here and go straight to read.
     */
    ByteWriteTask(AsyncStream.ReadCallback stream, BaseCodec result, Branch callback, Object state, byte[] buffer, int offset, int length) {
        super(result, callback, state);
        this.stream = stream;
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final void execute() {
        // Runs on the calling thread and stores the read count straight as the result.
        this.stream.setResult(this.stream.read(this.buffer, this.offset, this.length));
    }
}
