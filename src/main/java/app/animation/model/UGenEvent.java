/*
 * Mutable event record holding the AnimationHost it concerns, an integer event type, a JSON event
 * body and extra JSON. Its parent and next references let events be linked to one another. Object
 * fields start null and the type starts at 0 until the setters assign them.
 */
package app.animation.model;

import app.animation.widget.AnimationHost;

import org.json.JSONObject;

public class UGenEvent {

    private AnimationHost mWidget;

    private int mEventType;

    private JSONObject mEvent;

    private UGenEvent parent;

    private UGenEvent next;

    private JSONObject mExtra;

    public void setWidget(AnimationHost mWidget) {
        this.mWidget = mWidget;
    }

    public AnimationHost getWidget() {
        return mWidget;
    }

    public void setEventType(int eventType) {
        this.mEventType = eventType;
    }

    public void setEvent(JSONObject event) {
        this.mEvent = event;
    }

    public void setParent(UGenEvent parent) {
        this.parent = parent;
    }

    public JSONObject getEvent() {
        return mEvent;
    }

    public UGenEvent getParent() {
        return parent;
    }

    public void setNext(UGenEvent next) {
        this.next = next;
    }

    public void setExtra(JSONObject extra) {
        this.mExtra = extra;
    }

    public int getEventType() {
        return mEventType;
    }

    /**
     * Prints only the widget, the type and the event body; parent, next and extra are left out.
     */
    @Override
    public String toString() {
        return "UGenEvent{" +
                "mWidget=" + mWidget +
                ", mEventType=" + mEventType +
                ", mEvent=" + mEvent +
                '}';
    }
}
