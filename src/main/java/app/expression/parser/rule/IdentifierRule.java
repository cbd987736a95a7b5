/*
 * Reads a word that starts with a letter and pushes it as a keyword node when it names true, false
 * or null in any case, otherwise as a variable node.
 */
package app.expression.parser.rule;

import java.util.Deque;

import app.expr.parse.CharUtil;
import app.expression.node.KeywordNode;
import app.expression.node.VariableNode;
import app.expression.parser.ParseChain;
import app.lib.expr.functions.parse.token.Keyword;
import expr.functions.parse.nodes.ExpressionNode;

public class IdentifierRule extends ParseRule{

    private int readWord(String expression, int start, Deque<ExpressionNode> output){
        int i = 0;
        for(;;){
            char character = charAt(start + i, expression);
            // Dots, brackets, underscores and hyphens stay inside the word, so "user.list[0]"
            // becomes one variable and "a-b" is read as one word, not a subtraction.
            if(!CharUtil.isLetter(character) && !CharUtil.isDigit(character)
                    && '.' != character && '[' != character && ']' != character && '_' != character && '-' != character) {
                String word = expression.substring(start, start + i);
                if(Keyword.fromString(word) != null){
                    output.push(new KeywordNode(word));
                } else {
                    output.push(new VariableNode(word));
                }
                break;
            }
            i++;
        }
        // Returns the index of the first character outside the word.
        return start + i;
    }

    @Override
    public int parse(String expression, int start, Deque<ExpressionNode> output, ParseChain parseChain) {
        if(!CharUtil.isLetter(charAt(start, expression))){
            return parseChain.parse(expression, start, output);
        }
        return readWord(expression, start, output);
    }
}
