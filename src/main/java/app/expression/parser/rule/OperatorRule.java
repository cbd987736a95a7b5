/*
 * Reads an operator at the current position and pushes it as an operator token. The two-character
 * reading is tried first, so a two-character symbol wins over its one-character prefix; when
 * neither matches, an error shows the text read so far.
 */
package app.expression.parser.rule;

import java.util.Deque;

import app.expr.parse.CharUtil;
import app.expression.node.OperatorNode2;
import app.expression.parser.ParseChain;
import app.lib.expr.functions.parse.token.Operator;
import expr.functions.parse.nodes.ExpressionNode;

public class OperatorRule extends ParseRule{

    @Override
    public int parse(String expression, int start, Deque<ExpressionNode> output, ParseChain parseChain) {
        if(!CharUtil.isOperatorChar(charAt(start, expression))){
            return parseChain.parse(expression, start, output);
        }
        char[] operatorChars = new char[]{
                charAt(start, expression), charAt(start+1, expression)
        };
        String operatorStr = new String(operatorChars);
        if(Operator.fromSymbol(operatorStr) != null) {
            Operator operator = Operator.fromSymbol(operatorStr);
            output.push(new OperatorNode2(operator));
            return start + 2;
        }

        operatorStr = String.valueOf(charAt(start, expression));
        if(Operator.fromSymbol(operatorStr) != null) {
            Operator operator = Operator.fromSymbol(operatorStr);
            output.push(new OperatorNode2(operator));
            return start + 1;
        }
        String msg = "Unrecognized:" + operatorStr + "examine:" + expression.substring(0, start);
        throw new IllegalArgumentException(msg);
    }
}
