/*
 * Produces the NTLM authorization for one HTTP request. NtlmAuthScheme keeps one instance per
 * request and passes it the challenge token, the request and the credential source.
 */
package app.tls.ntlm;

import app.library.core.net.impl.common.auth.Authorization;
import app.library.core.net.impl.common.auth.CredentialSource;
import app.library.core.net.impl.common.auth.HttpRequest;
import app.library.core.net.impl.common.auth.WebRequest;
import app.library.core.net.impl.runtime.Operators;

final class NtlmResponseBuilder
{
    public NtlmResponseBuilder() {
    }

    public final Authorization authenticate(final String s, final WebRequest request, final CredentialSource context) {
        // A request that is not an HTTP request yields no authorization.
        HttpRequest httpRequest = Operators.checkedCast(request, HttpRequest.class);
        if (httpRequest == null) {
            return null;
        }
        if (context.createRequest(httpRequest.getAddress(), "NTLM") != null) {
            throw null;
        }
        return null;
    }
}
