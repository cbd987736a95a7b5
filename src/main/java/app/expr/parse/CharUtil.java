package app.expr.parse;

/**
 * Character classes for the parse rules.
 */
public final class CharUtil {

    private static final String OPERATOR_CHARS = "+-*/%=!<>&|?:";

    private CharUtil() {
    }

    public static boolean isLetter(char c) {
        return Character.isLetter(c);
    }

    /**
     * Only the ASCII digits 0 to 9.
     */
    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c);
    }

    /**
     * A character that can begin an operator symbol.
     */
    public static boolean isOperatorChar(char c) {
        return OPERATOR_CHARS.indexOf(c) >= 0;
    }
}
