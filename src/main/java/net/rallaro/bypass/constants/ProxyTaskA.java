package net.rallaro.bypass.constants;

/**
 * Async operation whose execute step calls the runner's executeSend.
 */
final class ProxyTaskA extends AsyncOperations.AsyncOperation {

	private AsyncOperations.OperationRunner runner;
	
	ProxyTaskA(AsyncOperations.AsyncResult state, AsyncOperations.OperationRunner operation) {
		this.runner = operation;
	}
		
	@Override
	public final void execute() {
		this.runner.executeSend();
	}
}
