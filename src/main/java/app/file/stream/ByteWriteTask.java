package app.file.stream;

import app.bytes.util.CompletionCallback;
import app.bytes.util.DeferredResult;
import app.net.dispatch.BaseOperation;

final class ByteWriteTask extends BaseOperation {
    private Delegate.ReadCallback stream;
    private byte[] buffer;
    private int offset;
    private int length;

    ByteWriteTask(Delegate.ReadCallback stream, DeferredResult result, CompletionCallback callback, Object state, byte[] buffer, int offset, int length) {
        super(result, callback, state);
        this.stream = stream;
        // The array is kept by reference, so changes made before execute() runs are what gets
        // passed on.
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final void execute() {
        // Runs on the calling thread and passes the invoke result straight to complete.
        this.stream.complete(this.stream.invoke(this.buffer, this.offset, this.length));
    }
}
