/*
 * Runs the owner state's connector on its request with the awaitable passed to setTarget, stores
 * the result, then signals the owner's completion.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.Awaitable;
import app.bytes.util.BaseException;
import app.bytes.util.Delegate;

final class ConnectCallback extends Delegate {
    private ConnectOwner owner;

    ConnectCallback(ConnectOwner o) {
        this.owner = o;
    }

    @Override
    public final void setTarget(Awaitable a) {
        try {
            ConnectState st = this.owner.state;
            st.result = st.connector.connect(this.owner.state.request, false, a);
            this.owner.completion.complete(false);
        }
        catch (BaseException ex) {
            // A BaseException from connect marks the completion failed instead of complete.
            this.owner.completion.fail(false, ex);
        }
    }
}
