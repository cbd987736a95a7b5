/*
 * Base for TLS handshake messages: a subclass writes its body into the inherited stream, and
 * encode frames that body with a one-byte type and a 24-bit length. processSecurityType reads the
 * session's negotiated protocol and runs one of two abstract hooks that fill the body. send and
 * encode then read that body. send appends the framed bytes to the session's handshake-message
 * stream, then resets the body and drops the cached encoding. A message built from received bytes
 * never sets recordType, so it stays zero.
 */
package app.tls.handshake;

import app.library.core.net.impl.common.ArrayHelper;
import app.library.core.net.impl.common.ArrayWrapper;
import app.bytes.util.NotSupportedException;
import app.library.core.net.impl.internal.security.ssl.tls.core.TlsStream;
import app.library.core.net.impl.internal.security.ssl.tls.core.TlsContext;
import app.library.core.net.impl.runtime.Operators;

public abstract class HandshakeMessage extends TlsStream
{
	private TlsContext session;

	public TlsContext getSession() { return session; }

	private byte messageType;
	private byte recordType;
	private byte[] encoded;
	
	/**
	 * Compares the arrays byte by byte after passing each byte through Operators.toInt. A null on
	 * either side or differing lengths give false, so two null arrays are unequal.
	 */
	public static boolean equalBytes(byte[] data1, byte[] data2) 
	{
		if(data1 == null || data2 == null) return false;
		if(data1.length != data2.length) return false;
		
		for (int i = 0; i < data1.length; i++) 
		{
			if(Operators.toInt(Byte.valueOf(data1[i]), 6) != Operators.toInt(Byte.valueOf(data2[i]), 6)) return false;
		}
		
		return true;
	}

	public HandshakeMessage(TlsContext session, byte messageType)
	{
		// record type used when none is given
		this(session, messageType, (byte) 22);
	}

	public HandshakeMessage(TlsContext session, byte messageType, byte recordType)
	{
		this.session = session;
		this.messageType = messageType;
		this.recordType = recordType;
	}

	public HandshakeMessage(TlsContext session, byte messageType, byte[] data)
	{
		super(data);
		this.session = session;
		this.messageType = messageType;
	}

	/**
	 * Does nothing unless the stream is writable. It reuses an encoding cached by an earlier
	 * encode call, or encodes now. After writing, it resets the body and clears the cache so that
	 * a later send encodes afresh.
	 */
	public void send()
	{
		if(this.canWrite())
		{
			if(this.encoded == null) this.encoded = this.encode();
			this.session.getHandshakeMessages().writeAll(this.encoded);
			this.reset();
			this.encoded = null;
		}
	}

	public byte getRecordType() 
	{ 
		return this.recordType; 
	}

	public byte[] encode()
	{
		// Clearing first means a stream that is not writable returns null rather than an older
		// encoding.
		this.encoded = null;
		if(this.canWrite())
		{
			byte[] data = this.toByteArray();
			int length = data.length;

			// Four header bytes precede the body. For example, a 12-byte body gives 16 bytes: the
			// type, then 0x00 0x00 0x0C, then the body.
			this.encoded = new byte[length + 4];
			this.encoded[0] = this.getHandshakeType();

			// 24-bit big-endian body length
			this.encoded[1] = Operators.toByte(length >> 16, 9);
			this.encoded[2] = Operators.toByte(length >> 8, 9);
			this.encoded[3] = Operators.toByte(length, 9);

			ArrayHelper.copy(ArrayWrapper.wrap(data), 0, ArrayWrapper.wrap(encoded), 4, length);
		}
		return this.encoded;
	}

	public void processSecurityType()
	{
		// negotiated protocol flags: 48 uses the hash-based body, -1073741824 and 192 the PRF-based one
		switch(getSession().getSecurityProtocol())
		{

		case -1073741824:
		case 192:
			handleClientFinished();
			break;
			
		case 48:
			handleHandshakeHash();
			break;

		// Any other protocol value throws before a body is written.
		default:
			 throw new NotSupportedException("Unsupported security protocol type");
		}
	}

	public byte getHandshakeType()
	{
		return this.messageType;
	}

	protected abstract void handleHandshakeHash();

	protected abstract void handleClientFinished();
}
