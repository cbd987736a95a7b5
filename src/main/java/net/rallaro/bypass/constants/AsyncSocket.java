package net.rallaro.bypass.constants;

import app.util.hash.ValueConverter;
import app.net.dispatch.TaskDispatcher;
import app.net.socket.SocketFactory;
import app.net.socket.SocketOps;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.Awaitable;
import app.bytes.util.BaseCodec;
import app.bytes.util.Disposable2;
import app.bytes.util.NotImplementedException;
import app.bytes.util.NotSupportedException;
import app.bytes.util.ObjectDisposedException;
import app.bytes.util.ObjectHelper;
import app.bytes.util.ObjectHelper2;
import app.collections.buffer.CircularBuffer;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.Authorizer;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.ByteSequence;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.IpEndPoint;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.KeyCache;
import scheduling.ManualEvent;
import scheduling.TaskRunner;
import scheduling.WaitBase;

/**
 * Wraps one SocketOps handle. Receives and sends started with beginReceive/beginSend run one at a
 * time per direction, in the order they were queued.
 */
public class AsyncSocket implements Disposable2 {
	boolean disposed;
	/**
	 * Probe results are tri-state: -1 means not probed yet, 0 means unsupported, 1 means
	 * supported.
	 */
	private static  int ipv4Supported = -1;
	private static  int ipv6Supported = -1;
	private int addressFamily;
	boolean blocking  = true;
	private SocketOps handle;
	private boolean handleReleased;
	/**
	 * The head of each queue is the operation currently running. The others wait until
	 * AsyncResult.complete dequeues the head and starts the next one.
	 */
	private CircularBuffer receiveQueue = new CircularBuffer(2);
	private CircularBuffer sendQueue = new CircularBuffer(2);
	private int socketType;
	private int protocolType;

	private boolean connected = false;

	public AsyncSocket(int addressFamily, int socketType, int protocolType) {
		super();
		this.addressFamily = addressFamily;
		this.socketType = socketType;
		this.protocolType = protocolType;
		int[] errorCode = new int[]{0};
		this.handle = SocketFactory.create(addressFamily, socketType, protocolType, errorCode);
		int socketError = errorCode[0];
		if (socketError != 0) {
			throw new SocketException2(socketError);
		}
	}

	/**
	 * Throws only when the object is disposed and a handle was actually released. Disposing an
	 * instance whose handle was already null does not make later calls throw here.
	 */
	private void throwIfDisposed() {
		if (this.disposed && this.handleReleased) {
			throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
		}
	}

	private static void invokeHandle(SocketOps socketOps, int level, int name, Object optionObject, byte[] optionBytes, int optionValue, int[] errorCode) {
		socketOps.setOption(level, name, optionObject, optionBytes, optionValue, errorCode);
	}

	/**
	 * A size of 0 returns 0 without touching the handle. Any other error clears connected, and
	 * success sets it, so connected follows the last result.
	 */
	private int receiveInternal(byte[] buffer, int offset, int size, int flags) {
		if (size == 0) {
			return 0;
		} else {
			int[] errorCode = new int[]{0};
			int bytesRead = this.handle.recv(buffer, offset, size, flags, errorCode);
			int socketError = errorCode[0];
			if (socketError != 0) {
				// errors 10035 and 10036 leave the connected state as it is
				if (socketError != 10035 && socketError != 10036) {
					this.connected = false;
				}

				throw new SocketException2(socketError);
			} else {
				this.connected = true;
				return bytesRead;
			}
		}
	}

	/**
	 * Same connected rule as receiveInternal. Only a zero error code marks the socket connected.
	 */
	private int sendToInternal(byte[] buffer, int offset, int size, int flags, Authorizer remoteEP) {
		int[] errorCode = new int[]{0};
		int bytesSent = this.handle.send(buffer, offset, size, flags, remoteEP, errorCode);
		int socketError = errorCode[0];
		if (socketError != 0) {
			if (socketError != 10035 && socketError != 10036) {
				this.connected = false;
			}

			throw new SocketException2(socketError);
		} else {
			this.connected = true;
			return bytesSent;
		}
	}

	/**
	 * Same connected rule as receiveInternal. The count is returned only when the error code is 0.
	 */
	private int sendInternal(byte[] buffer, int offset, int size, int flags) {
		int[] errorCode = new int[]{0};
		int bytesReceived = this.handle.sendBytes(buffer, offset, size, flags, errorCode);
		int socketError = errorCode[0];
		if (socketError != 0) {
			if (socketError != 10035 && socketError != 10036) {
				this.connected = false;
			}

			throw new SocketException2(socketError);
		} else {
			this.connected = true;
			return bytesReceived;
		}
	}

	/**
	 * The IPv4 result is cached after the first call, whether the probe succeeds or fails.
	 */
	public static void probeAddressFamilies() {
		if (ipv4Supported == -1) {
			try {
				// probe by opening and closing an IPv4 stream socket (family 2, type 1, protocol 6)
				AsyncSocket ipv4Socket = new AsyncSocket(2, 1, 6);
				ipv4Socket.close();
				ipv4Supported = 1;
			} catch (RuntimeException e) {
				ipv4Supported = 0;
			}
		}

		if (ipv6Supported == -1 && ipv6Supported != 0) {
			try {
				// probe by opening and closing an IPv6 stream socket (family 23, type 1, protocol 6)
				AsyncSocket ipv6Socket = new AsyncSocket(23, 1, 6);
				ipv6Socket.close();
				ipv6Supported = 1;
			} catch (RuntimeException e) {
			}
		}
	}

	private static void connectHandle(SocketOps socketOps, Authorizer remoteEP, int[] errorCode) {
		socketOps.connect(remoteEP, errorCode);
	}

	/**
	 * disposed is set first, so a second call (dispose followed by finalize) does nothing. The
	 * handle field is cleared before close, so a close that fails and throws is never retried on
	 * the same handle.
	 */
	private void releaseResources() {
		if (!this.disposed) {
			this.disposed = true;
			this.connected = false;
			if (this.handle != null) {
				this.handleReleased = true;
				SocketOps oldHandle = this.handle;
				this.handle = null;
				int[] errorCode = new int[]{0};
				oldHandle.close(errorCode);
				int socketError = errorCode[0];
				if (socketError != 0) {
					throw new SocketException2(socketError);
				}
			}
		}
	}

	/**
	 * remoteEndPoints is a one-element in/out array, and its element must be non-null. It is
	 * replaced only when the handle reports a non-null address.
	 */
	private int receiveFromInternal(byte[] buffer, int offset, int size, int flags, Authorizer[] remoteEndPoints) {
		this.throwIfDisposed();
		ByteSequence[] addresses = new ByteSequence[]{remoteEndPoints[0].getCredentials()};
		int[] errorCode = new int[]{0};
		int bytesRead = this.handle.recvWithBuffers(buffer, offset, size, flags, addresses, errorCode);
		ByteSequence ip = addresses[0];
		int socketError = errorCode[0];
		if (socketError != 0) {
			if (socketError != 10035 && socketError != 10036) {
				this.connected = false;
			}

			throw new SocketException2(socketError);
		} else {
			this.connected = true;
			if (ip != null) {
				remoteEndPoints[0] = remoteEndPoints[0].withCredentials(ip);
			}

			return bytesRead;
		}
	}

	public static boolean isIPv4Supported() {
		probeAddressFamilies();
		return ipv4Supported == 1;
	}

	public static boolean isIPv6Supported() {
		probeAddressFamilies();
		return ipv6Supported == 1;
	}

	public int getSocketType() {
		return this.socketType;
	}

	/**
	 * offset may equal the buffer length when size is 0. For example, with a 10-byte buffer,
	 * offset 10 and size 0 is accepted.
	 */
	public Awaitable beginReceive(byte[] buffer, int offset, int size, int flags, app.bytes.util.Branch callback, Object state) {
		this.throwIfDisposed();
		if (buffer == null) {
			throw new ArgumentNullException("buffer");
		} else if (offset >= 0 && offset <= app.bytes.util.Group.wrap(buffer).getCount()) {
			if (size >= 0 && offset + size <= app.bytes.util.Group.wrap(buffer).getCount()) {
				synchronized (this.receiveQueue) {
					AsyncResult result = new AsyncResult(this, state, callback, 2);
					result.buffer = buffer;
					result.offset = offset;
					result.size = size;
					result.flags = flags;
					this.receiveQueue.enqueue(result);
					// Only the request that makes the queue non-empty starts immediately. Later
					// requests are started one by one from AsyncResult.complete.
					if (this.receiveQueue.size() == 1) {
						OperationRunner runner = new OperationRunner(result);
						DocType operation = new DocType(this, runner);
						operation.beginOperation(null, result);
					}

					return result;
				}
			} else {
				throw new ArgumentOutOfRangeException("size");
			}
		} else {
			throw new ArgumentOutOfRangeException("offset");
		}
	}

	/**
	 * Blocks until the operation completes, then rethrows any stored exception. The byte count is
	 * returned only on success.
	 */
	public int endReceive(Awaitable asyncResult) {
		this.throwIfDisposed();
		if (asyncResult == null) {
			throw new ArgumentNullException("result");
		} else {
			AsyncResult result = ValueConverter.checkedCast(asyncResult, AsyncResult.class);
			if (result == null) {
				throw new ArgumentRangeException("Invalid IAsyncResult", "result");
			} else {
				if (!asyncResult.isCompleted()) {
					WaitBase waitHandle = asyncResult.getAwaiter();
					waitHandle.await();
				}

				result.rethrowException();
				return result.getBytesTransferred();
			}
		}
	}

	/**
	 * Any RuntimeException from these steps surfaces as SocketException2(10045).
	 */
	public boolean accept() {
		try {
			int[] socketError = new int[]{0};
			Authorizer remoteEndPoint = this.handle.getRemoteAddress(socketError);
			socketError = new int[]{0};
			this.handle = SocketFactory.create(this.addressFamily, this.socketType, this.protocolType, socketError);
			this.connect(remoteEndPoint);
			SocketOps acceptedHandle = this.handle.bindTo(remoteEndPoint);
			if (acceptedHandle != null) {
				this.handle = acceptedHandle;
				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw new SocketException2(10045);
		}
	}

	public Awaitable beginSend(byte[] buffer, int offset, int size, int flags, app.bytes.util.Branch callback, Object state) {
		this.throwIfDisposed();
		if (buffer == null) {
			throw new ArgumentNullException("buffer");
		} else if (offset < 0) {
			throw new ArgumentOutOfRangeException("offset must be >= 0");
		} else if (size < 0) {
			throw new ArgumentOutOfRangeException("size must be >= 0");
		} else if (offset + size > app.bytes.util.Group.wrap(buffer).getCount()) {
			throw new ArgumentOutOfRangeException("offset + size exceeds the buffer length");
		} else {
			synchronized (this.sendQueue) {
				AsyncResult result = new AsyncResult(this, state, callback, 4);
				result.buffer = buffer;
				result.offset = offset;
				result.size = size;
				result.flags = flags;
				this.sendQueue.enqueue(result);
				// The same single-runner rule as beginReceive applies, but to sendQueue.
				if (this.sendQueue.size() == 1) {
					OperationRunner runner = new OperationRunner(result);
					Group operation = new Group(this, runner);
					operation.beginOperation(null, result);
				}

				return result;
			}
		}
	}

	public void setSocketOption(int level, int name, int value) {
		this.throwIfDisposed();
		int[] errorCode = new int[]{0};
		invokeHandle(this.handle, level, name, null, null, value, errorCode);
		int socketError = errorCode[0];
		if (socketError != 0) {
			throw new SocketException2(socketError);
		}
	}

	public int send(byte[] buffer, int offset, int size, int flags) {
		this.throwIfDisposed();
		if (buffer == null) {
			throw new ArgumentNullException("buffer");
		} else if (offset >= 0 && offset <= app.bytes.util.Group.wrap(buffer).getCount()) {
			if (size >= 0 && offset + size <= app.bytes.util.Group.wrap(buffer).getCount()) {
				return this.sendInternal(buffer, offset, size, flags);
			} else {
				throw new ArgumentOutOfRangeException("size");
			}
		} else {
			throw new ArgumentOutOfRangeException("offset");
		}
	}

	public int endSend(Awaitable asyncResult) {
		this.throwIfDisposed();
		if (asyncResult == null) {
			throw new ArgumentNullException("result");
		} else {
			AsyncResult result = ValueConverter.checkedCast(asyncResult, AsyncResult.class);
			if (result == null) {
				throw new ArgumentRangeException("Invalid IAsyncResult", "result");
			} else {
				if (!asyncResult.isCompleted()) {
					WaitBase waitHandle = asyncResult.getAwaiter();
					waitHandle.await();
				}

				result.rethrowException();
				return result.getBytesTransferred();
			}
		}
	}

	/**
	 * The cached blocking flag changes only after the handle accepts the new mode.
	 */
	public void setBlocking(boolean blocking) {
		this.throwIfDisposed();
		int[] errorCode = new int[]{0};
		this.handle.setBlocking(blocking, errorCode);
		int socketError = errorCode[0];
		if (socketError != 0) {
			throw new SocketException2(socketError);
		} else {
			this.blocking = blocking;
		}
	}

	public void connect(Authorizer remoteEP) {
		this.throwIfDisposed();
		if (remoteEP == null) {
			throw new ArgumentNullException("remoteEP");
		} else {
			// For IP endpoints, the any-address is rejected with 10049 before the handle is used.
			// On a failed connect, connected is left as it was.
			if (ValueConverter.isInstanceOf(remoteEP, IpEndPoint.class)) {
				IpEndPoint ipEndPoint = (IpEndPoint)remoteEP;
				if (ipEndPoint.getAddress().equals(KeyCache.IPV4_ANY) || ipEndPoint.getAddress().equals(KeyCache.IPV6_ANY)) {
					throw new SocketException2(10049);
				}
			}

			int[] errorCode = new int[]{0};
			connectHandle(this.handle, remoteEP, errorCode);
			int socketError = errorCode[0];
			if (socketError != 0) {
				throw new SocketException2(socketError);
			} else {
				this.connected = true;
			}
		}
	}

	public void close() {
		this.dispose();
	}

	public int ioControl(long controlCode, byte[] inBuffer, byte[] outBuffer) {
		throw new NotImplementedException();
	}

	@Override
	public void dispose() {
		this.releaseResources();
		ObjectHelper2.consume(this);
	}

	/**
	 * Safe to run after dispose because releaseResources returns early once disposed is set.
	 */
	@Override
	protected void finalize() throws Throwable {
		this.releaseResources();
		super.finalize();
	}

	/**
	 * Returns -1 once the handle is released, and otherwise follows the handle's hash.
	 */
	@Override
	public int hashCode() {
		return this.handle == null ? -1 : this.handle.hashCode();
	}

	/**
	 * Only modes 0, 1 and 2 are accepted. A ready poll sets connected, and a not-ready poll leaves
	 * it unchanged.
	 */
	public boolean poll(int timeout, int mode) {
		this.throwIfDisposed();
		if (mode != 0 && mode != 1 && mode != 2) {
			throw new NotSupportedException("'mode' parameter is not valid.");
		} else {
			int[] errorCode = new int[]{0};
			boolean ready = this.handle.poll(mode, timeout, this, errorCode);
			int socketError = errorCode[0];
			if (socketError != 0) {
				throw new SocketException2(socketError);
			} else {
				if (ready) {
					this.connected = true;
				}

				return ready;
			}
		}
	}

	public int receive(byte[] buffer, int offset, int size, int flags) {
		this.throwIfDisposed();
		if (buffer == null) {
			throw new ArgumentNullException("buffer");
		} else if (offset >= 0 && offset <= app.bytes.util.Group.wrap(buffer).getCount()) {
			if (size >= 0 && offset + size <= app.bytes.util.Group.wrap(buffer).getCount()) {
				return this.receiveInternal(buffer, offset, size, flags);
			} else {
				throw new ArgumentOutOfRangeException("size");
			}
		} else {
			throw new ArgumentOutOfRangeException("offset");
		}
	}

	public int available() {
		return this.handle.getReceiveBufferSize();
	}

	public boolean getConnected() {
		return this.connected;
	}

	public boolean getBlocking() {
		return this.blocking;
	}

	public void setNoDelay(boolean noDelay) {
		this.setSocketOption(6, 1, noDelay ? 1 : 0);
	}

	abstract static class AsyncOperation extends BaseCodec {
		public abstract void run();

		public final Awaitable beginOperation(app.bytes.util.Branch callback, Object state) {
			AsyncOperationAdapter adapter = new AsyncOperationAdapter(this, this, null, state);
			return TaskDispatcher.dispatch(adapter);
		}
	}

	static final class OperationRunner {
		private int totalBytes;
		AsyncResult asyncResult;

		public OperationRunner(AsyncResult result) {
			super();
			this.asyncResult = result;
		}

		/**
		 * Moves the window past bytes already transferred. For example, offset 0 and size 100 with
		 * a 40-byte step gives totalBytes 40, offset 40 and size 60.
		 */
		private void advance(int count) {
			AsyncResult result = this.asyncResult;
			this.totalBytes += count;
			result.offset += count;
			result.size -= count;
		}

		/**
		 * Completes after a single call. The endpoint the call reports is written back to the
		 * result.
		 */
		public final void executeReceiveFrom() {
			int bytesRead = 0;

			try {
				Authorizer[] remoteEndPoints = new Authorizer[]{this.asyncResult.remoteEndPoint};
				bytesRead = this.asyncResult.socket.receiveFromInternal(this.asyncResult.buffer, this.asyncResult.offset, this.asyncResult.size, this.asyncResult.flags, remoteEndPoints);
				this.asyncResult.remoteEndPoint = remoteEndPoints[0];
			} catch (RuntimeException e) {
				this.asyncResult.completeWithException(e);
				return;
			}

			this.asyncResult.completeWithBytes(bytesRead);
		}

		public final void executeSend() {
			int bytesSent = 0;

			try {
				bytesSent = this.asyncResult.socket.sendInternal(this.asyncResult.buffer, this.asyncResult.offset, this.asyncResult.size, this.asyncResult.flags);
			} catch (RuntimeException e) {
				this.asyncResult.completeWithException(e);
				return;
			}

			this.asyncResult.completeWithBytes(bytesSent);
		}

		/**
		 * Repeats sendToInternal through a continuation until size reaches 0. The result then
		 * reports the sum of all steps, not the last step.
		 */
		public final void complete() {
			int bytesSent = 0;

			try {
				bytesSent = this.asyncResult.socket.sendToInternal(this.asyncResult.buffer, this.asyncResult.offset, this.asyncResult.size, this.asyncResult.flags, this.asyncResult.remoteEndPoint);
				this.advance(bytesSent);
				if (this.asyncResult.size > 0) {
					SendToContinuation continuation = new SendToContinuation(this);
					continuation.beginOperation(null, this.asyncResult);
					return;
				}

				this.asyncResult.setBytesTransferred(this.totalBytes);
			} catch (RuntimeException e) {
				this.asyncResult.completeWithException(e);
				return;
			}

			this.asyncResult.complete();
		}

		/**
		 * Like complete(), this keeps receiving until the requested size is exhausted and reports
		 * totalBytes. An exception at any step completes the result with that exception.
		 */
		public final void executeReceive() {
			int bytesRead = 0;

			try {
				bytesRead = this.asyncResult.socket.receiveInternal(this.asyncResult.buffer, this.asyncResult.offset, this.asyncResult.size, this.asyncResult.flags);
				this.advance(bytesRead);
				if (this.asyncResult.size > 0) {
					ReceiveContinuation continuation = new ReceiveContinuation(this);
					continuation.beginOperation(null, this.asyncResult);
					return;
				}

				this.asyncResult.setBytesTransferred(this.totalBytes);
			} catch (RuntimeException e) {
				this.asyncResult.completeWithException(e);
				return;
			}

			this.asyncResult.complete();
		}
	}

	static final class AsyncResult implements Awaitable {
		private int bytesTransferred;
		private RuntimeException exception;
		private WaitBase waitHandle;
		public int offset;
		private boolean completed;
		public int size;
		public byte[] buffer;
		public Authorizer remoteEndPoint;
		public AsyncSocket socket;
		private Object asyncState;
		private app.bytes.util.Branch callback;
		private int operationType;
		public int flags;

		AsyncResult() {
		}

		/**
		 * flags is reset to 0 here. Callers fill in buffer, offset, size and flags after
		 * construction.
		 */
		public AsyncResult(AsyncSocket socketIn, Object stateIn, app.bytes.util.Branch callbackIn, int operationIn) {
			super();
			this.socket = socketIn;
			boolean blocking = this.socket.blocking;
			SocketOps handle = this.socket.handle;
			this.asyncState = stateIn;
			this.callback = callbackIn;
			this.operationType = operationIn;
			this.flags = 0;
		}

		public final void rethrowException() {
			if (this.exception != null) {
				throw this.exception;
			}
		}

		/**
		 * The event is created lazily under the same lock that complete() uses to signal. A handle
		 * created after completion therefore starts already set, and a waiter never blocks
		 * forever.
		 */
		@Override
		public final WaitBase getAwaiter() {
			synchronized (this) {
				if (this.waitHandle == null) {
					this.waitHandle = new ManualEvent(this.completed, 1);
				}
			}

			return this.waitHandle;
		}

		@Override
		public final Object getResult() {
			return this.asyncState;
		}

		public final void complete() {
			// For every type except 2, completion on a disposed socket stores
			// ObjectDisposedException, which overrides any byte count.
			if (this.operationType != 2 && this.socket.disposed) {
				this.exception = new ObjectDisposedException(ValueConverter.getTypeInfo(this.socket.getClass()).toString());
			}

			this.completed = true;
			synchronized (this) {
				if (this.waitHandle != null) {
					((ManualEvent)this.waitHandle).set();
				}
			}
			Object queue = null;
			int currentType = this.operationType;

			// Types 2 and 3 share receiveQueue, and types 4 and 5 share sendQueue. Any other type
			// skips queue handling.
			if (currentType == 2 || currentType == 3) {
				queue = this.socket.receiveQueue;
			} else if (currentType == 4 || currentType == 5) {
				queue = this.socket.sendQueue;
			}

			if (queue != null) {
				Object next = null;
				AsyncOperation nextOperation = null;
				synchronized (queue) {
					((CircularBuffer)queue).dequeue();
					if (((CircularBuffer)queue).size() > 0) {
						next = (AsyncResult)((CircularBuffer)queue).peek();
						if (!this.socket.disposed) {
							// start the next queued operation of the same kind
							OperationRunner runner = new OperationRunner((AsyncResult)next);
							int nextType;
							if ((nextType = ((AsyncResult)next).operationType) == 2) {
								nextOperation = new ProxyTaskA(this, runner);
							} else if (nextType == 3) {
								nextOperation = new ReceiveFromOperation(this, runner);
							} else if (nextType == 4) {
								nextOperation = new SendOperation(this, runner);
							} else if (nextType == 5) {
								nextOperation = new ProxyTaskB(this, runner);
							}
						} else {
							// socket is closed: hand every pending operation to the thread pool
							Object[] pending = ((CircularBuffer)queue).toArray(new Object[0]);

							((CircularBuffer)queue).clear();

							for(int i = 0; i < app.bytes.util.Group.wrap(pending).getCount(); ++i) {
								AsyncResult pendingResult = (AsyncResult)pending[i];
								Branch branch = new Branch(this, pendingResult);
								TaskRunner.executeWith(branch, null);
							}
						}
					}
				}
				// The next operation is started only after the queue monitor is released.
				if (nextOperation != null) {
					nextOperation.beginOperation(null, next);
				}
			}

			// The callback is notified last, after the waiters are signalled and the next queued
			// operation is started.
			if (this.callback != null) {
				this.callback.setTarget(this);
			}

		}

		public final void completeWithBytes(int bytes) {
			this.bytesTransferred = bytes;
			this.complete();
		}

		public final void completeWithException(RuntimeException e) {
			this.exception = e;
			this.complete();
		}

		public final int getBytesTransferred() {
			return this.bytesTransferred;
		}

		@Override
		public final boolean isCompleted() {
			return this.completed;
		}

		public final void setBytesTransferred(int bytes) {
			this.bytesTransferred = bytes;
		}
	}
}
