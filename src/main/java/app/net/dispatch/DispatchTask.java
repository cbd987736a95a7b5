/*
 * Work item that runs one dispatched operation on TaskRunner, stores any RuntimeException on the
 * operation's context instead of rethrowing it, and calls cancel on the PendingResult in every
 * case.
 */
package app.net.dispatch;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.Liil1L1l.pending.PendingResult;
import scheduling.WorkItem;

final class DispatchTask extends WorkItem {
	private BaseOperation operation;

	private PendingResult connection;

	DispatchTask(BaseOperation operation, PendingResult connection) {
		this.operation = operation;
		this.connection = connection;
	}

	@Override
	public final void run(Object state) {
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
