package app.net.dispatch;

import app.core.lib.compat.runtime.system.invocation.async.results.AsyncCallResult;
import app.core.lib.compat.runtime.system.AsyncResult;
import app.bytes.util.DeferredResult;
import app.core.lib.compat.runtime.system.threading.WorkQueue;

public class TaskDispatcher {
	private static boolean asyncEnabled = true;

	public static AsyncResult dispatch(BaseOperation operation) {
		AsyncCallResult connection = new AsyncCallResult(operation);

		// When asyncEnabled is false, the operation runs on the caller's thread, and the returned
		// result is already cancelled.
		if (asyncEnabled)
			WorkQueue.execute(new DispatchTask(operation, connection));
		else
			try {
				operation.execute();
			}
			catch (RuntimeException reason) {
				operation.getContext().setFailure(reason);
			}
			finally {
				connection.cancel();
			}

		return connection;
	}

	/**
	 * The wait comes first so a failure recorded by the task is seen. c should be the dispatched
	 * operation's context.
	 */
	public static void finish(DeferredResult c, AsyncResult async) {
		async.getAwaiter().await();
		c.rethrowFailure();
	}
}
