/*
 * Adapts the parser to the Branch interface. Each expression text is parsed once when it is
 * created, then evaluated against JSON data, and every result is returned as a string.
 */
package expr.functions;

import app.expression.engine.core.branch.Branch;

import expr.functions.parse.ExpressionParser;
import expr.functions.parse.MethodResult;

import org.json.JSONObject;

public class ExpressionProvider implements Branch
{


	@Override
	public Branch.Expression create(String expression)
	{
		return StringExpression.create(expression);
	}



	static class StringExpression implements Branch.Expression
	{

		private String source;
		private ExpressionParser parser;


		private StringExpression(String source)
		{
			this.source = source;
			// Parsing happens here, so a malformed expression throws ExpressionParseException from
			// create rather than from evaluate.
			this.parser = ExpressionParser.of(source);
		}


		public static StringExpression create(String source)
		{
			return new StringExpression(source);
		}


		@Override
		public Object evaluate(JSONObject data)
		{
			ExpressionParser parser = this.parser;
			if(null == parser) return source;

			Object result = parser.evaluate(data);
			if(result instanceof String) return result;

			// Method results go through FunctionRegistry with the same data.
			if(result instanceof MethodResult)
			{
				// A null function result becomes the string "null" through String.valueOf.
				return String.valueOf(FunctionRegistry.evaluate((MethodResult) result, data));
			}

			return String.valueOf(result);
		}

	}

}
