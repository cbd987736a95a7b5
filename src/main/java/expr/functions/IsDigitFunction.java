/*
 * Checks whether the first argument's text parses as a double.
 */
package expr.functions;

import org.json.JSONObject;

/**
 * 是否是数字
 */
public class IsDigitFunction implements ExpressionFunction
{

	@Override
	public Object invoke(JSONObject data, Object[] arguments)
	{
		return isDigit(data, arguments);
	}

	public Boolean isDigit(JSONObject data, Object[] arguments)
	{
		if(null!=arguments && arguments.length>0)
		{
			try
			{
				// Forms such as -2.5 and 1e3 pass; a null argument becomes "null" and fails.
				Double.parseDouble(String.valueOf(arguments[0]));
			}
			catch(NumberFormatException e)
			{
				return false;
			}
			return true;
		}
		return false;
	}
}
