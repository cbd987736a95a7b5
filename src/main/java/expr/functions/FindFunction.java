/*
 * Reads one key from a JSON text given as the first argument, with arguments (json, key, default);
 * the data object is ignored.
 */
package expr.functions;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过json字符串中的key，查找相应的数值
 */
public class FindFunction implements ExpressionFunction
{

	@Override
	public Object invoke(JSONObject data, Object[] arguments)
	{
		return find(data, arguments);
	}


	public String find(JSONObject data, Object[] arguments)
	{
		if(null!=arguments && arguments.length==3)
		{
			String source = String.valueOf(arguments[0]);
			if(TextUtils.isEmpty(source)) return null;
			try
			{
				JSONObject sourceJson = new JSONObject(source);
				String keyString = String.valueOf(arguments[1]);
				if(TextUtils.isEmpty(keyString)) return null;
				String defaultValue = String.valueOf(arguments[2]);
				// For arguments {"a":1}, a and x this returns 1; an absent key returns x.
				return sourceJson.optString(keyString, defaultValue);
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
		// Reached on malformed JSON or an argument count other than three.
		return null;
	}
}
