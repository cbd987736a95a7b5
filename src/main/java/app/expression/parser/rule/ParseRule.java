/*
 * Base for the scanner's rules: each parse either consumes a token at start, pushes its node onto
 * output and returns the next index, or passes the same position on to parseChain.
 */
package app.expression.parser.rule;

import java.util.Deque;

import app.expr.parse.CharUtil;
import app.expression.parser.ParseChain;
import expr.functions.parse.nodes.ExpressionNode;

public abstract class ParseRule{

    protected int skipWhitespace(int start, String input) {
        int i = start;
        while (CharUtil.isWhitespace(charAt(i, input))) {
            i++;
        }
        return i;
    }

    // past the end of the input the SUB control character is returned
    protected char charAt(int index, String input) {
        return index >= input.length() ? '\u001a' : input.charAt(index);
    }

    protected int getIdentifier(int start, String input) {
        // Returns the index just after a run of letters and digits beginning at start, or start
        // itself when there is none.
        int i = 0;
        char c = charAt(i + start, input);
        while (CharUtil.isLetter(c) || CharUtil.isDigit(c)) {
            c = charAt(++i + start, input);
        }
        return start + i;
    }

    public abstract int parse(String expression, int start, Deque<ExpressionNode> output, ParseChain parseChain);

}
