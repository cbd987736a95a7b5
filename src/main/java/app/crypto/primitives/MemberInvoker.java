package app.crypto.primitives;

import app.bytes.util.Singleton;
import app.crypto.rsa.delegates.Callback;

/**
 * This adapts Callback to the generator. Each call is forwarded to the static dispatch with the
 * owning generator.
 */
final class MemberInvoker extends Callback {
    MemberInvoker(HashRandomGenerator generator) {
        this.owner = generator;
    }

    private HashRandomGenerator owner;

    @Override
    public final void invoke(Object buffer, Singleton size) {
        HashRandomGenerator.dispatch(owner, buffer, size);
    }
}
