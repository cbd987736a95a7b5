/*
 * Adapts a java.net.Socket to SocketOps, turning state checks and exceptions into numeric codes in
 * errnum[0], which is 0 on success. Unsupported modes throw instead. A null socket field marks the
 * closed state: close clears it, and later calls then report a code, return null or throw. Send
 * variants funnel into sendBytes and receive variants into recv, ignoring flags, endpoints and
 * extra buffers.
 */
package app.net.socket;

import app.log.ReflectLog;
import app.buffer.identity.IdentityBytes;
import app.util.hash.ValueConverter;
import app.bytes.util.InvalidStateException;
import app.bytes.util.NotSupportedException;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.Authorizer;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.ByteSequence;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.HostResolver;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.HostEntry;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.IpEndPoint;
import net.rallaro.bypass.constants.AsyncSocket;
import net.rallaro.bypass.constants.FlagHolder;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

final class PlainSocketImpl implements SocketOps {
	private Socket socket;

	public PlainSocketImpl(Socket socket) {
		this.socket = socket;
	}

	@Override
	public final int recv(byte[] buf, int start, int length, int flags, int[] errnum) {		
		errnum[0] = 0;
		int transferred = 0;

		if (socket == null || !socket.isConnected()) {
			errnum[0] = 10057;

			return 0;
		}

		InputStream is;
		try {
			is = socket.getInputStream();
			int len = length;
			// Reads until length bytes have arrived or the stream ends. Each later request asks
			// for as many bytes as the previous read returned, capped at what is still missing.
			// Example with length 10: reads of 4 and 4 leave 2 missing, so the third request
			// shrinks from 4 to 2.
			while (true) {
	            len = is.read(buf, start, len);
				if (len == -1)
					break;

				start += len;
				transferred += len;
				if (transferred >= length)
					break;

				// never ask for more than is still missing
				if (transferred + len > length)
					len = length - transferred;
	        }
			if (transferred < 0)
				transferred = 0;
		} catch (Exception e) {
			// A failure part-way through reports 0, even if some bytes were already copied into
			// buf.
			errnum[0] = 10054;
			transferred = 0;
		}		
		return transferred;
	}

	@Override
	public final void close(int[] errnum) {
		errnum[0] = 0;

		try {
			if (socket != null) {
				socket.close();
				// Cleared only after close succeeds; if close throws, the socket stays set and
				// 10022 is reported.
				socket = null;
			}
		}
		catch (Exception e) {
			errnum[0] = 10022;
		}
	}
	
	@Override
	public final void setBlocking(boolean mode, int[] errnum)
	{
		errnum[0] = 0;
		// Only blocking mode is supported: true is a no-op and false throws.
		if (!mode)
	         throw new InvalidStateException();		
	}

	@Override
	public final int send(byte[] buf, int start, int length, int flags, Authorizer targetEndPoint, int[] errnum)
	{		
		return sendBytes(buf, start, length, flags, errnum);
	}

	@Override
	public final boolean poll(int optval, int optname, AsyncSocket as, int[] errnum) {
		errnum[0] = 0;
		throw new NotSupportedException();
	}

	@Override
	public final int recvWithBuffers(byte[] buf, int start, int length, int flags, ByteSequence[] buffers, int[] errnum) {		
		return recv(buf, start, length, flags, errnum);
	}

	@Override
	public final Authorizer getRemoteAddress(int[] errnum) {
		errnum[0] = 0;
		if (socket == null || !socket.isBound()) {
			return null;
		}

		InetSocketAddress sa;
		try {
			sa = (InetSocketAddress) socket.getRemoteSocketAddress();
		} catch (Exception e) {
			sa = null;
		}
		// An unbound socket returns null with code 0, while a bound one lacking a peer address or
		// port returns null with 10057.
		if (sa == null || sa.getAddress() == null || sa.getPort() <= 0) {
			errnum[0] = 10057;
		
			return null;
		} 
		// The peer's literal address is resolved, so no reverse lookup takes place.
		HostEntry je = HostResolver.resolveSafe(sa.getAddress()
				.getHostAddress());
		return new IpEndPoint(
				je.getAddresses()[0], sa.getPort());
	}

	@Override
	public final int sendBytes(byte[] buf, int start, int length, int flags, int[] errnum) {		
		errnum[0] = 0;

		if (socket == null || !socket.isConnected()) {
			errnum[0] = 10057;

			return 0;
		}
		try {
			socket.getOutputStream().write(IdentityBytes.identity(buf), start, length);
		}
		catch (Exception e) {
			errnum[0] = 10054;
			// Either the whole requested length counts as written, or 0 on failure.
			length = 0;
		}

		return length;
	}

	@Override
	public final int getReceiveBufferSize() {
		try {
			if (socket != null)
				return socket.getReceiveBufferSize();
		}
		catch (SocketException ex) {
			ReflectLog.debugThrowable(ex.toString(), ex);
		}

        // Reached when the socket is null or the size query failed, after logging.
        throw new InvalidStateException();
	}

	@Override
	public final int hashCode() {
		// Computed from the socket's string form, and -1 once closed, so the value changes when
		// close runs.
		return socket == null ? -1 : socket.toString().hashCode();
	}

	@Override
	public final void connect(Authorizer destAddress, int[] errnum) {
		errnum[0] = 0;

		IpEndPoint ep = ValueConverter.checkedCast(destAddress, IpEndPoint.class);
		// Checks run in this order: wrong endpoint type gives 10044, closed gives 10022, already
		// connected gives 10056; any connect failure gives 10061.
		if (ep == null) {
			errnum[0] = 10044;

			return;
		} else if (socket == null) {
			errnum[0] = 10022;

			return;
		} else if (socket.isConnected()) {
			errnum[0] = 10056;

			return;
		}
		try {
			socket.connect(new InetSocketAddress(InetAddress
					.getByName(ep.getAddress().toString()),
					ep.getPort()));
		}
		catch (Exception e) {
			errnum[0] = 10061;
		}
	}

	@Override
	public final SocketOps bindTo(Authorizer bindEndPoint) {
		return this;
	}
	
	@Override
	public final void setOption(int level, int optname, Object optval, byte[] optbuf, int errnum, int[] pseudoref) {
		pseudoref[0] = 0;

		// Here errnum is an input value, and pseudoref[0] carries the result code.
		if (optbuf != null) {
			pseudoref[0] = -1;

			throw new NotSupportedException();
		} else if (socket == null) {
			pseudoref[0] = 10022;

			return;
		}

		// Level 41 always gives 10042. Level 17 gives 10042 for optname 1 and 10022 otherwise.
		// Level 6 passes only optname 1, then falls into the level 0 check, so those two levels
		// reach just option 1 below.
		switch (level) {
		 case 41:
			pseudoref[0] = 10042;
			
			return;
		 case 17:
			if (optname == 1)
				pseudoref[0] = 10042;
			else
				pseudoref[0] = 10022;

			return;
		 case 6:
			if (optname != 1) {
				pseudoref[0] = 10022;

				return;
			}

		 case 0:
			if (optname != 1) {
				pseudoref[0] = 10042;

				return;
			}
		}

		try {
			int len;

			switch (optname) {
			 // Boolean options read optval as an int, where nonzero means true. A null optval uses
			 // the errnum argument instead, so errnum 5 gives true.
			 case 1: // Nagle disable (TCP_NODELAY)
				boolean ndelay = optval == null ? !(errnum == 0)
						: (ValueConverter.requireValue(optval, int.class)
								.intValue() == 0) ? false : true;
				socket.setTcpNoDelay(ndelay);

				return;
			 case 8: // SO_KEEPALIVE
				boolean keepAlive = optval == null ? !(errnum == 0)
						: (ValueConverter.requireValue(optval, int.class)
								.intValue() == 0) ? false : true;
				socket.setKeepAlive(keepAlive);

				return;
			 // Integer options use optval's int value, or the errnum argument itself when optval
			 // is null.
			 case 4097: // SO_SNDBUF
				len = optval == null ? errnum : ValueConverter
						.requireValue(optval, int.class).intValue();
				socket.setSendBufferSize(len);

				return;
			 case 4098: // SO_RECVBUF
				len = optval == null ? errnum : ValueConverter
						.requireValue(optval, int.class).intValue();
				socket.setReceiveBufferSize(len);

				return;
			 case 128: // SO_LINGER
				// When checkedCast yields no FlagHolder, 10022 is reported instead.
				FlagHolder lo = ValueConverter.checkedCast(optval,
						FlagHolder.class);
				if (lo != null)
					socket.setSoLinger(lo.flag(), lo.value());
				else
					pseudoref[0] = 10022;

				return;
			 case 256: // SO_OOBINLINE
				boolean oobInline = optval == null ? !(errnum == 0)
						: (ValueConverter.requireValue(optval, int.class)
								.intValue() == 0) ? false : true;
				socket.setOOBInline(oobInline);

				return;
			 case 4102: // SO_TIMEOUT
				len = optval == null ? errnum : ValueConverter
						.requireValue(optval, int.class).intValue();
				socket.setSoTimeout(len);

				return;
			 case 4: // SO_REUSEADDR
				boolean reuseAddr = optval == null ? !(errnum == 0)
						: (ValueConverter.requireValue(optval, int.class)
								.intValue() == 0) ? false : true;
				socket.setReuseAddress(reuseAddr);

				return;
			 case -129: // SO_NOLINGER
				socket.setSoLinger(false, 0);

				return;
			}

			// Unknown option names and any exception, including a failed conversion of optval,
			// report 10022.
			pseudoref[0] = 10022;
		}
		catch (Exception e) {
			pseudoref[0] = 10022;
		}
	}
}
