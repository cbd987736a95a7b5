/*
 * Ties an item list to a calendar by storing the calendar and replacing its public listener field
 * with a ForwardingListener that wraps this list. Any listener set before is overwritten.
 */
package app.runtime.compat.dotnet.lib.extra.security.rsa.impl;

import app.crypto.rsa.BaseCalendar;
import app.crypto.rsa.ForwardingListener;
import app.util.hash.ItemList;

/**
 * Item list that installs a forwarding listener on the given calendar.
 */
public final class EngineBinding extends ItemList<BaseCalendar.NodeList2> {
    private BaseCalendar calendar;

    public EngineBinding(BaseCalendar calendar) {
        super();

        this.calendar = calendar;
        this.calendar.listener = new ForwardingListener(this);
    }
}
