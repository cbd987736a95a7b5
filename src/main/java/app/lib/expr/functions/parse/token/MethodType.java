/*
 * Type tag for function-call tokens; CloseParenRule stops popping at it.
 */
package app.lib.expr.functions.parse.token;

public enum MethodType implements TokenType{

    METHOD;

}
