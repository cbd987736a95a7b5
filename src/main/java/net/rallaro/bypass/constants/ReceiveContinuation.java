package net.rallaro.bypass.constants;

/**
 * Receives the rest of a receive request after a partial read.
 */
final class ReceiveContinuation extends AsyncSocket.AsyncOperation {
	private AsyncSocket.OperationRunner runner;

	ReceiveContinuation(AsyncSocket.OperationRunner operation) {
		this.runner = operation;
	}

	@Override
	public final void run() {
		this.runner.executeReceive();
	}
}
