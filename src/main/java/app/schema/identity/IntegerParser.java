/*
 * Parses text as a whole number by normalizing it, reading it as a decimal and accepting it only
 * if truncation leaves it unchanged; parseValue returns the same result as an Object.
 */
package app.schema.identity;

import app.bytes.util.Decimal;
import app.bytes.util.InvalidFormatException;
import app.bytes.util.ResultProvider;

class IntegerParser extends AbstractNumberType
{
   public IntegerParser()
   {
      super();
   }

   @Override
   public int getWidth()
   {
      return 40;
   }

   @Override
   ResultProvider parse(String text, NameTable names, PrefixResolver resolver)
   {
      var normalized = this.normalizeText(text);
      var value = DecimalParser.parse(normalized);
      // Reject values that have a fractional part
      if (Decimal.notEquals(Decimal.truncate(value), value))
      {
         // For a value of 12.5, truncation gives 12, the two differ, and this is thrown, while 12
         // passes through unchanged.
         throw new InvalidFormatException("Integer contains point number.");
      }
      else
      {
         return value;
      }
   }

   @Override
   public Object parseValue(String text, NameTable names, PrefixResolver resolver)
   {
      return this.parse(text, names, resolver);
   }
}
