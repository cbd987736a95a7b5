/*
 * Date datatype: it collapses whitespace, parses the text with the yyyy-MM-dd pattern into a
 * DateTime, and orders two DateTime values, reporting any other pair as incomparable.
 */
package app.schema.identity;

import app.lib.port.framework.runtime.system.DateTime;
import app.lib.port.framework.runtime.system.ValueObject;

final class DateDatatype extends OrderedDatatype {
  
  DateDatatype() {
    this.whitespaceFacet = 2;
  }

  @Override
  public final int getVariety() {
    return 0;
  }

  @Override
  final int getOrdered() {
    return OrderedDatatype.ORDER_PARTIAL;
  }
  
  @Override
  public final int getPrimitiveCode() {
    return 20;
  }
  
  final ValueObject parseDate(String s, 
      NameTable nameTable, PrefixResolver resolver) {
    return DateTime.parse(normalize(s), "yyyy-MM-dd", null);
  }

  @Override
  final int compare(Object x, Object y) {
    // The raw comparison result is reduced to its sign, giving -1, 0 or 1. The value 2 means at
    // least one argument is not a DateTime.
    if ((x instanceof DateTime) && 
        (y instanceof DateTime)){
      DateTime dx = (DateTime)x;
      DateTime dy = (DateTime)y;
      int z = DateTime.compare(dx.getValue(), dy.getValue());
      if (z < 0) {
        return -1;
      }
      if (z > 0) {
        return 1;
      }
      return 0;
    }
    return 2; // incomparable
  }

  @Override
  public final Object parseValue(String s, NameTable nameTable, PrefixResolver resolver){
    return parseDate(s, nameTable, resolver);
  }
}
