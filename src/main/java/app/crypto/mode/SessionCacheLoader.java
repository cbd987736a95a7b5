/*
 * A list of resolvers that, during construction, installs a composite resolver over itself as the
 * given stream's selection resolver.
 */
package app.crypto.mode;

import app.bytes.lang.NodeList2;

final class SessionCacheLoader extends NodeList2<Resolver> {

    private SslClientStream owner;

    SessionCacheLoader(SslClientStream tlsProtocol) {
        super();
        owner = tlsProtocol;
        // The stream receives the resolver before this constructor returns.
        tlsProtocol.selectionResolver = new CompositeResolver(this);
    }
}
