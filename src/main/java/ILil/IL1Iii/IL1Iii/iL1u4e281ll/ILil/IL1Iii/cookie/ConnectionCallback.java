/*
 * Event hook that forwards each event to the ConnectionManager attached to the sending
 * Credentials. It falls back to the registry's default handler when the sender has none.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.port.lib.runtime.system.base.EventArgs;
import app.bytes.util.ValueWriter;

final class ConnectionCallback extends ValueWriter {
    private ConnectionManager manager;

    ConnectionCallback(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void invoke(Object sender, EventArgs args) {
        ConnectionManager.HandlerRegistry registry = this.manager.registry;
        // The sender must be a Credentials instance, or the cast throws.
        ConnectionManager handler = ((Credentials) sender).handler;
        if (handler == null) {
            handler = registry.defaultHandler;
        }
        ConnectionManager.dispatch(handler, sender, args);
    }
}
