/*
 * Marker type shared by token tags such as Keyword, Separator and Operator.
 */
package app.lib.expr.functions.parse.token;

public interface TokenType {

}
