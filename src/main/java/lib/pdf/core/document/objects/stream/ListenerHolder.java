/*
 * Keeps a stream's listeners and, once built, installs the forwarding listener on its owner.
 */
package lib.pdf.core.document.objects.stream;

import app.util.hash.ItemList;

final class ListenerHolder extends ItemList<NodeList2> {
  private PdfStreamImpl owner;
  
  ListenerHolder(PdfStreamImpl owner){
    this.owner = owner;
    owner.listener = new ChildListener(this);
  }
}
