package net.rallaro.bypass.constants;

/**
 * Async operation whose execute step calls the runner's executeReceive (queued receives, type 2).
 */
final class ProxyTaskA extends AsyncSocket.AsyncOperation {

	private AsyncSocket.OperationRunner runner;
	
	ProxyTaskA(AsyncSocket.AsyncResult state, AsyncSocket.OperationRunner operation) {
		this.runner = operation;
	}
		
	@Override
	public final void run() {
		this.runner.executeReceive();
	}
}
