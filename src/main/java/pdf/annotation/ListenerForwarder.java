/*
 * A value writer that passes each write call on to every writer held in the owning listener list,
 * in the list's iteration order.
 */
package pdf.annotation;

import app.bytes.util.Singleton;
import app.bytes.util.ValueWriter;

final class ListenerForwarder extends ValueWriter {
    private ListenerList outer;

    ListenerForwarder(ListenerList outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void write(Object obj1, Singleton obj2) {
        // With an empty list the write does nothing.
        for (ValueWriter
                valueWriter :
                (Iterable<ValueWriter>) outer.items) {
            valueWriter.write(obj1, obj2);
        }
    }
}
