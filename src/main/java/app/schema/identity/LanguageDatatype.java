/*
 * Token subtype reporting variety 0 and primitive code 33.
 */
package app.schema.identity;

final class LanguageDatatype extends TokenDatatype {
  
  @Override
  public final int getVariety() {
    return 0;
  }
  
  @Override
  public final int getPrimitiveCode() {
    return 33;
  }
}
