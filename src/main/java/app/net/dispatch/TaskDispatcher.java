/*
 * Runs an operation either through TaskRunner or inline on the caller's thread, depending on a
 * static flag, and returns its PendingResult as an Awaitable. finish waits on that Awaitable, then
 * rethrows any failure the run stored on the context, so it must be given the same context.
 */
package app.net.dispatch;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.Liil1L1l.pending.PendingResult;
import app.bytes.util.Awaitable;
import app.bytes.util.NameTable;
import scheduling.TaskRunner;

public class TaskDispatcher {
	private static boolean asyncEnabled = true;

	public static Awaitable dispatch(BaseOperation operation) {
		PendingResult connection = new PendingResult(operation);

		if (asyncEnabled)
			TaskRunner.execute(new DispatchTask(operation, connection));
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

	public static void finish(NameTable c, Awaitable async) {
		async.getAwaiter().await();
		c.rethrowFailure();
	}
}
