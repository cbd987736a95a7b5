/*
 * Callback that forwards every invoke call, with its buffer and size, to
 * HashRandomGenerator.onKeyGenerated along with the generator passed at construction.
 */
package app.crypto.primitives;

import app.bytes.util.Singleton;
import app.crypto.rsa.BaseCalendar;

final class MemberInvoker extends BaseCalendar.NodeList2 {
    MemberInvoker(HashRandomGenerator generator) {
        this.owner = generator;
    }

    private HashRandomGenerator owner;

    @Override
    public final void invoke(Object buffer, Singleton size) {
        HashRandomGenerator.onKeyGenerated(owner, buffer, size);
    }
}
