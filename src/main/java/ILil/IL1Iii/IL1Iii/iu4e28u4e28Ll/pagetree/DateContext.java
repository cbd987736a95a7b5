/*
 * Exposes the PdfName object a date is stored in, on a type that can be disposed, plus a static
 * accessor returning ConfigSource.current().
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import app.bytes.util.Disposable2;
import config.node.PdfName;

public abstract interface DateContext extends Disposable2
{
  public abstract PdfName getPdfString();

  /**
   * The culture dates and numbers of the document are written in: the current thread's.
   */
  public static ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource getLocale()
  {
    return ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource.current();
  }
}
