/*
 * Hands the position to the next rule; returns the index after what it consumed.
 */
package app.expression.parser;

import java.util.Deque;

import expr.functions.parse.nodes.ExpressionNode;

public interface ParseChain {

    int parse(String expression, int start, Deque<ExpressionNode> output);

}
