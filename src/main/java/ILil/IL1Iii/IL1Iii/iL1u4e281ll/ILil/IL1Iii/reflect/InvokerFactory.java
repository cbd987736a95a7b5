package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.RuntimeType;

/**
 * Produces an <code>ExecutableMember</code> from a set of candidates.
 *
 */
public abstract class InvokerFactory {
  /**
   * Constructor for InvokerFactory
   *
   */
  protected InvokerFactory() {}

  /**
   * Selects the member to execute from the candidates.
   *
   */
  public abstract ExecutableMember create(
      int binding,
      ExecutableMember[] candidates,
      RuntimeType[] input,
      Sentinel[] out_args);
}
