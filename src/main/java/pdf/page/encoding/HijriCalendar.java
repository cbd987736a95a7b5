package pdf.page.encoding;

import java.nio.charset.StandardCharsets;

/**
 * Encoding 4: text as UTF-16BE behind the FE FF byte-order mark, one char per byte.
 */
class HijriCalendar extends Encoding {

    @Override
    public String encodeText(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_16BE);
        StringBuilder sb = new StringBuilder(data.length + 2);
        sb.append('\u00fe').append('\u00ff');
        for (byte b : data) {
            sb.append((char) (b & 0xFF));
        }
        return sb.toString();
    }

    @Override
    public String decodeText(String value, boolean hex, boolean keepReference) {
        int start = value.length() >= 2 && value.charAt(0) == '\u00fe' && value.charAt(1) == '\u00ff' ? 2 : 0;
        byte[] data = new byte[value.length() - start];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) value.charAt(i + start);
        }
        return new String(data, StandardCharsets.UTF_16BE);
    }
}
