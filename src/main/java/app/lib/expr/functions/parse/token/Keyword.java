/*
 * Literal keywords; fromString looks up the lower-cased text, so "True" and "TRUE" both match
 * TRUE, and any other word gives null.
 */
package app.lib.expr.functions.parse.token;

import java.util.HashMap;
import java.util.Map;

public enum Keyword implements TokenType {
    TRUE,FALSE,NULL;

    private static final Map<String, Keyword> KEYWORD_MAP = new HashMap<>(128);
    static {
        for (Keyword value : Keyword.values()) {
            KEYWORD_MAP.put(value.name().toLowerCase(), value);
        }
    }

    public static Keyword fromString(String value){
        return KEYWORD_MAP.get(value.toLowerCase());
    }

}
