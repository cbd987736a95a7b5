/*
 * Looks up a localized string at data.i18n[locale][key], falling back to the supplied default
 * whenever a level is missing.
 */
package expr.functions;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 翻译方法
 */
public class TranslateFunction implements ExpressionFunction
{

	@Override
	public Object invoke(JSONObject data, Object[] arguments)
	{
		// arguments: key, language, default value
		if(null!=arguments && arguments.length==3)
		{
			String defaultValue = String.valueOf(arguments[2]);
			String locale       = String.valueOf(arguments[1]);
			String keyString    = String.valueOf(arguments[0]);
			if(TextUtils.isEmpty(keyString))
			{
				return defaultValue;
			}
			if(null==data)
			{
				return defaultValue;
			}

			JSONObject i18n = data.optJSONObject("i18n");
			if(null==i18n)
			{
				return defaultValue;
			}
			JSONObject language = i18n.optJSONObject(locale);
			if(null==language)
			{
				return defaultValue;
			}
			// With data {"i18n":{"fr":{"hi":"salut"}}}, key hi and locale fr give salut; an empty
			// stored value also falls back.
			String translate = language.optString(keyString);
			if(TextUtils.isEmpty(translate))
			{
				return defaultValue;
			}
			else {
				return translate;
			}

		}
		// Any argument count other than three yields null, not the default.
		return null;
	}
}
