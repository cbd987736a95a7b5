/*
 * Declares an array node that also reports a rectangle as X, Y, width and height doubles, its
 * Scope, and insertion of a PdfObject at an integer position.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import config.node.ArrayNode;
import config.node.PdfObject;
import config.node.Scope;

public abstract interface PdfContentElement extends ArrayNode
{
  public abstract double getX();

  public abstract double getY();

  public abstract double getWidth();

  @Override
  public abstract Scope getContext();

  public abstract double getHeight();

  @Override
  public abstract void insert(PdfObject paramPdfObject, int paramInt);
}
