/*
 * Recognises a function call: a run of letters and digits directly followed by "(" becomes a call
 * node, and both the name and the parenthesis are consumed.
 */
package app.expression.parser.rule;

import java.util.Deque;

import app.expr.parse.CharUtil;
import app.expression.node.FunctionCallNode;
import app.expression.parser.ParseChain;
import expr.functions.parse.nodes.ExpressionNode;

public class MethodRule extends ParseRule{

    @Override
    public int parse(String expression, int start, Deque<ExpressionNode> output, ParseChain parseChain) {
        char c;
        int end = start;
        while (true){
            c = charAt(end, expression);
            if(!CharUtil.isLetter(c) && !CharUtil.isDigit(c)){
                break;
            }
            end++;
        }
        if('(' == c){
            String methodName = expression.substring(start, end);
            output.push(new FunctionCallNode(methodName));
            return ++end;
        }
        // Without an immediate "(", even with a space in between, nothing is consumed and the same
        // start goes to the next rule.
        return parseChain.parse(expression, start, output);
    }
}
