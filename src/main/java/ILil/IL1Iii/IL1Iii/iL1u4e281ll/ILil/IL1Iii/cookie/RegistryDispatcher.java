/*
 * Forwards each write, with its data and Singleton argument, to every writer in the given
 * ListenerRegistry's items, in iteration order.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.Singleton;
import app.bytes.util.ValueWriter;

final class RegistryDispatcher extends ValueWriter
{
    private ListenerRegistry registry;

    RegistryDispatcher(ListenerRegistry listenerRegistry) {
        registry = listenerRegistry;
    }


    @Override
    public final void write( Object data, Singleton e )
    {
        for( ValueWriter listener : registry.items )
        {  listener.write(data, e); }
    }
}
