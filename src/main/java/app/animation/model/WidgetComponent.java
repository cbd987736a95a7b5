/*
 * Named factory for widget hosts, registered in ComponentRegistry; this base createWidget returns
 * null, so Leaf skips such nodes.
 */
package app.animation.model;

import android.content.Context;

import app.animation.widget.AnimationHost;

public class WidgetComponent {
    private String name;

    public WidgetComponent(String name) {
        this.name = name;
    }

    /**
     * 组件的名称，如果重复，会以后面注册的为准
     *
     * @return 名称
     */
    public String getName() {
        return name;
    }

    public AnimationHost createWidget(Context context) {
        return null;
    }
}
