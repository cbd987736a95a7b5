/*
 * First-stage completion callback. A failure is reported on the owning DocType. On success the
 * owner is marked busy and a ConnectCallback2 sharing this owner is scheduled.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

final class RequestCallback extends AsyncCallback {

    final DocType owner;

    RequestCallback(DocType owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onComplete(AsyncOperation asyncOperation) {
        if (asyncOperation.hasFailure()) {
            DocType.reportFailure(owner, asyncOperation.getFailure());
            return;
        }
        DocType.setBusy(owner, true);
        DocType.scheduleCallback(owner, new ConnectCallback2(this));
    }
}
