/*
 * Skips whitespace and always hands the new position on, so it never pushes a node itself; the
 * next rule reads the token.
 */
package app.expression.parser.rule;

import java.util.Deque;

import app.expression.parser.ParseChain;
import expr.functions.parse.nodes.ExpressionNode;

public class WhitespaceRule extends ParseRule{

    @Override
    public int parse(String expression, int start, Deque<ExpressionNode> output, ParseChain parseChain) {
        start = skipWhitespace(start, expression);
        return parseChain.parse(expression, start, output);
    }
}
