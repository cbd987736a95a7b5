/*
 * MapNode built from a PdfDictionary; its static initializer calls ObjectFactory.createInteger(0)
 * once at class initialization and discards the result.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.provider;

import config.node.MapNode;
import config.node.PdfDictionary;
import solvalin.lib.engine.model.factory.ObjectFactory;

public class ScopedNode extends MapNode implements ScopedDictionary {
  public ScopedNode(PdfDictionary node) {
    super(node);
  }

  static {
    ObjectFactory.createInteger(0);
  }
}
