/*
 * Authentication module for the NTLM scheme. authenticate always returns null.
 * authenticateWithRealm checks the challenge for the scheme word, takes the token after the first
 * blank, and hands it to the NtlmResponseBuilder that the shared cache keeps for that HTTP
 * request.
 */
package app.tls.ntlm;

import app.library.core.net.impl.common.StringHelper;
import app.library.core.net.impl.common.auth.AuthenticationModule;
import app.library.core.net.impl.common.auth.Authorization;
import app.library.core.net.impl.common.auth.CredentialSource;
import app.library.core.net.impl.common.auth.HttpRequest;
import app.library.core.net.impl.common.auth.WebRequest;
import app.library.core.net.impl.runtime.Operators;

import java.util.Map;
import java.util.WeakHashMap;

public class NtlmAuthScheme implements AuthenticationModule 
{
	/**
	 * Holds one builder per request, reused across calls; every access holds this map's lock. The
	 * requests are weak keys, so a finished request's builder goes with it.
	 */
	private static Map<HttpRequest, NtlmResponseBuilder> cache;
	
	static 
	{
		cache = new WeakHashMap<HttpRequest, NtlmResponseBuilder>();
	}
	
	@Override
	public Authorization authenticate(WebRequest request, CredentialSource context) 
	{
		return null;
	}
	
	@Override
	public Authorization authenticateWithRealm(final String body, WebRequest request, CredentialSource context) 
	{
		// A null credential source or a null challenge returns null.
		if(context != null)
		{
			if(body != null)
			{
				final String trimmedBody = StringHelper.trim(body);
				final String lowerBody = StringHelper.toLower(trimmedBody);
				final String scheme = "ntlm";
				// The match ignores case and finds "ntlm" anywhere in the challenge, not only at
				// its start.
				if(StringHelper.indexOf(lowerBody, scheme) == -1) 
				{
					return null;
				}
				
				// For example, "NTLM abc==" has its separator at index 4 and gives the token
				// "abc=="; a bare "NTLM" has no separator and passes a null token.
				int sep = StringHelper.indexOfAny(trimmedBody, new char[] { ' ', '\t' });
				String nonce = null;
				if(sep != -1)
				{
					
					nonce = StringHelper.trim(StringHelper.substring(trimmedBody, sep));
				}
            
				// Builders are keyed by HTTP request, so other request types get null.
				HttpRequest credentials = Operators.checkedCast(request, HttpRequest.class);
				if(credentials == null)
				{
					return null;
				}
				
				// Lookup, creation and the builder call all happen under the lock, so concurrent
				// challenges for one request share one builder and run one at a time.
				synchronized (NtlmAuthScheme.cache)
				{
					NtlmResponseBuilder builder = (NtlmResponseBuilder) NtlmAuthScheme.cache.get(credentials);
                
					if(builder == null) 
					{
						builder = new NtlmResponseBuilder();
						NtlmAuthScheme.cache.put(credentials, builder);
					}
                
					return builder.authenticate(nonce, request, context);
				}
			}
		}
		
		return null;
	}
	
	@Override
	public String getSchemeName() {
		return "NTLM";
	}

	
}
