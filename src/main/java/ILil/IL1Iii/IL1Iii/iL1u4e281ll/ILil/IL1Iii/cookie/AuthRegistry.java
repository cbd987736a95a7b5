/*
 * Routes authentication through a lazily built, ordered list of providers and returns the first
 * non-null Challenge, tagged with the provider that produced it. Both public entry points validate
 * their arguments and build the list on first use under a static lock. They then walk the list
 * while holding the list's own monitor.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.ArgumentNullException;
import app.collections.buffer.ByteChunkList;
import java.util.Iterator;

public class AuthRegistry {

    private static Object lock = new Object();
    /**
     * Provider list, null until initHandlers runs; its order sets precedence among providers.
     */
    private static ByteChunkList modules;

    private static Challenge dispatchChallenge(String str, HttpRequestFactory request, RequestFactory credentials) {
        // Must run before the synchronized block, because modules is null until it is initialised.
        initHandlers();
        synchronized (modules) {
            Iterator it = modules.iterator();
            while (it.hasNext()) {
                AuthProvider module = (AuthProvider) it.next();
                Challenge authenticateWithRealm = module.authenticateWithRealm(str, request, credentials);
                if (authenticateWithRealm != null) {
                    authenticateWithRealm.setHandler(module);
                    return authenticateWithRealm;
                }
            }
            return null;
        }
    }

    private static void initHandlers() {
        synchronized (lock) {
            // Checked under the lock so concurrent first calls build the list only once. The order
            // is OsInfo, then digest, then basic, so an earlier provider wins when several accept.
            if (modules == null) {
                modules = new ByteChunkList();
                modules.add(new OsInfo());
                modules.add(new DigestAuthHandler());
                modules.add(new BasicAuthHandler());
            }
        }
    }

    /**
     * Null checks run in the order request, credentials, challenge string, so with several nulls
     * the exception names the first one in that order.
     */
    public static Challenge authenticateChallenge(String str, HttpRequestFactory request, RequestFactory credentials) {
        if (request == null) {
            throw new ArgumentNullException("request");
        } else if (credentials == null) {
            throw new ArgumentNullException("credentials");
        } else if (str != null) {
            return dispatchChallenge(str, request, credentials);
        } else {
            throw new ArgumentNullException("challenge");
        }
    }

    public static Challenge authenticate(HttpRequestFactory request, RequestFactory credentials) {
        if (request == null) {
            throw new ArgumentNullException("request");
        } else if (credentials == null) {
            // Unlike authenticateChallenge, missing credentials give null here rather than an
            // exception.
            return null;
        } else {
            initHandlers();
            synchronized (modules) {
                Iterator it = modules.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        return null;
                    }
                    AuthProvider module = (AuthProvider) it.next();
                    Challenge authenticate = module.authenticate(request, credentials);
                    if (authenticate != null) {
                        authenticate.setHandler(module);
                        return authenticate;
                    }
                }
            }
        }
    }
}
