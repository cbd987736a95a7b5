// Stand-in for the widget host of the ad SDK's template engine (not in the first commit). It keeps
// what the template files set on a widget (id, type, attributes, data, listeners, parent) and reads
// the animated values off its view; it builds and shows no view of its own, so no ad is shown.
package app.animation.widget;

import android.content.Context;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.animation.model.AnimationContext;
import app.animation.model.AnimationEventListener;
import app.animation.model.LifecycleListener;
import app.animation.model.TemplateNode;
import app.animation.model.TouchListener;
import app.animation.model.WidgetListener;
import app.sdk.anim.core.action.handler.ActionHandler;

public abstract class AnimationHost<T extends View> {
    protected Context context;
    protected T view;
    /** The widget's properties as resolved from its attributes and data. */
    protected JSONObject values = new JSONObject();
    protected JSONObject data = new JSONObject();
    protected JSONObject attributes;
    protected AnimationEventListener listener;
    protected WidgetListener widgetListener;
    protected TouchListener touchListener;
    protected LifecycleListener lifecycleListener;
    protected ActionHandler handler;
    protected AnimationContext dataSource;
    protected TemplateNode.TemplateChildNode nodeData;
    protected WidgetContainer parent;
    protected String id;
    protected String typeName;
    protected String version;
    protected boolean visible = true;
    protected int index = -1;
    protected float borderRadius;
    protected int backgroundColor;
    protected float progress;

    public AnimationHost(Context context) {
        this.context = context;
    }

    public T getView() {
        return view;
    }

    public void setProperty(String key, String value) {
        try {
            values.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setAttributes(JSONObject attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setNodeData(TemplateNode.TemplateChildNode nodeData) {
        this.nodeData = nodeData;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDataSource(AnimationContext dataSource) {
        this.dataSource = dataSource;
    }

    public void setParent(WidgetContainer parent) {
        this.parent = parent;
    }

    public WidgetContainer getContainer() {
        return parent;
    }

    public void setWidgetListener(WidgetListener widgetListener) {
        this.widgetListener = widgetListener;
    }

    public void setEventListener(AnimationEventListener listener) {
        this.listener = listener;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setLifecycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    public void setHandler(ActionHandler handler) {
        this.handler = handler;
    }

    public void onBindFinished() {
        if (widgetListener != null) {
            widgetListener.onWidgetReady(this);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public int getIndex() {
        return index;
    }

    public float getTranslateX() {
        return view != null ? view.getTranslationX() : 0f;
    }

    public float getTranslateY() {
        return view != null ? view.getTranslationY() : 0f;
    }

    public float getScaleX() {
        return view != null ? view.getScaleX() : 1f;
    }

    public float getScaleY() {
        return view != null ? view.getScaleY() : 1f;
    }

    public float getRotateX() {
        return view != null ? view.getRotationX() : 0f;
    }

    public float getRotateY() {
        return view != null ? view.getRotationY() : 0f;
    }

    public float getRotateZ() {
        return view != null ? view.getRotation() : 0f;
    }

    public float getAlpha() {
        return view != null ? view.getAlpha() : 1f;
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public float getProgress() {
        return progress;
    }
}
