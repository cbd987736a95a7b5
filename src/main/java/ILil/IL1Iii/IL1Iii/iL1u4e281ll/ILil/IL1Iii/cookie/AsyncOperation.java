package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import java.util.concurrent.locks.ReentrantLock;
import app.bytes.util.Awaitable;
import app.bytes.util.BaseException;
import app.bytes.util.Delegate;
import scheduling.SignaledEvent;
import scheduling.WaitBase;

/**
 * Completion state (done and the waiter) is guarded by lock. The wait handle is only created when
 * someone asks to wait.
 */
class AsyncOperation implements Awaitable {

	/**
	 * Both the request writer and the callback are wrapped with the same lock, so the dispatch and
	 * the completion run under it.
	 */
	public static void executeLocked(final ReentrantLock l, AbstractRequestWriter action, final AsyncCallback callback) {
		LockedRequestWriter a = new LockedRequestWriter(action, l);
		LockedCallback c = new LockedCallback(l, callback);
		execute(a, c);
	}

	/**
	 * Plugin callback
	 */
	private AsyncCallback callback;
	private boolean dispatched;

	private AsyncOperation(AsyncCallback callback) {
		this.callback = callback;
	}

	protected AsyncOperation(Delegate callback, Object state) {
		this.state = state;
		this.callback = new NodeChangeListener(this, callback);
	}

	private boolean done;
	private Object lock = new Object();

	/**
	 * Handle to a synchronization primitive
	 */
	private SignaledEvent waiter;
	/**
	 * Internal state
	 */
	private Object state;
	/**
	 * Operation state
	 */
	private boolean canceled;
	/**
	 * Underlying exception or null for non-exceptional completion.
	 */
	private BaseException failure;

	/**
	 * A false return from dispatch means the request finished inline, so it is completed here. A
	 * BaseException also completes it here. A true return leaves completion to whoever holds the
	 * operation.
	 */
	public static void execute(AbstractRequestWriter action, AsyncCallback callback) {
		AsyncOperation cb = new AsyncOperation(callback);
		try {
			if (!action.dispatch(cb)) {
				cb.complete(true);
			}
		} catch (BaseException e) {
			cb.completeExceptionally(true, e);
		}
	}

	/**
	 * The flag is set before the callback is checked, so an operation without a callback still
	 * counts as dispatched. The callback runs at most once until reset.
	 */
	private void dispatchOnce() {
		if (dispatched) {
			return;
		}

		/**
		 * Dispatch once
		 */
		dispatched = true;
		/**
		 * Plugin completion callback
		 */
		AsyncCallback cb = this.callback;
		if (cb == null) {
			/**
			 * Nothing to do.
			 */
			return;
		}
		cb.onComplete(this);
	}

	/**
	 * Only done and the waiter change under lock. The dispatched and failure flags are cleared
	 * outside it.
	 */
	protected final void reset() {
		dispatched = false;
		failure = null;
		synchronized (lock) {
			done = false;
			if (waiter != null) {
				waiter.reset();
			}
		}

	}

	/**
	 * Creates a wait handle to monitor and wait for operation completion.
	 * <p/>
	 * The wait handle is created lazily and reflects the current completion
	 * state.
	 * 
	 * @return the wait handle
	 */
	@Override
	public WaitBase getAwaiter() {
		// The handle starts signaled if the operation is already done. Completion signals under
		// the same lock, so a handle made in between cannot miss the signal.
		synchronized (lock) {
			if (waiter == null) {
				waiter = new SignaledEvent(done);
			}
		}
		return waiter;
	}

	/**
	 * Internal operation state.
	 * 
	 * @return internal state
	 */
	@Override
	public Object getResult() {
		return state;
	}

	/**
	 * Waits for the current operation to finish or until the specified timeout
	 * interval elapses.
	 * 
	 * @param timeoutInterval
	 *            number of milliseconds to wait
	 * @param exitContext
	 *            context exit flag.
	 * @return true whether the operation had completed within allocated time;
	 *         otherwise false.
	 */
	final boolean awaitTimeout(int timeoutInterval, boolean exitContext) {
		// Fast path that returns without allocating a wait handle.
		if (isCompleted()) {
			return true;
		}
		WaitBase w = getAwaiter();
		return w.waitFor(timeoutInterval, false);
	}

	/**
	 * Dispatches the ongoing asynchronous operation to invoke the plugin
	 * callback.
	 */
	protected final void dispatch() {
		// Unlike dispatchOnce, a null callback leaves dispatched false here, so a later call can
		// still dispatch.
		if (dispatched) {
			return;
		}
		AsyncCallback cb = this.callback;
		if (cb == null) {
			/**
			 * Nothing to do.
			 */
			return;
		}
		/**
		 * Dispatch once
		 */
		dispatched = true;

		/**
		 * Plugin completion callback
		 */
		cb.onComplete(this);
	}

	/**
	 * Finishes this operation and invokes the plugin callback if one is set.
	 * 
	 * @param completedSynchronously
	 *            a boolean flag to signal whether this operation was carried out
	 *            synchronously.
	 */
	final void complete(boolean completedSynchronously) {
		// Waiters are released before the callback runs, so the callback already sees isCompleted
		// true.
		completeWithValue(completedSynchronously);
		dispatchOnce();
	}

	/**
	 * Gets a value indicating whether this operation is completed exceptionally.
	 * <p/>
	 * The method is safe to call at any time during the operation life cycle and
	 * should always return a valid state.
	 * 
	 * @return a boolean flag whether the underlying operation has completed with
	 *         an exception.
	 */
	final boolean hasFailure() {
		return this.failure != null;
	}

	/**
	 * Gets the exception associated with this operation or null for successful
	 * completion.
	 * <p/>
	 * The method is safe to call without blocking and at any time during the
	 * operation life-cycle.
	 * <p/>
	 * If the operation has succeeded an exception will not be returned.
	 * 
	 * @return the exception object or null
	 */
	final BaseException getFailure() {
		return this.failure;
	}

	/**
	 * Waits for the operation to finish or until interrupted.
	 */
	final void waitForResult() {
		if (isCompleted()) {
			return;
		}
		WaitBase w = getAwaiter();
		w.await();
	}

	@Override
	public boolean isCompleted() {
		synchronized (lock) {
			return done;
		}
	}

	/**
	 * Completes this operation exceptionally.
	 * 
	 * @param completedSynchronously
	 *            a boolean flag to signal whether this operation was carried
	 *            synchronously.
	 * @param exception
	 *            the exception if the underlying operation has failed
	 */
	final void completeExceptionally(boolean completedSynchronously, BaseException exception) {
		canceled = completedSynchronously;
		// The failure is stored before done is set, so a thread woken by the waiter can read it.
		failure = exception;
		synchronized (lock) {
			done = true;
			if (waiter != null) {
				waiter.set();
			}
		}

		dispatchOnce();
	}

	/**
	 * Marks the operation as completed and sets the operation state.
	 * 
	 * @param completedSynchronously
	 *            a boolean flag to signal whether this operation was carried
	 *            synchronously.
	 */
	protected final void completeWithValue(boolean completedSynchronously) {
		canceled = completedSynchronously;
		failure = null;
		synchronized (lock) {
			done = true;
			if (waiter != null) {
				waiter.set();
			}
		}
	}

	public boolean isSuccess() {
		return canceled;
	}
}
