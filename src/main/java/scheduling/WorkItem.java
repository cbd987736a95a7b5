package scheduling;

import app.bytes.util.BaseCodec;

/**
 * WorkItem is used as a base type for Runnable style interface.
 *
 */
public abstract class WorkItem
        extends BaseCodec {

  /**
   * Called when the work item is run. This method is abstract, therefore it must be overridden.
   *
   * @param stateInfo The state object passed with the work item.
   */
  abstract public void run(Object stateInfo);
}
