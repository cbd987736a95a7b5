package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.InvalidFormatException;

/**
 * An IP address. An IPv4 address is held as a long whose lowest byte is the first octet, so
 * 127.0.0.1 is 0x0100007F; an IPv6 address as eight 16-bit groups and a scope id. The address
 * family is 2 for IPv4 and 23 for IPv6.
 */
public class KeyCache {

    private static final int FAMILY_IPV4 = 2;
    private static final int FAMILY_IPV6 = 23;

    /** 0.0.0.0 */
    public static final KeyCache IPV4_ANY = new KeyCache(0L);
    /** :: */
    public static final KeyCache IPV6_ANY = new KeyCache(new int[8], 0L);

    private final int family;
    private final long address;
    private final int[] groups;
    private final long scopeId;

    public KeyCache(long address) {
        this.family = FAMILY_IPV4;
        this.address = address;
        this.groups = null;
        this.scopeId = 0;
    }

    /**
     * An IPv6 address from its eight groups, first group first.
     */
    public KeyCache(int[] groups, long scopeId) {
        this.family = FAMILY_IPV6;
        this.address = 0;
        this.groups = new int[8];
        for (int i = 0; i < 8; i++) this.groups[i] = groups[i] & 0xFFFF;
        this.scopeId = scopeId;
    }

    /**
     * Throws InvalidFormatException for text that is no IPv4 or IPv6 address.
     */
    public static KeyCache parse(String text) {
        KeyCache[] result = {null};
        if (!tryParse(text, result)) {
            throw new InvalidFormatException("An invalid IP address was specified.");
        }
        return result[0];
    }

    /**
     * Dotted IPv4 text ("10.1.2.3", also the short forms "10.258" and "167838211", with octal
     * parts after a leading 0 and hexadecimal ones after 0x) or IPv6 text.
     */
    public static boolean tryParse(String text, KeyCache[] result) {
        result[0] = null;
        if (text == null || text.isEmpty()) {
            return false;
        }
        long v4 = parseIpv4(text);
        if (v4 >= 0) {
            result[0] = new KeyCache(v4);
            return true;
        }
        if (text.indexOf(':') < 0) {
            return false;
        }
        Ipv6Address[] v6 = {null};
        if (!Ipv6Address.tryParse(text, v6) || v6[0] == null) {
            return false;
        }
        result[0] = new KeyCache(v6[0].getOctets(), v6[0].getScopeId());
        return true;
    }

    /**
     * The address as held (first octet lowest), or -1 when the text is no IPv4 address.
     */
    private static long parseIpv4(String text) {
        String[] parts = text.split("\\.", -1);
        if (parts.length > 4) return -1;
        long result = 0;
        for (int i = 0; i < parts.length; i++) {
            long value = parsePart(parts[i]);
            if (value < 0) return -1;
            if (i == parts.length - 1) {
                // the last part fills all remaining octets: "10.258" is 10.0.1.2
                int remaining = 4 - i;
                if (remaining < 4 && value >= 1L << (8 * remaining)) return -1;
                if (value > 0xFFFFFFFFL) return -1;
                for (int j = 0; j < remaining; j++) {
                    long octet = (value >> (8 * (remaining - 1 - j))) & 0xFF;
                    result |= octet << (8 * (i + j));
                }
            } else {
                if (value > 0xFF) return -1;
                result |= value << (8 * i);
            }
        }
        return result;
    }

    private static long parsePart(String part) {
        if (part.isEmpty() || part.length() > 12) return -1;
        int radix = 10;
        int start = 0;
        if (part.length() > 2 && part.charAt(0) == '0' && (part.charAt(1) == 'x' || part.charAt(1) == 'X')) {
            radix = 16;
            start = 2;
        } else if (part.length() > 1 && part.charAt(0) == '0') {
            radix = 8;
            start = 1;
        }
        long value = 0;
        for (int i = start; i < part.length(); i++) {
            int digit = Character.digit(part.charAt(i), radix);
            if (digit < 0) return -1;
            value = value * radix + digit;
        }
        return value;
    }

    public static boolean isLoopback(KeyCache address) {
        if (address.family == FAMILY_IPV6) {
            for (int i = 0; i < 7; i++) {
                if (address.groups[i] != 0) return false;
            }
            return address.groups[7] == 1;
        }
        return (address.address & 0xFF) == 127;
    }

    public int getAddressFamily() {
        return family;
    }

    /**
     * The IPv4 address value; first octet lowest.
     */
    public long getAddress() {
        if (family == FAMILY_IPV6) {
            throw new UnsupportedOperationException("The attempted operation is not supported for the type of object referenced");
        }
        return address;
    }

    public long getScopeId() {
        if (family != FAMILY_IPV6) {
            throw new UnsupportedOperationException("The attempted operation is not supported for the type of object referenced");
        }
        return scopeId;
    }

    /**
     * The address in network order: 4 bytes for IPv4, 16 for IPv6.
     */
    public byte[] getAddressBytes() {
        if (family == FAMILY_IPV6) {
            byte[] bytes = new byte[16];
            for (int i = 0; i < 8; i++) {
                bytes[2 * i] = (byte) (groups[i] >> 8);
                bytes[2 * i + 1] = (byte) groups[i];
            }
            return bytes;
        }
        return new byte[] {(byte) address, (byte) (address >> 8), (byte) (address >> 16), (byte) (address >> 24)};
    }

    /**
     * Equal when family and address match; the IPv6 scope is not compared.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof KeyCache)) return false;
        KeyCache that = (KeyCache) other;
        if (that.family != family) return false;
        if (family == FAMILY_IPV6) {
            for (int i = 0; i < 8; i++) {
                if (groups[i] != that.groups[i]) return false;
            }
            return true;
        }
        return address == that.address;
    }

    @Override
    public int hashCode() {
        if (family == FAMILY_IPV6) {
            return new Ipv6Address(groups.clone()).hashCode();
        }
        return (int) address;
    }

    /**
     * Dotted decimal for IPv4; the IPv6 text form with its scope otherwise.
     */
    @Override
    public String toString() {
        if (family == FAMILY_IPV6) {
            Ipv6Address v6 = new Ipv6Address(groups.clone());
            v6.setScopeId(scopeId);
            return v6.toString();
        }
        return (address & 0xFF) + "." + ((address >> 8) & 0xFF) + "." + ((address >> 16) & 0xFF) + "." + ((address >> 24) & 0xFF);
    }
}
