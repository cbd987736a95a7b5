/*
 * Pairs an action name with a hook that builds its ActionHandler; in this class createAction
 * returns null.
 */
package app.action;

import app.sdk.anim.core.action.handler.ActionHandler;

import android.content.Context;

public class ActionDefinition {
    private String name;

    public ActionDefinition(String name) {
        this.name = name;

    }

    public String getName() {
        return name;
    }

    public ActionHandler createAction(Context context) {
        return null;
    }
}
