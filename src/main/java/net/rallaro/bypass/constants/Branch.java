package net.rallaro.bypass.constants;

import scheduling.WorkItem;

/**
 * Completes a request left queued on a socket that was closed; run on the thread pool.
 */
final class Branch extends WorkItem {
	private AsyncSocket.AsyncResult owner;
	private AsyncSocket.AsyncResult pending;

	Branch(AsyncSocket.AsyncResult owner, AsyncSocket.AsyncResult pending) {
		this.owner = owner;
		this.pending = pending;
	}

	@Override
	public void run(Object stateInfo) {
		this.pending.complete();
	}
}
