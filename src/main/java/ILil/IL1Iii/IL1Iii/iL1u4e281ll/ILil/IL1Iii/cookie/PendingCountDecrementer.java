/*
 * Event callback that lowers its owner's pendingCount by one on each invocation, ignoring the
 * sender and arguments.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.Singleton;
import app.bytes.util.ValueWriter;

final class PendingCountDecrementer
  extends ValueWriter
{
  private PendingTracker owner;
  
  PendingCountDecrementer(PendingTracker owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void invoke(Object sender, Singleton args) {
    owner.pendingCount -= 1;
  }
}
