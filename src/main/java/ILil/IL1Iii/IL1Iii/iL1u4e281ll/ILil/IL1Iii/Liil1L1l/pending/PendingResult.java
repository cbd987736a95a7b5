/*
 * Tracks one operation's completion, holding the transport, payload and context taken from the
 * BaseOperation at construction. cancel marks it completed, signals the wait event if one already
 * exists, and then hands itself to the transport through setTarget. getAwaiter creates that event
 * lazily, and both methods take the instance lock, so a cancel cannot slip between the check and
 * the creation.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.Liil1L1l.pending;

import app.bytes.util.Awaitable;
import app.bytes.util.Branch;
import scheduling.ManualEvent;
import scheduling.SignaledEvent;
import scheduling.WaitBase;
import app.net.dispatch.BaseOperation;

public class PendingResult
  implements Awaitable
{
  private SignaledEvent cancelHandle;
  private boolean completed;
  private Branch callback;
  private Object result;
  private Object context;
  
  public PendingResult(BaseOperation operation)
  {
    callback = operation.getTransport();
    result = operation.getPayload();
    context = operation.getContext();
  }
  
  public void cancel() {
    synchronized (this) {
      completed = true;
      ManualEvent event = cancelHandle;
      if (event != null) {
        event.set();
      }
    }
    if (callback != null) {
      callback.setTarget(this);
    }
  }
  
  @Override
  public WaitBase getAwaiter() {
    synchronized (this) {
      if (cancelHandle == null) {
        // Starting the event in the current completed state means that waiters are still released
        // if cancel ran before this call.
        cancelHandle = new SignaledEvent(completed);
      }
    }
    return cancelHandle;
  }
  
  @Override
  public Object getResult() {
    return result;
  }
  
  @Override
  public boolean isCompleted() {
    return completed;
  }
}
