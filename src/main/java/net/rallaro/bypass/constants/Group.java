package net.rallaro.bypass.constants;

/**
 * Starts the first send queued by beginSend.
 */
final class Group extends AsyncSocket.AsyncOperation {
	private AsyncSocket.OperationRunner runner;

	Group(AsyncSocket owner, AsyncSocket.OperationRunner operation) {
		this.runner = operation;
	}

	@Override
	public final void run() {
		this.runner.executeSend();
	}
}
