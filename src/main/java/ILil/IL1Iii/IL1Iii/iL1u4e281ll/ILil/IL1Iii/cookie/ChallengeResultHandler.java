/*
 * Completion callback that settles a ResultCallback from an asynchronous operation, or restarts
 * the work in a fresh stage on the shared Credentials object. A faulted operation always fails the
 * callback. Otherwise, when the Credentials are retryable, their stored fallback result and
 * failure decide the outcome. When there is no outcome and the Credentials are not yet completed,
 * a new stage is started.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.BaseException;

final class ChallengeResultHandler extends CompletionCallback {
    private Credentials credentials;
    private ResultCallback callback;

    ChallengeResultHandler(Credentials connectionHandler, ResultCallback callback) {
        this.credentials = connectionHandler;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(AsyncOperation asyncOperation) {
        // The operation's hasFailure flag is passed unchanged as the first argument to every
        // completeWith and failWith call below.
        boolean z = asyncOperation.hasFailure();
        if (asyncOperation.isFaulted()) {
            BaseException exception = asyncOperation.getFailure();
            this.callback.failWith(z, exception);
            this.callback.release();
        } else if (this.credentials.retryable) {
            BaseException exception2 = this.credentials.failureFallback;
            // A stored failure beats a stored result: with both set the callback fails, and with
            // the result alone it completes with that result.
            if (this.credentials.resultFallback != null) {
                if (exception2 == null) {
                    this.callback.completeWith(z, this.credentials.resultFallback);
                    this.callback.release();
                    return;
                }
                this.callback.failWith(z, exception2);
                this.callback.release();
            } else if (exception2 != null) {
                this.callback.failWith(z, exception2);
                this.callback.release();
            } else if (!this.credentials.completed) {
                // Completed is marked before restarting, so while the flag stays true a later
                // completion reaching this point does nothing. The callback is neither settled nor
                // released on this path.
                Credentials.markCompleted(this.credentials, true);
                Credentials.setStage(this.credentials, 0);
                Credentials connectionHandler = this.credentials;
                Credentials connectionHandler2 = this.credentials;
                Credentials connectionHandler3 = this.credentials;
                connectionHandler.stage = connectionHandler3.createStage();
                // The new stage is started with the Credentials themselves and their entry, and
                // its return value is kept in pending.
                connectionHandler2.pending = connectionHandler3.stage.start(connectionHandler2, connectionHandler2.entry);
            }
        } else if (!this.credentials.completed) {
            Credentials.markCompleted(this.credentials, true);
            Credentials.setStage(this.credentials, 0);
            Credentials connectionHandler4 = this.credentials;
            Credentials connectionHandler5 = this.credentials;
            Credentials connectionHandler6 = this.credentials;
            connectionHandler4.stage = connectionHandler6.createStage();
            connectionHandler5.pending = connectionHandler6.stage.start(connectionHandler5, connectionHandler5.entry);
        }
    }
}
