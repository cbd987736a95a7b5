package net.rallaro.bypass.constants;

import app.bytes.util.Branch;
import app.bytes.util.NameTable;
import app.net.dispatch.BaseOperation;

/**
 * Runs an AsyncSocket operation through the TaskDispatcher; a failure goes to the context.
 */
final class AsyncOperationAdapter extends BaseOperation<Object> {
	private final AsyncSocket.AsyncOperation operation;

	AsyncOperationAdapter(AsyncSocket.AsyncOperation operation, NameTable context, Branch transport, Object payload) {
		super(context, transport, payload);
		this.operation = operation;
	}

	@Override
	protected void execute() {
		this.operation.run();
	}
}
