/*
 * Fans a single change event out to all listeners of a ListenerHolder.
 */
package app.pdf.font.model;

import app.bytes.util.Singleton;
import app.bytes.util.ValueWriter;

final class ListenerBroadcaster extends ValueWriter {
private ListenerHolder owner;
ListenerBroadcaster(ListenerHolder owner) {
super();
this.owner = owner;
}
// forwards the event to every registered listener
@Override
public final void write(Object sender, Singleton nill) {
// The owner's items are read at each call, so later registrations are included.
for(ValueWriter listener:owner.items) 
listener.write(sender, nill);
}
}
