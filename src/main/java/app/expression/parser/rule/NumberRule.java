/*
 * Reads a decimal number, optionally with a leading minus, and pushes its text as a number node.
 * isNumberStart decides whether a '-' is a sign, using the top of output and the text before it.
 */
package app.expression.parser.rule;

import java.util.Deque;

import app.expr.parse.CharUtil;
import app.expression.node.NumberNode;
import app.expression.parser.ParseChain;
import app.lib.expr.functions.parse.token.Operator;
import expr.functions.parse.nodes.ExpressionNode;

public class NumberRule extends ParseRule{

    private boolean isNumberStart(String expression, int start, Deque<ExpressionNode> output){
        // A '-' starts a negative number only at the very beginning, right after an operator,
        // or right after an opening parenthesis or a comma;
        // peek is the most recently pushed token.
        if('-' == charAt(start, expression)){
            if(output.peek() == null || Operator.isOperator(output.peek().getType())
                    || followsOpenOrComma(expression, start)){
                // A sign must be followed directly by a digit, so "(-x)", or "- 1" after an
                // operator, throws instead of falling through.
                if(CharUtil.isDigit(charAt(start+1, expression))){
                    return true;
                }
                throw new IllegalArgumentException("Unrecognized - symbol, not a negative number or operator, problem range:" + expression.substring(0, start));
            }
            // A '-' after a value, as in "2-1" where a number node is on top, is left to the next
            // rule.
            return false;
        }

        return CharUtil.isDigit(charAt(start, expression));
    }

    private boolean followsOpenOrComma(String expression, int start){
        int p = start - 1;
        // Checks the text rather than output, since the top token after "(" is a separator node;
        // whitespace is skipped, so "max(1, -2)" reads -2 as a number.
        while(p >= 0 && Character.isWhitespace(expression.charAt(p))){
            p--;
        }
        return p >= 0 && (expression.charAt(p) == '(' || expression.charAt(p) == ',');
    }

    @Override
    public int parse(String expression, int start, Deque<ExpressionNode> output, ParseChain parseChain) {
        if(!isNumberStart(expression, start, output)){
            return parseChain.parse(expression, start, output);
        }

        int i = start;
        if (charAt(start, expression) == '-') {
            i++;
        }
        boolean hasDecimalPoint = false;

        for(;;){
            char c = charAt(i, expression);
            // Accepts at most one '.': "3.14" is read whole, a trailing dot as in "5." is kept,
            // and a second dot as in "1.2.3" throws.
            if(CharUtil.isDigit(c) || (!hasDecimalPoint && c == '.')){
                i++;
                if(c == '.'){
                    hasDecimalPoint = true;
                }
            } else if(c == '.'){
                throw new IllegalArgumentException("Illegal negative number format, problem interval:" + expression.substring(start, i));
            } else {
                break;
            }
        }
        String numberValue = expression.substring(start, i);
        output.push(new NumberNode(numberValue));
        return i;
    }
}
