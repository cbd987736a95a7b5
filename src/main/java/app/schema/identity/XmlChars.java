package app.schema.identity;

/**
 * Character classes of XML 1.0.
 */
final class XmlChars {
    private XmlChars() {
    }

    static boolean isWhitespace(int ch) {
        return ch == 0x20 || ch == 0x9 || ch == 0xA || ch == 0xD;
    }

    /**
     * True for a string made only of space, tab, CR and LF (and for the empty string).
     */
    static boolean isOnlyWhitespace(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    static boolean isFirstNameChar(int ch) {
        return ch == ':' || ch == '_' || ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z'
                || ch >= 0xC0 && ch <= 0xD6 || ch >= 0xD8 && ch <= 0xF6 || ch >= 0xF8 && ch <= 0x2FF
                || ch >= 0x370 && ch <= 0x37D || ch >= 0x37F && ch <= 0x1FFF || ch >= 0x200C && ch <= 0x200D
                || ch >= 0x2070 && ch <= 0x218F || ch >= 0x2C00 && ch <= 0x2FEF || ch >= 0x3001 && ch <= 0xD7FF
                || ch >= 0xF900 && ch <= 0xFDCF || ch >= 0xFDF0 && ch <= 0xFFFD || ch >= 0x10000 && ch <= 0xEFFFF;
    }

    static boolean isNameChar(int ch) {
        return isFirstNameChar(ch) || ch == '-' || ch == '.' || ch >= '0' && ch <= '9' || ch == 0xB7
                || ch >= 0x300 && ch <= 0x36F || ch >= 0x203F && ch <= 0x2040;
    }

    static boolean isName(String name) {
        if (name == null || name.length() == 0 || !isFirstNameChar(name.charAt(0))) {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            if (!isNameChar(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A character allowed in a document.
     */
    static boolean isValid(int ch) {
        return ch == 0x9 || ch == 0xA || ch == 0xD || ch >= 0x20 && ch <= 0xD7FF || ch >= 0xE000 && ch <= 0xFFFD
                || ch >= 0x10000 && ch <= 0x10FFFF;
    }

    /**
     * An encoding name as an XML declaration may give it: a Latin letter, then Latin letters,
     * digits, '.', '_' and '-'.
     */
    static boolean isValidEncodingName(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        char first = name.charAt(0);
        if (!(first >= 'A' && first <= 'Z' || first >= 'a' && first <= 'z')) {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (!(ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z' || ch >= '0' && ch <= '9'
                    || ch == '.' || ch == '_' || ch == '-')) {
                return false;
            }
        }
        return true;
    }
}
