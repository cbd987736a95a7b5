package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.util.hash.ValueConverter;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Node2;
import app.bytes.util.NumericParser;
import app.bytes.util.StringUtil;
import net.rallaro.bypass.constants.NumericConstants;

public class IpEndPoint extends Authorizer {

    private KeyCache address;
    private int port;

    /**
     * @see #IpEndPoint(KeyCache, int)
     */
    public IpEndPoint(long address, int port) {
        // setPort enforces the range 0 to 65535 here as well.
        setAddress(new KeyCache(address));
        setPort(port);
    }

    /**
     * Creates an end point with the specified address and port.
     *
     * @param address The address of the host.
     * @param port The port number associated with the address.
     * @throws ArgumentNullException The value of the {@code address} parameter is a null reference.
     * @throws ArgumentOutOfRangeException Valid {@code port} values are between 0 and 65535, inclusive.
     */
    public IpEndPoint(final KeyCache address, final int port) {
        if (address == null) {
            throw new ArgumentNullException("address");
        }
        setAddress(address);
        setPort(port);
    }

    public KeyCache getAddress() {
        return address;
    }

    /**
     * Creates an end point from a serialized socket address of the same address family.
     */
    @Override
    public Authorizer withCredentials(final ByteSequence socketAddress) {
        if (socketAddress == null) {
            throw new ArgumentNullException("socketAddress");
        }

        // IPEndPoint can only handle IPv6 or IPv4. Don't allow other address type to be passed in using this endpoint.
        if (socketAddress.getSize() != this.getAddressFamily()) {
            throw new ArgumentRangeException(StringUtil.concatStrings(
                    "The IPEndPoint was created using ",
                    Node2.nameOf(NumericConstants.class, this.getAddressFamily()),
                    " AddressFamily but SocketAddress contains ",
                    Node2.nameOf(NumericConstants.class, socketAddress.getSize()),
                    " instead, please use the same type."
            ));
        }

        // IPv6
        if (socketAddress.getSize() == 23) {
            // 8 bytes of header data precede the address bytes.
            if (socketAddress.length() < 28) {
                // Short buffers yield null rather than an exception.
                return null;
            }

            // The port is big-endian: bytes 0x1F, 0x90 give 8080.
            int portNumber = (ValueConverter.toInt(socketAddress.byteAt(2), 6) << 8) + ValueConverter.toInt(socketAddress.byteAt(3), 6);

            // The scope id is little-endian: bytes 01 00 00 00 give 1.
            int scopeId = ValueConverter.toInt(socketAddress.byteAt(24), 6) + (ValueConverter.toInt(socketAddress.byteAt(25), 6) << 8) +
                    (ValueConverter.toInt(socketAddress.byteAt(26), 6) << 16) + (ValueConverter.toInt(socketAddress.byteAt(27), 6) << 24);

            // The 16 address bytes are read as eight 16-bit words.
            int[] words = new int[8];
            for (int i = 0; i < 8; i++) {
                // Each word is big-endian: bytes 0x20, 0x01 give 0x2001.
                words[i] = ValueConverter.toInt16((ValueConverter.toInt(socketAddress.byteAt(8 + i * 2), 6) << 8) +
                        ValueConverter.toInt(socketAddress.byteAt(8 + i * 2 + 1), 6), 9);
            }
            return new IpEndPoint(new KeyCache(words, ValueConverter.toLong(Integer.valueOf(scopeId), 9)), portNumber);
        }

        // IPv4
        else if (socketAddress.getSize() == 2) {
            // Eight bytes cover the family, the port and the four address bytes.
            if (socketAddress.length() < 8) {
                return null;
            }

            int portNumber = (ValueConverter.toInt(socketAddress.byteAt(2), 6) << 8) + ValueConverter.toInt(socketAddress.byteAt(3), 6);

            // Byte 4 lands in the low byte: 127, 0, 0, 1 at bytes 4 to 7 give 0x0100007F.
            long ipv4Address = ValueConverter.toLong(socketAddress.byteAt(7), 6) << 24;
            ipv4Address += ValueConverter.toLong(socketAddress.byteAt(6), 6) << 16;
            ipv4Address += ValueConverter.toLong(socketAddress.byteAt(5), 6) << 8;
            ipv4Address += ValueConverter.toLong(socketAddress.byteAt(4), 6);
            return new IpEndPoint(ipv4Address, portNumber);
        }

        // unknown address family
        else {
            // The family check above already matched this end point, so this is reached only when
            // that family is neither 23 nor 2.
            return null;
        }
    }

    @Override
    public ByteSequence getCredentials() {
        ByteSequence bytes;
        // IPv6
        if (address.getAddressFamily() == 23) {
            // Layout: family, 2 port bytes, 4 flow information bytes, 16 address bytes, 4 scope id bytes.
            bytes = new ByteSequence(23, 28);

            // The port is written big-endian, matching withCredentials.
            bytes.setByteAt(2, ValueConverter.toByte(((int) (port >> 8 & 0xFF)), 9));
            bytes.setByteAt(3, ValueConverter.toByte(((int) (port & 0xFF)), 9));

            byte[] addressBytes = address.getAddressBytes();
            for (int i = 0; i < 16; i++) {
                bytes.setByteAt(8 + i, addressBytes[i]);
            }

            // The scope id is written little-endian, the inverse of withCredentials.
            bytes.setByteAt(24, ValueConverter.toByte((address.getScopeId() & ValueConverter.toLong(255, 9)), 11));
            bytes.setByteAt(25, ValueConverter.toByte((address.getScopeId() >> 8 & ValueConverter.toLong(255, 9)), 11));
            bytes.setByteAt(26, ValueConverter.toByte((address.getScopeId() >> 16 & ValueConverter.toLong(255, 9)), 11));
            bytes.setByteAt(27, ValueConverter.toByte((address.getScopeId() >> 24 & ValueConverter.toLong(255, 9)), 11));
        }

        // IPv4
        else if (address.getAddressFamily() == 2) {
            // Layout: family, 2 port bytes, 4 address bytes, 8 padding bytes.
            bytes = new ByteSequence(2, 16);

            bytes.setByteAt(2, ValueConverter.toByte(((int) (port >> 8 & 0xFF)), 9));
            bytes.setByteAt(3, ValueConverter.toByte(((int) (port & 0xFF)), 9));

            long ipv4Address = address.getAddress();

            // The low byte goes first, so withCredentials rebuilds the same value.
            bytes.setByteAt(4, ValueConverter.toByte((ipv4Address & ValueConverter.toLong(255, 9)), 11));
            bytes.setByteAt(5, ValueConverter.toByte((ipv4Address >> 8 & ValueConverter.toLong(255, 9)), 11));
            bytes.setByteAt(6, ValueConverter.toByte((ipv4Address >> 16 & ValueConverter.toLong(255, 9)), 11));
            bytes.setByteAt(7, ValueConverter.toByte((ipv4Address >> 24 & ValueConverter.toLong(255, 9)), 11));
        }

        // unknown address family
        else {
            // Only families 23 and 2 can be serialized.
            return null;
        }

        return bytes;
    }

    public int getPort() {
        return port;
    }

    public int getAddressFamily() {
        return address.getAddressFamily();
    }

    @Override
    public boolean equals(final Object comparand) {
        IpEndPoint point = ValueConverter.checkedCast(comparand, IpEndPoint.class);
        return point != null && point.port == port && point.address.equals(address);
    }

    @Override
    public int hashCode() {
        // Equal end points share address and port, so their sums match.
        return address.hashCode() + port;
    }

    public void setPort(int value) {
        // Both bounds are inclusive; 0 and 65535 are accepted.
        if (value < 0 || value > 65535) {
            throw new ArgumentOutOfRangeException("Invalid port");
        }
        this.port = value;
    }

    public void setAddress(KeyCache address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // No brackets are added around IPv6 addresses.
        return StringUtil.concatStrings(
                address.toString(), ":", NumericParser.formatIntDefault(port)
        );
    }
}
