/*
 * Binds one parse rule to the following link: parse hands the input, position and node deque to
 * the rule along with that link, so the rule can pass control on.
 */
package expr.functions.parse;

import app.expression.parser.ParseChain;
import app.expression.parser.rule.ParseRule;
import expr.functions.parse.nodes.ExpressionNode;

import java.util.Deque;

final class ChainLink implements ParseChain
{

    final ParseRule rule;
    final ParseChain next;

    ChainLink(ParseRule rule, ParseChain nextChain)
    {
        this.rule = rule;
        this.next = nextChain;
    }


    @Override
    public int parse(String part, int currentPosition, Deque<ExpressionNode> pendingNodes)
    {
        return rule.parse(part, currentPosition, pendingNodes, next);
    }

}
