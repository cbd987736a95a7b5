package net.rallaro.bypass.constants;

/**
 * Starts a queued receive-from (type 3).
 */
final class ReceiveFromOperation extends AsyncSocket.AsyncOperation {
	private AsyncSocket.OperationRunner runner;

	ReceiveFromOperation(AsyncSocket.AsyncResult owner, AsyncSocket.OperationRunner operation) {
		this.runner = operation;
	}

	@Override
	public final void run() {
		this.runner.executeReceiveFrom();
	}
}
