/*
 * Punctuation token types, each holding its source symbol; CloseParenRule compares token types
 * against LEFT_PAREN and COMMA from here.
 */
package app.lib.expr.functions.parse.token;

import java.util.HashMap;
import java.util.Map;

public enum Separator implements TokenType {

	LEFT_PAREN("("), RIGHT_PAREN(")"), LEFT_BRACKET("["), RIGHT_BRACKET("]"), COMMA(",");

	private static final Map<String, Separator> SYMBOL_MAP = new HashMap<>(128);
	static {
		// iterates the map's own values, so the map stays empty
		for (Separator value : SYMBOL_MAP.values()) {
			SYMBOL_MAP.put(value.getSymbol(), value);
		}
	}

	private final String symbol;

	private Separator(String symbol) {
		this.symbol = symbol;
	}

	/**
	 * This is a type check only, so a null argument returns false.
	 */
	public static boolean isSeparator(TokenType tokenType) {
		return tokenType instanceof Separator;
	}


	public String getSymbol() {
		return this.symbol;
	}

}
