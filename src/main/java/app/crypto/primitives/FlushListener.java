package app.crypto.primitives;

import app.bytes.util.Singleton;
import app.runtime.compat.dotnet.lib.extra.security.rsa.impl.HijriCalendar;

/**
 * Key-generated listener of the RSA signer: saves the new key to the signer's keyset.
 */
final class FlushListener extends HijriCalendar.NodeList2 {
    private RsaSigner signer;

    FlushListener(RsaSigner signer) {
        this.signer = signer;
    }

    @Override
    public final void handle(Object sender, Singleton e) {
        this.signer.flushKeyset();
    }
}
