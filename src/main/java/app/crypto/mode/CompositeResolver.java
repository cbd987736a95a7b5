/*
 * Resolves a certificate holder by passing the same four arguments to each resolver held by the
 * owning SessionCacheLoader, in list order. Every result replaces the one before, so the value
 * returned is the last resolver's answer, or null if the list is empty.
 */
package app.crypto.mode;

import java.util.Iterator;

import app.bytes.util.cipher.engine.cert.Branch;
import app.bitflags.CertificateHolder;

final class CompositeResolver extends Resolver
{
    private SessionCacheLoader owner;
    
    CompositeResolver(final SessionCacheLoader owner) {
        this.owner = owner;
    }
    
    @Override
    public final CertificateHolder resolve(final Branch branch, final CertificateHolder certificateHolder, final String s, final Branch branch2) {
        CertificateHolder certificateHolder2 = null;
        final Iterator<Resolver> iterator = this.owner.resolvers.iterator();
        while (iterator.hasNext()) {
            certificateHolder2 = iterator.next().resolve(branch, certificateHolder, s, branch2);
        }
        return certificateHolder2;
    }
}
