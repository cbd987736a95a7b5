package app.lib.expr.functions.parse.token;

import java.util.HashMap;
import java.util.Map;

/**
 * Binary and ternary operators. ExpressionParser folds precedence 5 first and 1 last; "?" and ":"
 * have 0 and are left for the ternary pass.
 */
public enum Operator implements TokenType {

	MULTI("*", 5), DIVISION("/", 5), MOD("%", 5),
	PLUS("+", 4), MINUS("-", 4),
	GT(">", 3), LT("<", 3), GT_EQ(">=", 3), LT_EQ("<=", 3),
	EQ("==", 2), NOT_EQ("!=", 2),
	DOUBLE_AMP("&&", 1), DOUBLE_BAR("||", 1),
	QUESTION("?", 0), COLON(":", 0);

	private static final Map<String, Operator> SYMBOL_MAP = new HashMap<>(128);
	static {
		for (Operator value : Operator.values()) {
			SYMBOL_MAP.put(value.getSymbol(), value);
		}
	}

	private final String symbol;
	private final int precedence;

	private Operator(String symbol, int precedence) {
		this.symbol = symbol;
		this.precedence = precedence;
	}

	/**
	 * Returns null for a string that is no operator symbol.
	 */
	public static Operator fromSymbol(String symbol) {
		return SYMBOL_MAP.get(symbol);
	}

	public static boolean isOperator(TokenType tokenType) {
		return tokenType instanceof Operator;
	}

	public String getSymbol() {
		return this.symbol;
	}

	public int getPrecedence() {
		return this.precedence;
	}

}
