/*
 * Callback that Leaf attaches to every bound widget; it receives a widget host.
 */
package app.animation.model;

import app.animation.widget.AnimationHost;

public interface WidgetListener {
    void onWidgetReady(AnimationHost target);
}
