/*
 * Adapts a UDP DatagramChannel to the SocketOps interface and reports failures as Winsock codes in
 * the caller's errno array rather than as exceptions, apart from the constructor,
 * getReceiveBufferSize and the paths that throw NotImplementedException. The constructor creates
 * the channel and its DatagramSocket together, and close clears both together. Most methods treat
 * a null socket as the closed state. send connects on first use and then hands off to sendBytes.
 * poll registers the channel with a fresh Selector through registerSelector, which leaves the
 * channel non-blocking, so later recv and sendBytes calls take their non-blocking paths.
 */
package app.core.runtime.platform.lib.impl.net.socket.channel;

import app.bytes.util.NotImplementedException;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.Authorizer;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.ByteSequence;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.HostResolver;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.IpEndPoint;
import app.net.socket.SocketFactory;
import app.net.socket.SocketOps;
import net.rallaro.bypass.constants.AsyncSocket;
import app.bytes.util.NotSupportedException;
import app.util.hash.ValueConverter;
import app.buffer.identity.IdentityBytes;
import app.log.ReflectLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.Selector;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;

/**
 * The class {@link Trailer} implements {@link SocketOps} over a UDP {@link DatagramChannel}.
 * Failures are reported as Winsock error codes in {@code errno[0]}.
 */
public final class Trailer implements SocketOps {

    /**
     * Cleared by close together with socket; registerSelector and poll use it without a null
     * check.
     */
    private DatagramChannel channel;

    /**
     * Socket view of channel; null here means closed, and most methods then answer 10057 or 10022.
     */
    private DatagramSocket socket;

    public Trailer() {
        try {
            this.channel = DatagramChannel.open();
        } catch (IOException e) {
            // A failed open surfaces as an unchecked RuntimeException, so construction either
            // yields an open channel or throws.
            throw new RuntimeException(e);

        }
        this.socket = this.channel.socket();
    }

    @Override
    public final int recv(byte[] data, int offset, int len, int timeout, int[] errno) {
        errno[0] = 0;
        if (this.socket == null) {
            errno[0] = 10057;
            return 0;
        }
        try {
            // A UDP channel must be connected to a peer before it can receive here; an unconnected
            // one returns 0 with 10057 (WSAENOTCONN).
            if (!this.channel.isConnected()) {
                errno[0] = 10057;
                return 0;
            }
            // Blocking mode receives a DatagramPacket through the socket view and takes the
            // datagram length from it; non-blocking mode reads from the channel, which returns 0
            // when no datagram is waiting.
            if (this.channel.isBlocking()) {
                DatagramPacket packet = new DatagramPacket(data, offset, len);
                this.channel.socket().receive(packet);
                len = packet.getLength();
            } else {
                len = this.channel.read(ByteBuffer.wrap(data, offset, len));
            }
            if (len < 0) {
                len = 0;
            }
        } catch (Exception e) {
            errno[0] = 10054;
            len = 0;
        }
        // In non-blocking mode a zero result is reported as 10035 (WSAEWOULDBLOCK) and also
        // replaces a 10054 set by a failure above; for example, a non-blocking read with nothing
        // queued returns 0 with errno 10035.
        if (len == 0 && !this.channel.isBlocking()) {
            errno[0] = 10035;
        }
        return len;
    }

    @Override
    public final void close(int[] errno) {
        errno[0] = 0;
        final DatagramSocket sock = this.socket;
        if (sock != null) {
            try {
                sock.close(); // it auto closes the channel too.
            } catch (Exception e) {
                errno[0] = 10022;
            }
            // A failure in either close sets 10022, yet both fields are still cleared, so a second
            // close does nothing.
            try {
                channel.close();
            } catch (Exception e) {
                errno[0] = 10022;
            }
            this.socket = null;
            this.channel = null;
        }
    }

    @Override
    public final void setBlocking(boolean block, int[] errno) {
        errno[0] = 0;
        // A closed instance cannot change mode, so the call fails with 10022 (WSAEINVAL).
        if (this.socket == null) {
            errno[0] = 10022;
        } else {
            try {
                channel.configureBlocking(block);
            } catch (Exception e) {
                errno[0] = 10022;
            }
        }
    }

    @Override
    public final int send(byte[] data, int offset, int len, int timeout, Authorizer toAddress,
            int[] errno) {
        // An unconnected channel is first connected to toAddress. sendBytes resets errno, so a
        // failed connect shows up as 10057 from sendBytes rather than connect's own code.
        if (channel != null && !channel.isConnected()) {
            connect(toAddress, errno);
        }
        return sendBytes(data, offset, len, timeout, errno);
    }

    @Override
    public final boolean poll(int mode, int timeout_ms, AsyncSocket op, int[] errno) {
        errno[0] = 0;
        Selector s;
        try {
            s = Selector.open();
        } catch (IOException e) {
            errno[0] = 0;
            s = null;
        }
        // Mode 0 asks for read readiness and any other mode for write readiness; registering
        // switches the channel to non-blocking, and it stays that way.
        registerSelector(s, mode == 0 ? 0 : 1, op, errno);
        // A registration failure is cleared and answered without selecting: the result is true
        // only for mode 2.
        if (errno[0] != 0) {
            errno[0] = 0;
            SocketFactory.closeSelectorKeys(s);
            return mode == 2;
        }
        // The wait is chosen in three cases: a default for timeouts from 0 to 999, zero for
        // negative ones, and whole seconds otherwise; for example, 2500 ms gives 2500/1000 = 2,
        // which is passed to ValueConverter.toLong.
        long timeoutNs = ValueConverter.toLong(1, 9);
        if (timeout_ms < 0) {
            timeoutNs = ValueConverter.toLong(Integer.valueOf(0), 9);
        } else if (timeout_ms > 999) {
            timeoutNs = ValueConverter.toLong(Integer.valueOf(timeout_ms / 1000), 9);
        }
        boolean ready = false;
        try {
            // Mode 2 never reports ready from the select itself.
            ready = s.select(timeoutNs) > 0 && mode != 2;
        } catch (Exception e) {
            errno[0] = 10022;
        }
        // The selector's keys are released before returning, whether select succeeded or threw.
        SocketFactory.closeSelectorKeys(s);
        return ready;
    }

    @Override
    public final int recvWithBuffers(byte[] data, int offset, int len, int timeout,
            ByteSequence[] outFillableBuffers, int[] errno) {
        // Delegates to recv; outFillableBuffers is not written.
        return recv(data, offset, len, timeout, errno);
    }

    @Override
    public final Authorizer getRemoteAddress(int[] errno) {
        errno[0] = 0;
        DatagramSocket sock = this.socket;
        // An unbound or closed socket yields null with errno left at 0, unlike an unconnected one
        // below, which sets 10057.
        if ((sock == null) || (!sock.isBound())) {
            return null;
        }
        InetSocketAddress a = null;
        try {
            // Any exception from the lookup or the cast is swallowed, and the null result is then
            // reported as 10057.
            a = (InetSocketAddress) socket.getRemoteSocketAddress();
        } catch (Exception e) {
        }
        if ((a == null) || (a.getAddress() == null) || (a.getPort() <= 0)) {
            errno[0] = 10057;
            return null;
        }
        // The peer's literal address is resolved, so no reverse lookup takes place, and paired with the original port.
        final IpEndPoint r = new IpEndPoint(
                HostResolver.resolveSafe(a.getAddress().getHostAddress()).getAddresses()[0], a.getPort());
        return r;
    }

    public final void registerSelector(Selector s, int ops, AsyncSocket sessionInfo, int[] errno) {
        errno[0] = 0;
        // Interest defaults to 1 (SelectionKey.OP_READ) and becomes 4 (OP_WRITE) for any positive
        // ops.
        int keyOps = 1;
        if (ops > 0) {
            keyOps = 4;
        }
        try {
            // Selector registration requires a non-blocking channel, otherwise register throws
            // IllegalBlockingModeException; the switch is not undone afterwards.
            if (channel.isBlocking()) {
                channel.configureBlocking(false);
            }
            channel.register(s, keyOps, sessionInfo);
        } catch (Exception e) {
            errno[0] = 10022;
        }
    }

    @Override
    public final int sendBytes(byte[] data, int offset, int len, int timeout, int[] errno) {
        errno[0] = 0;
        if (this.socket == null) {
            errno[0] = 10057;
            return 0;
        }
        try {
            if (!this.channel.isConnected()) {
                errno[0] = 10057;
                return 0;
            }
            // The bytes pass through IdentityBytes.identity before wrapping; a connected datagram
            // channel writes the whole range as one datagram or writes nothing.
            final ByteBuffer b = ByteBuffer.wrap(IdentityBytes.identity(data),
                    offset, len);
            len = this.channel.write(b);
            if (len < 0) {
                len = 0;
            }
        } catch (Exception e) {
            errno[0] = 10054;
            len = 0;
        }
        // The same rule as recv applies: a zero count in non-blocking mode becomes 10035,
        // replacing any 10054.
        if (len == 0 && !this.channel.isBlocking()) {
            errno[0] = 10035;
        }
        return len;
    }

    @Override
    public final int getReceiveBufferSize() {
        try {
            // A closed socket and a failed query both end in NotSupportedException; the
            // SocketException is only logged at debug level.
            if (this.socket != null) {
                return this.socket.getReceiveBufferSize();
            }
        } catch (SocketException e) {
            ReflectLog.debugThrowable(e.toString(), e);
        }
        throw new NotSupportedException();
    }

    @Override
    public final int hashCode() {
        final java.net.DatagramSocket sock = this.socket;
        // Derived from the socket's string form, so the value changes to -1 once close clears the
        // socket.
        if (sock == null) {
            return -1;
        }
        return sock.toString().hashCode();
    }

    @Override
    public final void connect(Authorizer toAddress, int[] errno) {
        errno[0] = 0;
        final IpEndPoint remoteAddress =
                ValueConverter.checkedCast(toAddress, IpEndPoint.class);
        // A target that is not an IpEndPoint makes checkedCast give null and is rejected with
        // 10044 before the closed check.
        if (remoteAddress == null) {
            errno[0] = 10044;
            return;
        }
        if (this.socket == null) {
            errno[0] = 10022;
            return;
        }
        // Either view being connected counts, and connecting again is refused with 10056
        // (WSAEISCONN).
        if ((this.socket.isConnected()) || (channel.isConnected())) {
            errno[0] = 10056;
            return;
        }
        try {
            // The address is looked up by name from its string form; a lookup failure matches none
            // of the specific catches and ends as 10061.
            channel.connect(new InetSocketAddress(
                    InetAddress.getByName(remoteAddress.getAddress().toString()),
                    remoteAddress.getPort()));
        } catch (AlreadyConnectedException e) {
            errno[0] = 10056;
        } catch (ConnectionPendingException e) {
            errno[0] = 10036;
        } catch (UnresolvedAddressException e) {
            errno[0] = 10039;
        } catch (UnsupportedAddressTypeException e) {
            errno[0] = 10041;
        } catch (AsynchronousCloseException e) {
            errno[0] = 10004;
        } catch (Exception e) {
            errno[0] = 10061;
        }
    }

    @Override
    public final SocketOps bindTo(Authorizer bindAddress) {
        throw new NotImplementedException();
    }

    @Override
    public final void setOption(int level, int option_name, Object optionValue, byte[] outValue,
            int outSize, int[] errno) {
        errno[0] = 0;
        // Reading an option back through outValue is not handled: errno becomes -1 and
        // NotImplementedException is thrown.
        if (outValue != null) {
            errno[0] = -1;
            throw new NotImplementedException();
        }
        if (this.socket == null) {
            errno[0] = 10022;
            return;
        }
        // Levels other than the four listed go straight to the option switch. UDP option 1 returns
        // success without changing anything, and every IPv6 option is refused.
        switch (level) {
            case 0: // IP
                if (option_name != 1) {
                    errno[0] = 10042;
                    return;
                }
                break;
            case 17: // UDP
                if (option_name == 1) {
                    return;
                }
                errno[0] = 10022;
                return;
            case 6: // TCP
                if (option_name != 1) {
                    errno[0] = 10022;
                    return;
                }
                break;
            case 41: // IPv6
                errno[0] = 10042;
                return;
        }
        try {
            switch (option_name) {
                case 4098:
                    // Each value comes from optionValue when present, else from outSize; for
                    // example, option 4098 with a null optionValue and outSize 8192 sets an
                    // 8192-byte receive buffer.
                    int size = optionValue != null
                            ? ValueConverter.requireValue(optionValue, int.class)
                                    .intValue()
                            : outSize;
                    this.socket.setReceiveBufferSize(size);
                    break;
                case 4097:
                    size = optionValue != null
                            ? ValueConverter.requireValue(optionValue, int.class)
                                    .intValue()
                            : outSize;
                    this.socket.setSendBufferSize(size);
                    break;
                case 4102:
                    size = optionValue != null
                            ? ValueConverter.requireValue(optionValue, int.class)
                                    .intValue()
                            : outSize;
                    this.socket.setSoTimeout(size);
                    break;
                case 4:
                    // Any nonzero value turns address reuse on.
                    boolean reuse = optionValue != null
                            ? ValueConverter.requireValue(optionValue, int.class)
                                    .intValue() != 0
                            : outSize != 0;
                    this.socket.setReuseAddress(reuse);
                    break;
                default:
                    errno[0] = 10022;
            }
        } catch (Exception e) {
            // Any exception from the socket setters or from ValueConverter.requireValue becomes
            // 10022.
            errno[0] = 10022;
        }
    }
}
