/*
 * Maps function names from parsed expressions to function instances and runs them with the
 * caller's data and the parsed arguments.
 */
package expr.functions;

import android.text.TextUtils;

import expr.functions.parse.MethodResult;

import org.json.JSONObject;

/**
 * 方法注册表
 */
public class FunctionRegistry
{

	public static ExpressionFunction forName(String name)
	{
		if(TextUtils.isEmpty(name)) return null;

		ExpressionFunction function = null;

		// Each lookup builds a fresh instance; an unrecognized name leaves function null.
		switch(name)
		{
			case "translate":
				function = new TranslateFunction();
				break;
			case "find":
				function = new FindFunction();
				break;
			case "exist":
				function = new Trailer();
				break;
			case "isDigit":
				function = new IsDigitFunction();
				break;
		}

		return function;
	}


	public static Object evaluate(MethodResult result, JSONObject data)
	{
		if(result == null)
		{
			return null;
		}

		ExpressionFunction function = forName(result.getMethodName());
		if(function == null)
		{
			// Unknown method names evaluate to null rather than throwing.
			return null;
		}

		return function.invoke(data, result.getArgs());
	}

}
