/*
 * Reads a single-quoted string literal with no escape handling; the text between the quotes
 * becomes a string node, and both quotes are consumed.
 */
package app.expression.parser.rule;

import java.util.Deque;

import app.expression.node.StringNode;
import app.expression.parser.ParseChain;
import expr.functions.ExpressionProblemException;
import expr.functions.parse.nodes.ExpressionNode;

public class StringRule extends ParseRule{

    @Override
    public int parse(String expression, int start, Deque<ExpressionNode> output, ParseChain parseChain) {
        if('\'' != charAt(start, expression)){
            return parseChain.parse(expression, start, output);
        }
        start++;
        int stringLength = expression.length();
        int i = start;

        while (i < stringLength && charAt(i, expression) != '\''){
            i++;
        }

        char c = charAt(i, expression);
        if(c == '\''){
            String stringStr = expression.substring(start, i);
            output.push(new StringNode(stringStr));
            return ++i;
        }

        // Reached when the text ends before a closing quote; the message carries the rest from the
        // opening quote, so "'abc" reports "'abc".
        throw new ExpressionProblemException("String expression not surrounded by '", expression.substring(start - 1));
    }
}
