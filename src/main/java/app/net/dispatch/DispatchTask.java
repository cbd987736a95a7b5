package app.net.dispatch;

import app.core.lib.compat.runtime.system.invocation.async.results.AsyncCallResult;
import scheduling.WorkItem;

final class DispatchTask extends WorkItem {
	private BaseOperation operation;

	private AsyncCallResult connection;

	DispatchTask(BaseOperation operation, AsyncCallResult connection) {
		this.operation = operation;
		this.connection = connection;
	}

	/**
	 * Runtime failures are stored on the operation's context. cancel() runs in finally, so it
	 * happens whether execute returns or throws. The state argument is ignored.
	 */
	@Override
	public final void invoke(Object state) {
		try {
			operation.execute();
		}

		catch (RuntimeException reason) {
			operation.getContext().setFailure(reason);
		}

		finally {
			connection.cancel();
		}
	}
}
