/*
 * Declares an object source that reports its Scope and yields its date as a PdfNumber.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import config.node.PdfNumber;
import config.node.PdfObjectSource;
import config.node.Scope;

public abstract interface DateHolder extends PdfObjectSource
{
  @Override
  public abstract Scope getContext();

  public abstract PdfNumber getDateValue();
}
