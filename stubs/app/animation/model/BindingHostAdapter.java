// Stand-in for the event adapter of the ad SDK's template engine (not in the first commit): keeps
// the page data, flags and template config it is given and passes every event on to the wrapped
// listener unchanged.
package app.animation.model;

import org.json.JSONObject;

import app.animation.widget.AnimationHost;
import app.sdk.anim.core.action.AnimationConfig.AnimationTargetInfo;

public class BindingHostAdapter implements AnimationEventListener {
    private final AnimationEventListener target;
    private JSONObject pageData;
    private JSONObject config;
    private boolean autoUpdate;
    private boolean cacheEnabled;

    public BindingHostAdapter(AnimationEventListener target) {
        this.target = target;
    }

    public void setPageData(JSONObject pageData) {
        this.pageData = pageData;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setConfig(JSONObject config) {
        this.config = config;
    }

    @Override
    public void dispatchEvent(UGenEvent ugenEvent, EventCallback eventCallback, EventParam eventParam) {
        if (target != null) {
            target.dispatchEvent(ugenEvent, eventCallback, eventParam);
        }
    }

    @Override
    public void dispatchWidgetEvent(AnimationHost animationHost, String eventName, AnimationTargetInfo animationTargetInfo) {
        if (target != null) {
            target.dispatchWidgetEvent(animationHost, eventName, animationTargetInfo);
        }
    }
}
