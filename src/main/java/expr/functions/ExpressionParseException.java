/*
 * Unchecked error raised when expression text cannot be parsed, keeping the cause.
 */
package expr.functions;

public class ExpressionParseException extends RuntimeException
{

	public ExpressionParseException(String expression, Throwable e)
	{
		super("Unable to parse expression:" + expression, e);
	}
	
}
