package net.rallaro.bypass.constants;

/**
 * Starts the first receive queued by beginReceive.
 */
final class DocType extends AsyncSocket.AsyncOperation {
	private AsyncSocket.OperationRunner runner;

	DocType(AsyncSocket owner, AsyncSocket.OperationRunner operation) {
		this.runner = operation;
	}

	@Override
	public final void run() {
		this.runner.executeReceive();
	}
}
