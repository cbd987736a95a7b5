package lib.pdf.core.document.objects.stream;

import app.bytes.util.BaseCodec;

/**
 * Listener that is notified when a stream is reset.
 */
public abstract class NodeList2 extends BaseCodec {
  /**
   * Called while the stream's lock is held, at the end of every reset.
   */
  public abstract void notifyChange();
}
