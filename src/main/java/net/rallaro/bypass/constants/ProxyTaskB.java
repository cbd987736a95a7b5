package net.rallaro.bypass.constants;

/**
 * Same shape as ProxyTaskA, but calls the runner's execute instead of executeSend.
 */
final class ProxyTaskB extends AsyncOperations.AsyncOperation {

	private AsyncOperations.OperationRunner runner;

	ProxyTaskB(AsyncOperations.AsyncResult state, AsyncOperations.OperationRunner operation) {
		this.runner = operation;
	}
		
	@Override
	public final void execute() {
		this.runner.execute();
	}
}
