/*
 * Receives a touch event together with the widget host it belongs to.
 */
package app.animation.model;

import android.view.MotionEvent;

import app.animation.widget.AnimationHost;

public interface TouchListener {
    void onTouch(AnimationHost host, MotionEvent event);
}
