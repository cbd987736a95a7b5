package net.rallaro.bypass.constants;

/**
 * Sends the rest of a send-to request after a partial send.
 */
final class SendToContinuation extends AsyncSocket.AsyncOperation {
	private AsyncSocket.OperationRunner runner;

	SendToContinuation(AsyncSocket.OperationRunner operation) {
		this.runner = operation;
	}

	@Override
	public final void run() {
		this.runner.complete();
	}
}
