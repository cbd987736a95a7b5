/*
 * Delegate that passes each awaited response result, together with its stream, to
 * CancellableStream.handleResponse.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.Awaitable;
import app.bytes.util.Delegate;

final class ResponseListener extends Delegate {

    private CancellableStream owner;

    ResponseListener(CancellableStream owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Awaitable result) {
        CancellableStream.handleResponse(owner, result);
    }

}
