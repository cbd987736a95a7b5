/*
 * On a closing parenthesis, folds the tokens pushed since the matching opener into one node. It
 * pops from the top of output, where tokens sit newest first, until it meets a function-call
 * marker or a left parenthesis. A plain group becomes one parsed node and its marker is dropped; a
 * call gets its comma-separated arguments parsed and attached. Other characters go to the next
 * rule.
 */
package app.expression.parser.rule;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import app.expr.parse.ExpressionParser;
import app.expression.node.FunctionCallNode;
import app.expression.parser.ParseChain;
import app.lib.expr.functions.parse.token.MethodType;
import app.lib.expr.functions.parse.token.Separator;
import expr.functions.parse.nodes.ExpressionNode;

public class CloseParenRule extends ParseRule{

    @Override
    public int parse(String expression, int start, Deque<ExpressionNode> output, ParseChain parseChain) {
        if(')' != charAt(start, expression)){
            return parseChain.parse(expression, start, output);
        }
        LinkedList<ExpressionNode> pollNodes = new LinkedList<>();
        ExpressionNode node = null;
        // addFirst undoes the stack's reversal: for "f(a, 1)" the stack from the top is 1, comma,
        // a, call, which gives pollNodes a, comma, 1.
        while ((node = output.pollFirst()) != null && node.getType() != MethodType.METHOD && node.getType() != Separator.LEFT_PAREN){
            pollNodes.addFirst(node);
        }

        if(node == null){
            throw new IllegalArgumentException(expression.substring(0, start));
        }

        if(node.getType() == MethodType.METHOD){
            FunctionCallNode functionCallNode = (FunctionCallNode) node;
            List<ExpressionNode> parameters = new LinkedList<>();
            LinkedList<ExpressionNode> args = new LinkedList<>();
            for(ExpressionNode argNode : pollNodes){
                if(argNode.getType() == Separator.COMMA){
                    parameters.add(ExpressionParser.parse(args, expression, start));
                    args.clear();
                    continue;
                }
                args.addLast(argNode);
            }
            // The last group has no trailing comma, so it is flushed here; "f()" leaves args empty
            // and yields zero arguments.
            if(!args.isEmpty()){
                parameters.add(ExpressionParser.parse(args, expression, start));
            }
            functionCallNode.setArguments(parameters.toArray(new ExpressionNode[parameters.size()]));
            output.push(functionCallNode);

        }else {
            output.push(ExpressionParser.parse(pollNodes, expression, start));
        }
        return start + 1;
    }
}
