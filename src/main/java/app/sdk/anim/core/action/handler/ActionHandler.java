/*
 * Holds the state shared by animation action handlers, plus the factory that builds them. The
 * factory parses the JSON source into an AnimationConfig and looks up an ActionDefinition
 * registered under the target name. It then creates the handler, sets the event source and config,
 * and calls init, which copies target, type and params out of the config. Subclasses implement
 * execute and report through the listener, which the factory does not set.
 */
package app.sdk.anim.core.action.handler;

import app.action.ActionDefinition;
import app.action.ActionListener;
import app.action.ActionRegistry;
import app.sdk.anim.core.action.AnimationConfig;
import app.animation.widget.AnimationHost;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public abstract class ActionHandler {
    protected Context context;
    protected AnimationConfig actionConfig;
    protected AnimationConfig.AnimationTargetInfo actionInfo;
    protected String target;
    protected String type;
    protected ActionListener listener;
    protected Map<String, String> params;
    protected AnimationHost event;
    public ActionHandler(Context context) {
        this.context = context;
    }

    public void setEventSource(AnimationHost event) {
        this.event = event;
    }

    /**
     * Must run after setActionConfig. Without a config or target info, target, type and params
     * stay null, and subclasses check params for null before reading it.
     */
    public void init() {
        if (actionConfig == null) {
            return;
        }
        AnimationConfig.AnimationTargetInfo info = actionConfig.getTargetInfo();
        actionInfo = info;
        if (info == null) {
            return;
        }
        params = info.getParams();

        target = info.getTarget();
        type = info.getType();

    }


    public String getTarget() {
        return this.target;
    }

    public void setActionConfig(AnimationConfig actionConfig) {
        this.actionConfig = actionConfig;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public abstract boolean execute(Object... extras);

    public static class ActionHandlerFactory {
        /**
         * Returns null when event or source is missing, parsing fails, there is no target info, or
         * no definition is registered under the target name.
         */
        public static ActionHandler create(Context context, AnimationHost event, JSONObject source, JSONObject data) {
            if (event == null || source == null) {
                return null;
            }
            AnimationConfig config = AnimationConfig.parse(source, data);
            if (config == null) {
                return null;
            }

            AnimationConfig.AnimationTargetInfo item = config.getTargetInfo();
            if (item == null) {
                return null;
            }

            ActionDefinition definition = ActionRegistry.getAction(item.getTarget());
            if (definition == null) {
                return null;
            }

            ActionHandler handler = definition.createAction(context);
            handler.setEventSource(event);
            handler.setActionConfig(config);
            // init runs last because it reads the config set on the line above.
            handler.init();
            return handler;
        }
    }
}
