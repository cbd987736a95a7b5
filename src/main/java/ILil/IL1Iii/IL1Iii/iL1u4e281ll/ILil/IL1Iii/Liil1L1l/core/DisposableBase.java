/*
 * Abstract base with a protected constructor whose finalizer only defers to the superclass
 * finalizer.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.Liil1L1l.core;

public abstract class DisposableBase
{
  protected DisposableBase() {}
  
  @Override
  protected void finalize()
    throws Throwable
  {
    super.finalize();
  }
}
