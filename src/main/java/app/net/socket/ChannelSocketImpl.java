/*
 * Wraps a java.nio SocketChannel, or a ServerSocketChannel when serverSocket is set, behind
 * SocketOps, so that most failures come back as a numeric code in a one-element errorCode array
 * rather than as exceptions. Most methods first reset errorCode[0] to 0 and then store a code when
 * something fails. A non-blocking connect started by connect is completed later by recv, sendBytes
 * or poll. registerSelector switches a channel to non-blocking mode, and it stays that way
 * afterwards. bindTo layers TLS over the connected blocking socket and returns a new
 * PlainSocketImpl that owns the TLS socket.
 */
package app.net.socket;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.Authorizer;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.ByteSequence;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.HostEntry;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.HostResolver;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.IpEndPoint;
import app.bytes.util.ApplicationException;
import app.bytes.util.InvalidStateException;
import app.bytes.util.NotImplementedException;
import app.bytes.util.NotSupportedException;
import app.bytes.util.StringUtil;
import app.buffer.identity.IdentityBytes;
import app.log.ReflectLog;
import app.util.hash.ValueConverter;
import net.rallaro.bypass.constants.AsyncSocket;
import net.rallaro.bypass.constants.FlagHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.Channels;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Holds a server pair and a client pair of fields; when serverSocket is non-null, close,
 * setBlocking, registerSelector and some options act on the server pair instead of the client
 * pair.
 */
final class ChannelSocketImpl implements SocketOps {
	private ServerSocketChannel serverChannel;
	private ServerSocket serverSocket;
	/**
	 * Client pair: socket is the channel's own Socket view, and close nulls both together, after
	 * which most methods report an error or throw.
	 */
	private SocketChannel channel;
	private Socket socket;

	public ChannelSocketImpl() {
		try {
			// NIO opens the channel unconnected and in blocking mode; an IOException here is
			// rethrown unchecked, so construction either succeeds or fails outright.
			channel = SocketChannel.open();
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
		socket = channel.socket();
	}

	/**
	 * Builds a TLS socket factory from one key store that feeds both the key managers and the
	 * trust managers; any exception leaves the result null, which bindTo turns into an
	 * ApplicationException.
	 */
	private SSLSocketFactory createSslSocketFactory() {
		SSLSocketFactory result = null;
		try {
			FileInputStream inputStream = null;
			String trustStorePath = System.getProperty("javax.net.ssl.keyStore");
			File trustStoreFile = null;
			if (trustStorePath != null) {
				trustStoreFile = new File(trustStorePath);
			}
			// The file named by the javax.net.ssl.keyStore property wins only when it exists;
			// otherwise the JRE cacerts file is tried.
			if (trustStoreFile != null && trustStoreFile.exists()) {
				inputStream = new FileInputStream(trustStoreFile);
			} else {
				inputStream = openCaCertsStream();
			}
			String password = System.getProperty("javax.net.ssl.keyStorePassword");
			char[] passwordCharArray;
			if (password == null) {
				// Falls back to the well-known JRE cacerts default password when the property is
				// unset.
				password = "changeit";
			}
			passwordCharArray = StringUtil.toCharArray(password);
			SSLContext sslContext = SSLContext.getInstance("TLS");
			KeyManagerFactory keyManagerFactory =
					KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			TrustManagerFactory trustManagerFactory =
					TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			KeyStore keyStore = KeyStore.getInstance("");
			if (inputStream != null) {
				keyStore.load(inputStream, passwordCharArray);
			} else {
				// When neither file could be opened, the store is loaded empty, so the factory is
				// still built but holds no keys or certificates.
				keyStore.load(null, null);
			}
			keyManagerFactory.init(keyStore, passwordCharArray);
			trustManagerFactory.init(keyStore);
			sslContext.init(keyManagerFactory.getKeyManagers(),
					trustManagerFactory.getTrustManagers(), null);
			SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
			result = sslSocketFactory;
		} catch (Exception ex) {
		}

		return result;
	}

	/**
	 * Returns null when java.home is unset, when the cacerts file is missing, or on any error, and
	 * the caller then loads an empty store.
	 */
	private static FileInputStream openCaCertsStream() {
		try {
			String javaHome = System.getProperty("java.home");
			if (javaHome == null) {
				return null;
			}
			String path = StringUtil.concatStrings( javaHome, "/lib/security/cacerts");
			File file = new File(path);

			if (!file.exists()) {
				return null;
			}
			return new FileInputStream(file);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public final int recv(final byte[] buf, final int offset, final int nbytes, int flags,
						  int[] errorCode) {
		errorCode[0] = 0;
		if (socket == null) {
			errorCode[0] = 10057;
			return 0;
		}

		int ret = 0;
		try {
			// A connect left pending by a non-blocking connect is finished here; if it is still
			// unfinished, no read is attempted and 10022 is returned.
			if (channel.isConnectionPending()) {
				if (!channel.finishConnect()) {
					errorCode[0] = 10022;
					return 0;
				}
			} else {
				if (!channel.isConnected()) {
					errorCode[0] = 10057;
					return 0;
				}
			}
			ByteBuffer buffer = ByteBuffer.wrap(IdentityBytes.identity(buf), offset, nbytes);
			// A blocking read goes through the socket's stream, which keeps the receive timeout; the
			// stream refuses a non-blocking channel, which is read directly.
			ReadableByteChannel bc = channel.isBlocking() ? Channels.newChannel(channel.socket().getInputStream()) : channel;
			ret = bc.read(buffer);
			// End of stream (-1) is folded into 0, so a return of 0 alone does not tell end of
			// stream apart from no data.
			if (ret < 0) {
				ret = 0;
			}
		} catch (Exception ex) {
			errorCode[0] = 10054;
			ret = 0;
		}
		// In non-blocking mode, any zero result is flagged 10035, and this also replaces the 10054
		// set by a failed read, since that path leaves ret at 0 too.
		if (ret == 0 && !channel.isBlocking()) {
			errorCode[0] = 10035;
		}
		return ret;
	}

	@Override
	public final void close(int[] errorCode) {
		errorCode[0] = 0;
		// A server pair is closed and the method returns without touching the client pair; each
		// failing close sets 10022 but the next close is still tried.
		if (serverSocket != null) {
			try {
				serverSocket.close();
			} catch (Exception ex) {
				errorCode[0] = 10022;
			}
			try {
				serverChannel.close();
			} catch (Exception ex) {
				errorCode[0] = 10022;
			}
			serverSocket = null;
			serverChannel = null;
			return;
		}
		// A second close finds socket null and returns with code 0.
		if (socket == null) {
			return;
		}
		try {
			socket.close();
		} catch (Exception ex) {
			errorCode[0] = 10022;
		}
		try {
			channel.close();
		} catch (Exception ex) {
			errorCode[0] = 10022;
		}
		socket = null;
		channel = null;
	}

	@Override
	public final void setBlocking(boolean isBlocking, int[] errorCode) {
		errorCode[0] = 0;
		if (socket == null && serverSocket == null) {
			errorCode[0] = 10022;
			return;
		}
		try {
			// Blocking mode goes to the server channel whenever one is set.
			if (serverSocket == null) {
				channel.configureBlocking(isBlocking);
			} else {
				serverChannel.configureBlocking(isBlocking);
			}
		} catch (Exception ex) {
			errorCode[0] = 10022;
		}
	}

	@Override
	public final int send(byte[] buf, int offset, int nbytes, int flags, Authorizer ipEndPoint,
						  int[] errorCode) {
		// The endpoint argument is ignored; the data goes to the connected peer.
		return sendBytes(buf, offset, nbytes, flags, errorCode);
	}

	@Override
	public final boolean poll(int events, int timeout, AsyncSocket asyncSocket,
							  int[] errorCode) {
		errorCode[0] = 0;
		// Mode 2 only makes sense while a connect is pending; otherwise it returns false at once,
		// before any selector is opened.
		if (events == 2) {
			if (!channel.isConnectionPending()) {
				return false;
			}
		}
		Selector selector = null;
		try {
			selector = Selector.open();
		} catch (IOException e) {
			errorCode[0] = 0;
		}
		// Mode 0 registers for read or accept; any other mode registers for connect or write, and
		// that registration leaves the channel non-blocking.
		registerSelector(selector, events == 0 ? 0 : 1, asyncSocket,
				errorCode);
		if (errorCode[0] != 0) {
			errorCode[0] = 0;
			SocketFactory.closeSelectorKeys(selector);
			// If registration fails, only mode 2 reports true.
			return events == 2;
		}
		long ret = ValueConverter.toLong(1, 9);
		// A negative timeout becomes 0, and 1000 or more is divided by 1000, so 2500 becomes 2
		// before the conversion.
		if (timeout < 0) {
			ret = ValueConverter.toLong(
					timeout = 0, 9);
		} else if (timeout > 999) {
			ret = ValueConverter.toLong(
					timeout /= 1000, 9);
		}
		int num = 0;
		try {
			num = selector.select(ret);
		} catch (Exception ex) {
			errorCode[0] = 10022;
			num = 0;
		}
		boolean result = num > 0;
		if (result && socket != null && channel.isConnectionPending()) {
			boolean finished = false;
			try {
				finished = channel.finishConnect();
			} catch (Exception ex) {
				finished = false;
			}
			// mode 2 reports a pending connect that failed to complete
			result = finished != (events == 2);
		}
		// The selector's keys are released on both paths that follow registration.
		SocketFactory.closeSelectorKeys(selector);
		return result;
	}

	@Override
	public final int recvWithBuffers(byte[] buf, int offset, int nbytes, int flags,
									 ByteSequence[] byteSequence, int[] errorCode) {
		// The buffer sequence is ignored, and the read goes into buf alone.
		return recv(buf, offset, nbytes, flags, errorCode);
	}

	@Override
	public final Authorizer getRemoteAddress(int[] errorCode) {
		errorCode[0] = 0;
		// An unbound or closed socket yields null with code 0, unlike a missing peer, which sets
		// 10057.
		if (socket == null || !socket.isBound()) {
			return null;
		}
		boolean unableGetAddress = false;
		InetSocketAddress inetEndPoint = null;
		try {
			inetEndPoint = (InetSocketAddress) socket.getRemoteSocketAddress();
		} catch (Exception ex) {
			inetEndPoint = null;
		}
		unableGetAddress =
				inetEndPoint == null || inetEndPoint.getAddress() == null ||
						inetEndPoint.getPort() <= 0;
		if (unableGetAddress) {
			errorCode[0] = 10057;
			return null;
		}
		// The peer's literal address is resolved through HostResolver, and the first address of
		// the entry is paired with the peer's port.
		HostEntry entry = HostResolver.resolveSafe(inetEndPoint.getAddress().getHostAddress());

		return new IpEndPoint(entry.getAddresses()[0], inetEndPoint.getPort());
	}

	public final void registerSelector(Selector selector, int events, AsyncSocket asyncSocket,
									   int[] errorCode) {
		errorCode[0] = 0;
		// A server channel only accepts, so any nonzero events value returns with code 0 and no
		// registration.
		if (serverSocket != null) {
			int op = SelectionKey.OP_ACCEPT;
			if (events != 0) {
				return;
			}
			try {
				if (serverChannel.isBlocking()) {
					serverChannel.configureBlocking(false);
				}
				serverChannel.register(selector, op, asyncSocket);
			} catch (Exception ex) {
				errorCode[0] = 10022;
			}
			return;
		}
		int op = SelectionKey.OP_READ;
		try {
			// For a nonzero events value, OP_CONNECT is chosen while a connect is pending and
			// OP_WRITE once it is done; events 0 keeps OP_READ.
			if (events > 0) {
				op = channel.isConnectionPending() ? SelectionKey.OP_CONNECT 
						: SelectionKey.OP_WRITE;
			}
			// NIO refuses to register a blocking channel, so the channel is switched first; recv,
			// sendBytes and bindTo then see a non-blocking channel.
			if (channel.isBlocking()) {
				channel.configureBlocking(false);
			}
			channel.register(selector, op, asyncSocket);
		} catch (Exception ex) {
			errorCode[0] = 10022;
		}
	}

	@Override
	public final int sendBytes(byte[] buf, int offset, int nbytes, int flags,
							   int[] errorCode) {
		errorCode[0] = 0;
		if (socket == null) {
			errorCode[0] = 10057;
			return 0;
		}

		int ret = 0;
		try {
			if (channel.isConnectionPending()) {
				if (!channel.finishConnect()) {
					errorCode[0] = 10022;
					return 0;
				}
			} else {
				if (!channel.isConnected()) {
					errorCode[0] = 10057;
					return 0;
				}
			}
			ByteBuffer buffer = ByteBuffer.wrap(IdentityBytes.identity(buf), offset, nbytes);
			// In non-blocking mode a single write may accept fewer than nbytes bytes, and the
			// caller learns how many from the returned count.
			ret = channel.write(buffer);
			if (ret < 0) {
				ret = 0;
			}
		} catch (Exception ex) {
			errorCode[0] = 10054;
			ret = 0;
		}
		if (ret == 0 && !channel.isBlocking()) {
			errorCode[0] = 10035;
		}
		return ret;
	}

	@Override
	public final int getReceiveBufferSize() {
		try {
			if (socket != null) {
				return socket.getReceiveBufferSize();
			}
		} catch (SocketException ex) {
			ReflectLog.debugThrowable(ex.toString(), ex);
		}
		// Reached when socket is null or when reading the option fails; in the second case the
		// failure is logged first.
		throw new NotSupportedException();
	}

	@Override
	public final int hashCode() {
		// Once both sockets are closed, the value is -1; before that it hashes the socket's text
		// form, which changes when the socket connects.
		if (socket == null && serverSocket == null) {
			return -1;
		}
		String str = null;
		if (serverSocket == null) {
			str = socket.toString();
		} else {
			str = serverSocket.toString();
		}
		return str.hashCode();
	}

	@Override
	public final void connect(Authorizer ipEndPoint, int[] errorCode) {
		errorCode[0] = 0;
		IpEndPoint endPoint =
				ValueConverter.checkedCast(ipEndPoint, IpEndPoint.class);
		// The checks run in order: the endpoint type, then a closed socket, then an existing or
		// pending connection, each with its own code.
		if (endPoint == null) {
			errorCode[0] = 10044;
			return;
		}
		if (socket == null) {
			errorCode[0] = 10022;
			return;
		}
		if (socket.isConnected() || channel.isConnectionPending()) {
			errorCode[0] = 10056;
			return;
		}
		try {
			// A non-blocking connect returns false while the handshake is still running; 10035
			// then tells the caller to wait, and recv, sendBytes or poll finish the connect.
			if (!channel.connect(
					new InetSocketAddress(
							InetAddress.getByName(endPoint.getAddress().toString()),
							endPoint.getPort()))) {
				errorCode[0] = 10035;
				return;
			}
		} catch (AlreadyConnectedException ex) {
			errorCode[0] = 10056;
		} catch (ConnectionPendingException ex) {
			errorCode[0] = 10036;
		} catch (UnresolvedAddressException ex) {
			errorCode[0] = 10039;
		} catch (UnsupportedAddressTypeException ex) {
			errorCode[0] = 10041;
		} catch (AsynchronousCloseException ex) {
			errorCode[0] = 10004;
		} catch (Exception ex) {
			// Exception types not matched above, including a failed name lookup in getByName, all
			// map to 10061.
			errorCode[0] = 10061;
		}
	}

	@Override
	public final SocketOps bindTo(Authorizer ipEndPoint) {
		if (socket == null) {
			throw new InvalidStateException("The underlying socket is null");
		}
		// TLS is only layered over a blocking channel, so a socket that poll or registerSelector
		// made non-blocking is refused here.
		if (!channel.isBlocking()) {
			throw new NotImplementedException("The SSL Socket for non-blocking mode is not supported");
		}
		SSLSocketFactory sf = createSslSocketFactory();
		if (sf == null) {
			throw new ApplicationException("Can't get SSL Socket Factory");
		}
		IpEndPoint endPoint = 
				ValueConverter.checkedCast(ipEndPoint, IpEndPoint.class);
		// Without an endpoint argument, the current peer address is used; if it cannot be read, an
		// unconnected TLS socket is created instead.
		if (endPoint == null) {
			int[] errorCode = new int[1];
			endPoint = (IpEndPoint) getRemoteAddress(errorCode);
			if (errorCode[0] != 0) {
				endPoint = null;
			}
		}
		Socket sslSocket = null;
		try {
			if (endPoint != null) {
				// autoClose false means that closing the TLS socket leaves the underlying socket
				// open; the client-mode handshake runs at once and blocks.
				sslSocket = sf.createSocket(socket, endPoint.getAddress().toString(),
						endPoint.getPort(), false);
				if (sslSocket != null) {
					((SSLSocket) sslSocket).setUseClientMode(true);
					((SSLSocket) sslSocket).startHandshake();
				}
			} else {
				sslSocket = sf.createSocket();
			}
		} catch (Exception e) {
			sslSocket = null;
		}
		// Any failure while creating the socket or during the handshake returns null instead of
		// throwing.
		if (sslSocket == null) {
			return null;
		}
		return new PlainSocketImpl(sslSocket);
	}

	@Override
	public final void setOption(int level, int optionName, Object optionValue,
								byte[] rawBytes, int intValue, int[] errorCode) {
		errorCode[0] = 0;
		// Raw option bytes are never handled: the code is set to -1 and an exception is thrown.
		if (rawBytes != null) {
			errorCode[0] = -1;
			throw new NotImplementedException();
		}
		if (socket == null && serverSocket == null) {
			errorCode[0] = 10022;
			return;
		}
		// Level 0 and level 6 let only option 1 through, levels 17 and 41 always refuse, and any
		// other level goes straight to the option switch.
		switch (level) {
			case 0:
				if (optionName != 1) {
					errorCode[0] = 10042;
					return;
				}
				break;
			case 17:
				if (optionName == 1) {
					errorCode[0] = 10042;
					return;
				}
				errorCode[0] = 10022;
				return;
			case 41:
				errorCode[0] = 10042;
				return;
			case 6:
				if (optionName != 1) {
					errorCode[0] = 10022;
					return;
				}
				break;
		}
		try {
			switch (optionName) {
				case 1:
					boolean isNoDelay = true;
					// For each on/off option, a non-null optionValue takes priority over intValue
					// and any nonzero value means on; with optionValue null and intValue 0, the
					// option is turned off.
					if (optionValue != null) {
						isNoDelay = ValueConverter.requireValue(optionValue, int.class).intValue() != 0;
					} else {
						isNoDelay = intValue != 0;
					}
					socket.setTcpNoDelay(isNoDelay);
					break;
				case 4:
					boolean isReuse = true;
					if (optionValue != null) {
						isReuse = ValueConverter.requireValue(optionValue, int.class).intValue() != 0;
					} else {
						isReuse = intValue != 0;
					}
					if (serverSocket != null) {
						serverSocket.setReuseAddress(isReuse);
					} else {
						socket.setReuseAddress(isReuse);
					}
					break;
				case -129:
					// Turns lingering off and ignores both value arguments.
					socket.setSoLinger(false, 0);
					break;
				case 8:
					boolean isKeepAlive = true;
					if (optionValue != null) {
						isKeepAlive =
								ValueConverter.requireValue(optionValue, int.class).intValue() != 0;
					} else {
						isKeepAlive = intValue != 0;
					}
					socket.setKeepAlive(isKeepAlive);
					break;
				case 256:
					boolean isOobInline = true;
					if (optionValue != null) {
						isOobInline =
								ValueConverter.requireValue(optionValue, int.class).intValue() != 0;
					} else {
						isOobInline = intValue != 0;
					}
					socket.setOOBInline(isOobInline);
					break;
				case 128:
					// Linger needs a FlagHolder, whose flag and value go straight to setSoLinger;
					// any other value sets 10022.
					FlagHolder linger = ValueConverter.checkedCast(optionValue, FlagHolder.class);
					if (linger != null) {
						socket.setSoLinger(linger.flag(), linger.value());
					} else {
						errorCode[0] = 10022;
					}
					break;
				case 4098:
					if (optionValue != null) {
						intValue = ValueConverter.requireValue(optionValue, int.class).intValue();
					}
					// The receive-buffer and timeout options go to the server socket when one is
					// set, and otherwise to the client socket.
					if (serverSocket != null) {
						serverSocket.setReceiveBufferSize(intValue);
					} else {
						socket.setReceiveBufferSize(intValue);
					}
					break;
				case 4097:
					if (optionValue != null) {
						intValue = ValueConverter.requireValue(optionValue, int.class).intValue();
					}
					socket.setSendBufferSize(intValue);
					break;
				case 4102:
					if (optionValue != null) {
						intValue = ValueConverter.requireValue(optionValue, int.class).intValue();
					}
					if (serverSocket != null) {
						serverSocket.setSoTimeout(intValue);
					} else {
						socket.setSoTimeout(intValue);
					}
					break;
				default:
					errorCode[0] = 10022;
					break;
			}
		} catch (Exception e) {
			// Any exception from a setter or from the value conversion is reported as 10022.
			errorCode[0] = 10022;
		}
	}
}
