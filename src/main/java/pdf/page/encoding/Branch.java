package pdf.page.encoding;

/**
 * Encoding 5: each char kept as one byte (ISO 8859-1).
 */
class Branch extends Encoding {

    @Override
    public String encodeText(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            sb.append((char) (text.charAt(i) & 0xFF));
        }
        return sb.toString();
    }

    @Override
    public String decodeText(String value, boolean hex, boolean keepReference) {
        return value;
    }
}
