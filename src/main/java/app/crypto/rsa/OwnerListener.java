package app.crypto.rsa;

import app.bytes.util.Singleton;
import app.runtime.compat.dotnet.lib.extra.security.rsa.impl.HijriCalendar;

/**
 * Key-generated listener installed on the RSA key: hands the event on to every listener added
 * to the binding.
 */
final class OwnerListener extends HijriCalendar.NodeList2 {
    private OwnerBinding binding;

    OwnerListener(OwnerBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void handle(Object sender, Singleton e) {
        for (HijriCalendar.NodeList2 listener : this.binding.items) {
            listener.handle(sender, e);
        }
    }
}
