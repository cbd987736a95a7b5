/*
 * Holds a HijriCalendar's NodeList2 entries and, on construction, installs an OwnerListener over
 * this list as the owner's listener.
 */
package app.crypto.rsa;

import app.runtime.compat.dotnet.lib.extra.security.rsa.impl.HijriCalendar;
import app.util.hash.ItemList;

public final class OwnerBinding extends ItemList<HijriCalendar.NodeList2> {
    private HijriCalendar owner;

    public OwnerBinding(HijriCalendar owner) {
        this.owner = owner;
        this.owner.listener = new OwnerListener(this);
    }
}
