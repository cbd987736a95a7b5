/*
 * Type tags for nodes; KeywordNode reports CONSTANT from this set.
 */
package app.lib.expr.functions.parse.token;

public enum NodeType implements TokenType {

    OPERATOR_RESULT, BRACKET,VARIABLE, PROPERTY,

    METHOD, STRING,NUMBER, TYPE, TYPE_ENUM, ENUM, CONSTANT;

}
