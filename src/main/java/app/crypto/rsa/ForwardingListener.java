package app.crypto.rsa;

import app.bytes.util.Singleton;

import java.util.Iterator;

final class ForwardingListener extends EventHub.Listener {
    private EngineBinding target;

    ForwardingListener(EngineBinding target) {
        this.target = target;
    }

    @Override
    public final void onEvent(Object sender, Singleton callback) {
        Iterator it = this.target.listeners.iterator();
        while (it.hasNext()) {
            ((EventHub.Listener) it.next()).onEvent(sender, callback);
        }
    }
}
