/*
 * Second-stage completion callback, scheduled by RequestCallback. A failed operation is reported
 * on the shared DocType owner. Otherwise the owner's completion listener gets the outcome and
 * pending value, is finished, and is detached.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

final class ConnectCallback2 extends AsyncCallback {
    private RequestCallback owner;

    ConnectCallback2(RequestCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onComplete(AsyncOperation operation) {
        if (operation.hasFailure()) {
            DocType.reportFailure(owner.owner, operation.getFailure());
            return;
        }

        if (owner.owner.completionListener != null) {
            // Inform of success
            owner.owner.completionListener.onComplete(operation.isSuccess(), owner.owner.pendingValue);
            // Clean up
            owner.owner.completionListener.finish();
            // Detaching here means a later completion fails the null check and cannot notify the
            // same listener twice.
            DocType.setListener(owner.owner, null);
        }
    }
}
