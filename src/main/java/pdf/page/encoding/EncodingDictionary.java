package pdf.page.encoding;

/**
 * The encoding of PDF text strings (outline titles): a value behind the FE FF mark is UTF-16BE,
 * any other value has one char per byte; text is stored one byte a char when every char fits,
 * otherwise as UTF-16BE behind the mark (as encoding 4 does).
 */
public final class EncodingDictionary extends HijriCalendar {

    @Override
    public String encodeText(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0xFF) {
                return super.encodeText(text);
            }
        }
        return text;
    }

    @Override
    public String decodeText(String value, boolean hex, boolean keepReference) {
        if (value.length() >= 2 && value.charAt(0) == '\u00fe' && value.charAt(1) == '\u00ff') {
            return super.decodeText(value, hex, keepReference);
        }
        return value;
    }
}
