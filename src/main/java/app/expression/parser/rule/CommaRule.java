/*
 * Pushes a comma marker that CloseParenRule later uses to split a call's tokens into separate
 * arguments; other characters go to the next rule.
 */
package app.expression.parser.rule;

import java.util.Deque;

import app.expression.node.SeparatorNode;
import app.expression.parser.ParseChain;
import app.lib.expr.functions.parse.token.Separator;
import expr.functions.parse.nodes.ExpressionNode;

public class CommaRule extends ParseRule{

    @Override
    public int parse(String expression, int start, Deque<ExpressionNode> output, ParseChain parseChain) {
        if(',' != charAt(start, expression)){
            return parseChain.parse(expression, start, output);
        }
        output.push(new SeparatorNode(Separator.COMMA));
        return start + 1;
    }
}
