// Stand-in for the container widget of the ad SDK's template engine (not in the first commit): holds
// its child widgets in order; it lays out and shows nothing.
package app.animation.widget;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.sdk.anim.core.action.handler.ActionHandler;

public class WidgetContainer extends AnimationHost<View> {

    /** Takes the attributes of a container's children; the container gives it out. */
    public interface DataBinder {
        void bind(Context context, String key, String value);

        ActionHandler getHandler();
    }

    private final List<AnimationHost> children = new ArrayList<>();
    protected DataBinder binder;

    public WidgetContainer(Context context) {
        super(context);
    }

    public DataBinder getBinder() {
        return binder;
    }

    public List<AnimationHost> getChildren() {
        return children;
    }

    public void addChild(AnimationHost child) {
        children.add(child);
    }

    /** An index outside the list (such as the default -1) appends. */
    public void addChild(AnimationHost child, int index) {
        if (index < 0 || index > children.size()) {
            children.add(child);
        } else {
            children.add(index, child);
        }
    }
}
