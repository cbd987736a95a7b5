package expr.functions;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 是否存在: true when the first argument has a value, i.e. is neither null nor empty text.
 */
public class Trailer implements ExpressionFunction
{
	@Override
	public Object invoke(JSONObject data, Object[] arguments)
	{
		return exist(data, arguments);
	}

	public Boolean exist(JSONObject data, Object[] arguments)
	{
		// Only the first argument is checked; with none the answer is false.
		if(null!=arguments && arguments.length>0)
		{
			Object value = arguments[0];
			return null!=value && value!=JSONObject.NULL && !TextUtils.isEmpty(String.valueOf(value));
		}
		return false;
	}
}
