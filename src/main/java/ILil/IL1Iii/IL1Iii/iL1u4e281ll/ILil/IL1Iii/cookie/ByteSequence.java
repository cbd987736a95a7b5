package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

/**
 * A serialized socket address: a byte buffer whose first two bytes hold the address family
 * (2 for IPv4, 23 for IPv6), little-endian; end points write the port and address after it.
 */
public class ByteSequence {

    private final byte[] data;

    /**
     * family is the address family; size the buffer length, at least 2.
     */
    public ByteSequence(int family, int size) {
        data = new byte[size];
        data[0] = (byte) family;
        data[1] = (byte) (family >> 8);
    }

    /**
     * The address family stored in the first two bytes.
     */
    public int getSize() {
        return (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
    }

    /**
     * The buffer length in bytes.
     */
    public int length() {
        return data.length;
    }

    public byte byteAt(int index) {
        return data[index];
    }

    public void setByteAt(int index, byte value) {
        data[index] = value;
    }
}
