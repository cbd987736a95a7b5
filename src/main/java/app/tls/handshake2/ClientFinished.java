/*
 * Builds the client Finished body from every handshake message recorded in the session so far. The
 * hash-based path feeds those messages and the sender label into SslFinishedHash keyed by the
 * master secret. The PRF-based path hashes them with TlsHandshakeHash and passes the digest, the
 * master secret and a label to the current cipher's PRF.
 */
package app.tls.handshake2;

import app.library.core.net.impl.common.security.crypto.HashAlgorithm;
import app.tls.handshake.HandshakeMessage;
import app.library.core.net.impl.internal.security.ssl.hashing.TlsHandshakeHash;
import app.library.core.net.impl.internal.security.ssl.tls.core.SslFinishedHash;
import app.library.core.net.impl.internal.security.ssl.tls.core.TlsBuffers;
import app.library.core.net.impl.internal.security.ssl.tls.core.TlsContext;

public class ClientFinished extends HandshakeMessage 
{
	// ASCII "CLNT"
	private static byte[] signature = new byte[] { 67, 76, 78, 84 };
	
	public ClientFinished(TlsContext session) 
	{
		super(session, (byte) 20);
	}

	@Override
	public void send() 
	{
		super.send();
		this.reset();
	}

	@Override
	protected final void handleHandshakeHash() 
	{
		HashAlgorithm hash = new SslFinishedHash(this.getSession().getMasterSecret());
		byte[] securityHash = this.getSession().getHandshakeMessages().toByteArray();
		// The messages go in first, then the label, and an empty final block closes the hash. Each
		// output buffer is the same array as its input.
		hash.transformBlock(securityHash, 0, securityHash.length, securityHash, 0);
		hash.transformBlock(signature, 0, signature.length, signature, 0);
		hash.transformFinalBlock(TlsBuffers.EMPTY, 0, 0);
		this.writeAll(hash.getHash());
	}

	@Override
	protected final void handleClientFinished() 
	{
		HashAlgorithm hash = new TlsHandshakeHash();
		byte[] securityHash = this.getSession().getHandshakeMessages().toByteArray();
		byte[] hashFinal = hash.computeHash(securityHash, 0, securityHash.length);
		// The PRF is asked for 12 bytes, and those bytes are the whole body.
		this.writeAll(this.getSession().getCurrent().getCipher().prf(this.getSession().getMasterSecret(), "client finished", hashFinal, 12));
	}
}
