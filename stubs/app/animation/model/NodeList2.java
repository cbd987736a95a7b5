// Stand-in for the data-update notice of the ad SDK's template engine (not in the first commit):
// the kind of update and the widget it reached.
package app.animation.model;

import app.animation.widget.AnimationHost;

public class NodeList2 {
    private int type;
    private AnimationHost widget;

    public void setType(int type) {
        this.type = type;
    }

    public void setWidget(AnimationHost widget) {
        this.widget = widget;
    }
}
