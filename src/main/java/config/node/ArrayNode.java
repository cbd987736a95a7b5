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

}
