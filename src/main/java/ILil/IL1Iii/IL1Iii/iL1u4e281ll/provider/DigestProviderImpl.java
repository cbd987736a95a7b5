/*
 * Thin ScopedNode subclass that passes its dictionary to the parent constructor and adds no
 * members.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.provider;

import config.node.PdfDictionary;

public final class DigestProviderImpl extends ScopedNode implements ScopedDictionary {
  public DigestProviderImpl(PdfDictionary node) {
    super(node);
  }
}
