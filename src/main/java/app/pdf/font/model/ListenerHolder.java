/*
 * Stores an ObservableFontList's listeners and wires a broadcaster into the list on construction.
 */
package app.pdf.font.model;

import app.bytes.util.ValueWriter;
import app.util.hash.ItemList;

final class ListenerHolder extends ItemList<ValueWriter> {
private ObservableFontList list;
ListenerHolder(ObservableFontList list) {
super();
this.list = list;
this.list.listener = new ListenerBroadcaster(this);
}
}
