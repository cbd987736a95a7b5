package app.pdf.lib.base.util.common;

/**
 * Byte-array text forms, as .NET's BitConverter gives them.
 */
public final class BitConverter {

    private BitConverter() {
    }

    /** The bytes as upper-case hex pairs joined by dashes ("0A-FF-10"). */
    public static String toHexString(byte[] value) {
        StringBuilder sb = new StringBuilder(value.length * 3);
        for (int i = 0; i < value.length; i++) {
            if (i > 0) {
                sb.append('-');
            }
            sb.append(Character.toUpperCase(Character.forDigit((value[i] >> 4) & 0xF, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(value[i] & 0xF, 16)));
        }
        return sb.toString();
    }
}
