/*
 * A delegate that passes each target it receives to the stream's onAsyncComplete, so setting the
 * target runs that stream's completion handling.
 */
package app.crypto.mode;

import app.bytes.util.Awaitable;
import app.bytes.util.Delegate;

final class SessionListenerAdapter extends Delegate {

    private SslClientStream session;

    SessionListenerAdapter(SslClientStream session) {
        super();
        this.session = session;
    }

    @Override
    public final void setTarget(Awaitable target) {
        session.onAsyncComplete(target);
    }
}
