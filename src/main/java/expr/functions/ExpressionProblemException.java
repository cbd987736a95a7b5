/*
 * Unchecked error whose message ends with the text of the problem area.
 */
package expr.functions;

public class ExpressionProblemException extends RuntimeException
{
	public ExpressionProblemException(String message,String problemArea)
	{
		super(message+",problem area:"+problemArea);
	}
}
