/*
 * Redeclares getContext() from PdfDictionary so that it returns a Scope.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.provider;

import config.node.PdfDictionary;
import config.node.Scope;

public interface ScopedDictionary extends PdfDictionary {
  @Override
  Scope getContext();
}
