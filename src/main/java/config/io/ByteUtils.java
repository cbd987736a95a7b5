package config.io;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Byte-buffer helpers of the object parser (IndirectObject.matches: "12 0 R", "12 0 obj").
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** The runs of bytes between separators; runs of separators give no empty parts. */
    public static byte[][] splitBytes(byte[] buffer, char separator) {
        List<byte[]> parts = new ArrayList<byte[]>();
        int start = 0;
        for (int i = 0; i <= buffer.length; i++) {
            if (i == buffer.length || (char) (buffer[i] & 0xFF) == separator) {
                if (i > start) {
                    parts.add(Arrays.copyOfRange(buffer, start, i));
                }
                start = i + 1;
            }
        }
        return parts.toArray(new byte[0][]);
    }

    /** Whether the bytes, one char each, are exactly the keyword. */
    public static boolean matchesKeyword(byte[] bytes, String keyword) {
        if (bytes.length != keyword.length()) {
            return false;
        }
        for (int i = 0; i < bytes.length; i++) {
            if ((char) (bytes[i] & 0xFF) != keyword.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
