/*
 * Captures one write of a buffer slice as a base operation: the constructor keeps the callback and
 * slice bounds, passes the rest upward, and execute later replays the write through that callback.
 */
package app.file.stream;

import app.bytes.util.BaseCodec;
import app.bytes.util.Branch;
import app.net.dispatch.BaseOperation;

final class AsyncWriteTask extends BaseOperation {
	private AsyncStream.WriteCallback callback;
	private byte[] buffer;
	private int offset;
	private int count;

	AsyncWriteTask(AsyncStream.WriteCallback callback,
			BaseCodec awaitable,
			Branch userCallback,
			Object stateObject,
			byte[] buffer,
			int offset,
			int count) {

		super(awaitable, userCallback, stateObject);


		this.callback = callback;
		this.buffer = buffer;
		this.offset = offset;
		this.count = count;
	}

	@Override
	public final void execute() {
		this.callback.write(buffer, offset, count);
	}

}
