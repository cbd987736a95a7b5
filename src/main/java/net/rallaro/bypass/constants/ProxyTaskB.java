package net.rallaro.bypass.constants;

/**
 * Same shape as ProxyTaskA, but calls the runner's complete (the send-to loop, type 5).
 */
final class ProxyTaskB extends AsyncSocket.AsyncOperation {

	private AsyncSocket.OperationRunner runner;

	ProxyTaskB(AsyncSocket.AsyncResult state, AsyncSocket.OperationRunner operation) {
		this.runner = operation;
	}
		
	@Override
	public final void run() {
		this.runner.complete();
	}
}
