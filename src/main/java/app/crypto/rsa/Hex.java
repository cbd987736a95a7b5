/*
 * Turns a byte array into a hex string, two characters per byte; a null array gives null.
 */
package app.crypto.rsa;

import app.bytes.util.ByteStrings;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;

public final class Hex {
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Capacity is twice the byte count because the X2 format gives two digits per byte.
        StringBuilder sb = new StringBuilder(bytes.length << 1);
        for (byte b : bytes) {
            sb.append(ByteStrings.formatByteWithSeparator(b, "X2", ConfigSource.getInvariant()));
        }
        return sb.toString();
    }
}
