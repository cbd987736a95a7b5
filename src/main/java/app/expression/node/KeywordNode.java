/*
 * Leaf node for the literals true, false and null, matched case-insensitively; it evaluates to the
 * fixed value and ignores the variable map.
 */
package app.expression.node;

import java.util.Map;

import org.json.JSONObject;

import expr.functions.parse.nodes.ExpressionNode;
import app.lib.expr.functions.parse.token.NodeType;
import app.lib.expr.functions.parse.token.TokenType;

public class KeywordNode implements ExpressionNode{

    private final Object keywordValue;

    /**
     * Any other word throws IllegalArgumentException; IdentifierRule only builds one after
     * Keyword.fromString has matched the word.
     */
    public KeywordNode(String keyword){
        if(keyword.equalsIgnoreCase("true")){
            this.keywordValue = Boolean.TRUE;
        }else if(keyword.equalsIgnoreCase("false")){
            this.keywordValue = Boolean.FALSE;
        }else if(keyword.equalsIgnoreCase("null")){
            this.keywordValue = null;
        }else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public Object evaluate(Map<String, JSONObject> variable) {
        return keywordValue;
    }

    @Override
    public String toExpression() {
        // Booleans print as true or false in lower case whatever the source spelling was; null
        // prints as NULL.
        if(keywordValue != null){
            return keywordValue.toString();
        }
        return "NULL";
    }

    @Override
    public String toString() {
        return "KeywordNode [keywordValue=" + keywordValue + "]";
    }

    @Override
    public TokenType getType() {
        return NodeType.CONSTANT;
    }


}
