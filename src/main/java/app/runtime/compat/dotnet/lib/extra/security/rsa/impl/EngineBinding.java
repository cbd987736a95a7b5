package app.runtime.compat.dotnet.lib.extra.security.rsa.impl;

import app.util.hash.ItemList;

/**
 * Item list that installs a forwarding listener on the given calendar.
 */
final class EngineBinding extends ItemList<BaseCalendar.NodeList2> {
    private BaseCalendar calendar;

    EngineBinding(BaseCalendar calendar) {
        super();

        this.calendar = calendar;
        this.calendar.listener = new ForwardingListener(this);
    }
}
