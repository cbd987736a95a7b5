/*
 * A list of value writers whose constructor installs a forwarder over the list into the given
 * field state.
 */
package pdf.annotation;

import app.util.hash.ItemList;
import app.bytes.util.ValueWriter;

final class ListenerList extends ItemList<ValueWriter> {
    private FieldState state;

    ListenerList(FieldState state) {
        super();
        this.state = state;
        state.forwarder = new ListenerForwarder(this);
    }
}
