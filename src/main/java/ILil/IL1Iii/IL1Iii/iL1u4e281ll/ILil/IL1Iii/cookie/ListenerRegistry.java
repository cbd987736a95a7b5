/*
 * Holds ValueWriter listeners for an owner; its constructor creates a RegistryDispatcher over
 * itself whose write forwards to each listener.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.ValueWriter;
import app.util.hash.ItemList;
import app.bytes.util.SystemException;

final class ListenerRegistry extends ItemList<ValueWriter>
{
    private SystemException owner;

    ListenerRegistry( SystemException owner )
    {
        this.owner = owner;
        new RegistryDispatcher(this);
    }
}
