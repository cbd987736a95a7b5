package config.node;

import app.collections.buffer.TypedIterable;

/**
 * Representation of a PDF array object.
 */

public interface ArrayNode extends PdfObject, ObjectSource, TypedIterable {

  void addAll(PdfObject... elements);

  void add(PdfObject object);

  void removeAt(int index);

  PdfObject getAt(int index);

  void addNode(PdfObject node);

  /**
   * Narrows the inherited getContext to return a Scope.
   */
  @Override
  Scope getContext();

  int getCount();

  void insert(PdfObject obj, int index);

  /**
   * Removes the first element that refers to the same indirect object as node (same object
   * number), or is node itself; nothing when there is none.
   */
  default void removeNode(PdfObjectSource node) {
    for (int i = 0; i < getCount(); i++) {
      PdfObject item = getAt(i);
      if (item == node || (item.asParent() != null && item.asParent().getOffset() == node.getOffset())) {
        removeAt(i);
        return;
      }
    }
  }

}
