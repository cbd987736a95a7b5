/*
 * Fans each invoke call out to every NodeList2 in the bound EngineBinding's items, in iteration
 * order, passing the same sender and callback.
 */
package app.crypto.rsa;

import app.bytes.util.Singleton;

import app.runtime.compat.dotnet.lib.extra.security.rsa.impl.EngineBinding;

import java.util.Iterator;

public final class ForwardingListener extends BaseCalendar.NodeList2 {
    private EngineBinding target;

    public ForwardingListener(EngineBinding target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object sender, Singleton callback) {
        // The items list is read again on every call, and each element is cast, so a non-NodeList2
        // item throws ClassCastException.
        Iterator it = this.target.items.iterator();
        while (it.hasNext()) {
            ((BaseCalendar.NodeList2) it.next()).invoke(sender, callback);
        }
    }
}
