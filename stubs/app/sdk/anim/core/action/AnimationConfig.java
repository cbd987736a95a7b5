// Stand-in for the action config of the ad SDK's template engine (not in the first commit), whose
// config format is not known here: parse reads no config (it gives null), so no handler is made.
// AnimationTargetInfo holds one parsed action URL: scheme, host (the action's target) and params.
package app.sdk.anim.core.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AnimationConfig {
    private AnimationTargetInfo targetInfo;
    private final List<AnimationTargetInfo> targetInfoList = new ArrayList<>();

    public static AnimationConfig parse(JSONObject source, JSONObject data) {
        return null;
    }

    public AnimationTargetInfo getTargetInfo() {
        return targetInfo;
    }

    public List<AnimationTargetInfo> getTargetInfoList() {
        return targetInfoList;
    }

    public static class AnimationTargetInfo {
        private String scheme;
        private String host;
        private Map<String, String> params;

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }

        public Map<String, String> getParams() {
            return params;
        }

        /** The action name: the URL's host. */
        public String getTarget() {
            return host;
        }

        /** The kind of action: the URL's scheme. */
        public String getType() {
            return scheme;
        }
    }
}
