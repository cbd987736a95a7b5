/*
 * Callback contract for dispatching a UGenEvent with a completion callback and parameters, and for
 * dispatching a named widget event tied to an AnimationHost and an animation target.
 */
package app.animation.model;

import app.animation.widget.AnimationHost;
import app.sdk.anim.core.action.AnimationConfig.AnimationTargetInfo;

public interface AnimationEventListener {
    void dispatchEvent(UGenEvent ugenEvent, EventCallback eventCallback, EventParam eventParam);

    void dispatchWidgetEvent(AnimationHost animationHost, String eventName, AnimationTargetInfo animationTargetInfo);

    interface EventCallback {
        void onEvent(UGenEvent successEndEvent);
    }

    interface EventParam {

    }
}
