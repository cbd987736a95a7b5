package scheduling;

import app.bytes.util.BaseCodec;

/**
 * Represents a method that takes no parameters and returns no value
 *
 */
public abstract class VoidAction extends BaseCodec {
  /**
   * Basic constructor
   */
  public VoidAction() {
  }

  /**
   * Subclasses supply the work, and ActionRunnable calls this from its run method.
   */
  public abstract void invoke();
}
