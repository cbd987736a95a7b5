package app.crypto.rsa;

import java.util.ArrayList;

/**
 * One ASN.1 DER element: a tag, and either a value or, for a constructed tag (bit 0x20), the
 * elements it holds. Building one from bytes decodes the element and everything inside it.
 */
public class ByteVector {
    private byte tag;
    private byte[] value;
    private ArrayList<ByteVector> elements;

    public ByteVector() {
        this((byte) 0, null);
    }

    public ByteVector(byte tag) {
        this(tag, null);
    }

    public ByteVector(byte tag, byte[] data) {
        this.tag = tag;
        this.value = data;
    }

    /**
     * Decodes one whole element: 30 03 02 01 05 is a sequence holding the integer 5.
     */
    public ByteVector(byte[] data) {
        tag = data[0];
        int lengthBytes = 0;
        int length = data[1] & 0xFF;
        if (length > 0x80) {
            // long form: the low bits give the count of length bytes that follow
            lengthBytes = length - 0x80;
            length = 0;
            for (int i = 0; i < lengthBytes; i++) {
                length = length * 256 + (data[i + 2] & 0xFF);
            }
        } else if (length == 0x80) {
            throw new UnsupportedOperationException("Undefined length encoding.");
        }
        value = new byte[length];
        System.arraycopy(data, 2 + lengthBytes, value, 0, length);
        if ((tag & 0x20) == 0x20) {
            int[] pos = {2 + lengthBytes};
            decode(data, pos, data.length);
        }
    }

    public int getCount() {
        return elements == null ? 0 : elements.size();
    }

    public byte getTag() {
        return tag;
    }

    public int getLength() {
        return value == null ? 0 : value.length;
    }

    public byte[] getValue() {
        if (value == null) {
            toByteArray();
        }
        return (byte[]) value.clone();
    }

    public void setValue(byte[] data) {
        if (data != null) {
            value = (byte[]) data.clone();
        }
    }

    /**
     * True when this element's value has exactly the bytes given.
     */
    public boolean matches(byte[] other) {
        return value != null && java.util.Arrays.equals(value, other);
    }

    public ByteVector add(ByteVector element) {
        if (element != null) {
            if (elements == null) {
                elements = new ArrayList<ByteVector>();
            }
            elements.add(element);
        }
        return element;
    }

    /**
     * The element at index, or null when there is none.
     */
    public ByteVector getChild(int index) {
        if (elements == null || index < 0 || index >= elements.size()) {
            return null;
        }
        return elements.get(index);
    }

    /**
     * The element at index when it has the tag given, otherwise null.
     */
    public ByteVector getTaggedChild(int index, byte anTag) {
        ByteVector element = getChild(index);
        return element != null && element.tag == anTag ? element : null;
    }

    /**
     * The DER encoding: tag, length (short or long form) and the value or the encoded elements.
     */
    public byte[] toByteArray() {
        byte[] content = null;
        if (getCount() > 0) {
            ArrayList<byte[]> parts = new ArrayList<byte[]>();
            int size = 0;
            for (ByteVector element : elements) {
                byte[] item = element.toByteArray();
                parts.add(item);
                size += item.length;
            }
            content = new byte[size];
            int pos = 0;
            for (byte[] item : parts) {
                System.arraycopy(item, 0, content, pos, item.length);
                pos += item.length;
            }
        } else if (value != null) {
            content = value;
        }
        byte[] der;
        if (content == null) {
            der = new byte[2];
        } else {
            int length = content.length;
            int lengthBytes = length > 0xFFFFFF ? 4 : length > 0xFFFF ? 3 : length > 0xFF ? 2 : length > 127 ? 1 : 0;
            der = new byte[2 + lengthBytes + length];
            if (lengthBytes == 0) {
                der[1] = (byte) length;
            } else {
                der[1] = (byte) (0x80 | lengthBytes);
                for (int i = 0; i < lengthBytes; i++) {
                    der[2 + i] = (byte) (length >>> (8 * (lengthBytes - 1 - i)));
                }
            }
            System.arraycopy(content, 0, der, 2 + lengthBytes, length);
            if (value == null) {
                value = content;
            }
        }
        der[0] = tag;
        return der;
    }

    // Adds the elements found between pos[0] and end, and what each constructed one holds.
    private void decode(byte[] data, int[] pos, int end) {
        while (pos[0] < end - 1) {
            byte elementTag = data[pos[0]++];
            int length = data[pos[0]++] & 0xFF;
            if ((length & 0x80) == 0x80) {
                int lengthBytes = length & 0x7F;
                length = 0;
                for (int i = 0; i < lengthBytes; i++) {
                    length = length * 256 + (data[pos[0]++] & 0xFF);
                }
            }
            byte[] elementValue = new byte[length];
            System.arraycopy(data, pos[0], elementValue, 0, length);
            if (elementTag == 0) {
                continue;
            }
            ByteVector element = add(new ByteVector(elementTag, elementValue));
            if ((elementTag & 0x20) == 0x20) {
                int[] inner = {pos[0]};
                element.decode(data, inner, inner[0] + length);
            }
            pos[0] += length;
        }
    }
}
