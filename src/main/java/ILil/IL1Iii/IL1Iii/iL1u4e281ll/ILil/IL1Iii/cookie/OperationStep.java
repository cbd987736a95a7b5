/*
 * Forwards the operation and blocking flag to CancellableStream.executeRequest. A false result
 * makes AsyncOperation.execute complete synchronously.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

final class OperationStep extends AbstractRequestWriter {
	private CancellableStream owner;
	private boolean blocking;

	OperationStep(CancellableStream owner, boolean blocking) {
		super();
		this.owner = owner;
		this.blocking = blocking;
	}

	@Override
	public final boolean dispatch(AsyncOperation operation) {
		return CancellableStream.executeRequest(owner, operation, blocking);
	}

}
