/*
 * Pushes a left-parenthesis marker that CloseParenRule later searches for to close a grouped
 * sub-expression; any other character goes to the next rule.
 */
package app.expression.parser.rule;

import java.util.Deque;

import app.expression.node.SeparatorNode;
import app.expression.parser.ParseChain;
import app.lib.expr.functions.parse.token.Separator;
import expr.functions.parse.nodes.ExpressionNode;

public class OpenParenRule extends ParseRule{

    @Override
    public int parse(String expression, int start, Deque<ExpressionNode> output, ParseChain parseChain) {
        if('(' != charAt(start, expression)){
            return parseChain.parse(expression, start, output);
        }
        output.push(new SeparatorNode(Separator.LEFT_PAREN));
        return start + 1;
    }
}
