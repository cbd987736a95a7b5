package net.rallaro.bypass.constants;

/**
 * Starts a queued send (type 4).
 */
final class SendOperation extends AsyncSocket.AsyncOperation {
	private AsyncSocket.OperationRunner runner;

	SendOperation(AsyncSocket.AsyncResult owner, AsyncSocket.OperationRunner operation) {
		this.runner = operation;
	}

	@Override
	public final void run() {
		this.runner.executeSend();
	}
}
