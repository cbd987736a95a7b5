/*
 * Turns an action URL into an AnimationTargetInfo holding the scheme, a host and the query
 * parameters. Each parameter value is passed through ValueResolver against the JSON data before it
 * is stored.
 */
package app.action;

import app.animation.util.ValueResolver;
import app.sdk.anim.core.action.AnimationConfig;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class UrlActionParser {
    /**
     * 解析url，主要是url参数解析
     *
     * @param url       地址+参数
     * @param data      数据源，用于解析参数值
     * @return 解析结果，包含URL参数的集合
     */
    public static AnimationConfig.AnimationTargetInfo parse(String url, JSONObject data) {
        // A null or empty URL yields null rather than an empty info.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        AnimationConfig.AnimationTargetInfo info = new AnimationConfig.AnimationTargetInfo();
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return null;
        }

        if (!TextUtils.isEmpty(uri.getScheme())) {
            info.setScheme(uri.getScheme());
        }
        String authority = uri.getAuthority();
        // When the URL has no authority, such as "open/page?x=1", the path "open/page" is used as
        // the host instead.
        info.setHost(TextUtils.isEmpty(authority) ? uri.getPath() : authority);
        Map<String, String> params = new HashMap<>();
        Set<String> names = uri.getQueryParameterNames();
        if (names != null && names.size() > 0) {
            for (String name : names) {
                // getQueryParameter returns the first value, so a name repeated in the query keeps
                // only its first occurrence.
                params.put(name, ValueResolver.resolve(uri.getQueryParameter(name), data));
            }
        }
        info.setParams(params);
        return info;
    }
}
