package lib.pdf.core.document.objects.stream;

import java.util.Iterator;

/**
 * Listener set on the owning stream that forwards each change notification
 * to every listener held in the list.
 */
final class ChildListener extends NodeList2 {
  /**
   * Uses the holder's list at call time, so listeners added later are notified too.
   */
  private ListenerHolder holder;
  ChildListener(ListenerHolder holder){
    this.holder = holder;
  }

  /**
   * This notes the change in the object and forwards the information to the listeners.
   */
  @Override
  public final void notifyChange() {
    // Listeners are notified in list order. An exception stops the remaining ones.
    for(Iterator<NodeList2> it = holder.items.iterator(); it.hasNext();)
      it.next().notifyChange();
  }
}
