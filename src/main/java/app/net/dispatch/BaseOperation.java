package app.net.dispatch;

import app.bytes.util.Branch;
import app.bytes.util.NameTable;

/**
 * Base class for operations run through {@link TaskDispatcher}.
 */
public abstract class BaseOperation<T> {
	/**
	 * Receives RuntimeExceptions thrown by execute. Errors are not caught by the dispatcher and
	 * propagate instead.
	 */
	private final NameTable context;

	private final Branch transport;

	private final Object payload;

	protected BaseOperation(NameTable context, Branch transport,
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

	public NameTable getContext() {
		return context;
	}

	/**
	 * Runs the operation; runtime failures are recorded on the context by the dispatcher.
	 */
	protected abstract void execute();
}
