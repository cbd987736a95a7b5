package app.net.dispatch;

import app.bytes.util.Branch;
import app.bytes.util.DeferredResult;

/**
 * Base class for operations run through {@link TaskDispatcher}.
 */
public abstract class BaseOperation<T> {
	/**
	 * Receives RuntimeExceptions thrown by execute. Errors are not caught by the dispatcher and
	 * propagate instead.
	 */
	private final DeferredResult context;

	private final Branch transport;

	private final Object payload;

	protected BaseOperation(DeferredResult context, Branch transport,
			Object payload) {
		this.context = context;
		this.transport = transport;
		this.payload = payload;
	}

	public Object getPayload() {
		return payload;
	}

	public Branch getTransport() {
		return transport;
	}

	public DeferredResult getContext() {
		return context;
	}

	/**
	 * Runs the operation; runtime failures are recorded on the context by the dispatcher.
	 */
	protected abstract void execute();
}
