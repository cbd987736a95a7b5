/*
 * Chain terminator that consumes nothing; returning the same position makes ExpressionParser
 * report unrecognized characters.
 */
package expr.functions.parse;

import app.expression.parser.ParseChain;
import expr.functions.parse.nodes.ExpressionNode;

import java.util.Deque;

final class EndOfChainHandler implements ParseChain
{

    @Override
    public int parse(String part, int currentPosition, Deque<ExpressionNode> nodes)
    {
        return currentPosition;
    }

}
