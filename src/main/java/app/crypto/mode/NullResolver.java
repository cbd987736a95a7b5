/*
 * Factory whose resolve returns null for any certificate holder and string; the group passed to
 * the constructor is not stored.
 */
package app.crypto.mode;

import app.crypto.primitives.AsymmetricAlgorithm;
import app.bitflags.CertificateHolder;

final class NullResolver extends AbstractHandshakeFactory
{
    NullResolver(final Group group) {
    }
    
    @Override
    public final AsymmetricAlgorithm resolve(final CertificateHolder certificateHolder, final String s) {
        return null;
    }
}
