package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import app.bytes.util.Disposable2;
import config.node.PdfName;

public abstract interface DateContext extends Disposable2
{
  public abstract PdfName getPdfString();
}
