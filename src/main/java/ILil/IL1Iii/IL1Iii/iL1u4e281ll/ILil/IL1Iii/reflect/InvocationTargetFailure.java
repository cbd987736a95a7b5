/*
 * Application exception for a failure thrown by an invoked target; both constructors set the same
 * fixed message, and one also keeps the cause.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.ApplicationException;

public class InvocationTargetFailure extends ApplicationException {

  public InvocationTargetFailure() {
    super("Exception has been thrown by the target of an invocation.");
  }

  public InvocationTargetFailure(Throwable x) {
    super("Exception has been thrown by the target of an invocation.", x);
  }

}
