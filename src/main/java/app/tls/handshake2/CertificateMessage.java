/*
 * Builds the client's Certificate handshake message. getCertificate selects the client certificate
 * once per instance, records it in the client settings and returns the cached choice afterwards.
 * The body hooks write the chain that starts at that certificate, with each entry length-prefixed
 * and the whole list prefixed by its total length. With no certificate, the PRF-based path writes
 * an empty list and the hash-based path writes nothing.
 */
package app.tls.handshake2;

import java.util.Iterator;

import app.library.core.net.impl.common.StringHelper;
import app.library.core.net.impl.common.security.crypto.x509.X509Certificate;
import app.tls.handshake.HandshakeMessage;
import app.library.core.net.impl.internal.security.ssl.tls.core.ClientContext;
import app.library.core.net.impl.internal.security.ssl.tls.core.TlsContext;
import app.library.core.net.impl.internal.security.ssl.tls.core.TlsStream;
import app.library.core.net.impl.runtime.Operators;

public class CertificateMessage extends HandshakeMessage
{
	private X509Certificate certificate;
	private boolean sent;
	
	public CertificateMessage(TlsContext session) 
	{
		super(session, (byte) 11);
	}

	/**
	 * Each pass writes one certificate, then moves to the first client-settings certificate whose
	 * subject equals its issuer. The walk ends at a self-issued certificate or when no such issuer
	 * is found.
	 */
	private void writeCertificates()
	{
		TlsStream chain = new TlsStream();

		X509Certificate element = this.getCertificate();
		while(element != null)
		{
			byte[] encoded = element.getRawData();
			chain.writeMedium(encoded.length);
			chain.writeAll(encoded);

			// follow the chain until a self-issued certificate is reached
			if(!StringHelper.areEqual(element.getIssuerName(), element.getSubjectName()))
			{
				X509Certificate issuer = null;
				for (Iterator<X509Certificate> i = ((Iterable<X509Certificate>) this.getSession().getClientSettings().getCertificates()).iterator(); i.hasNext(); )
				{
					X509Certificate temp = i.next();
					if(StringHelper.areEqual(element.getIssuerName(), temp.getSubjectName()))
					{
						 issuer = temp;
						 break;
					}
				}
				
				element = issuer;
				continue;
			}
			
			element = null;
		}

		// The outer length covers every entry with its own length prefix. For example, a single
		// 500-byte certificate gives an outer length of 503.
		this.writeMedium(Operators.toInt(chain.getLength(), 11));
		this.writeAll(chain.toByteArray());
	}

	@Override
	public void send() 
	{ 
		super.send();
		// The base send already resets when writable; this also resets when nothing was sent.
		this.reset();
	}

	/**
	 * The sent flag guards only the selection. It is set even when nothing is chosen, so a null
	 * result is cached too. The session has to be a ClientContext for the cast.
	 */
	public X509Certificate getCertificate() 
	{
		if(!this.sent)
		{
			ClientContext session = (ClientContext)this.getSession();
			if(session.getClientSettings().getCertificates() != null && session.getClientSettings().getCertificates().size() > 0)
			{
				
				// Selection receives the client certificates, the first server certificate rebuilt
				// from its raw bytes, and the target host. The server settings therefore need at
				// least one certificate whenever the client has any.
				this.certificate = session.getSession().selectClientCertificate(this.getSession().getClientSettings().getCertificates(), new X509Certificate(this.getSession().getServerSettings().getCertificates().get(0).getRawData()), this.getSession().getClientSettings().getTargetHost(), null);
			}
			
			session.getClientSettings().setClientCertificate(this.certificate);
			this.sent = true;
		}
		
		return this.certificate;
	}

	@Override
	protected final void handleHandshakeHash() 
	{
		if(this.getCertificate() != null) this.writeCertificates();		
	}

	@Override
	protected final void handleClientFinished() 
	{
		if(this.getCertificate() != null)
		{
			this.writeCertificates();
		}
		else
		{
			// An empty list is a single zero length.
			this.writeMedium(0);
		}
	}
}
