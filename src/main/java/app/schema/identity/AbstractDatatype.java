/*
 * Holds one shared instance of each built-in schema datatype and maps a namespace plus local name
 * to the matching instance, returning null when nothing matches. lookupBuiltin finds the
 * namespace's position in xsdTypeNames, then the local name's position, and a switch turns that
 * position into an instance. Subclasses supply variety, primitive code and parsing. This base
 * class does whitespace normalization, chosen by each instance's whitespaceFacet and built in a
 * per-instance StrBuilder.
 */
package app.schema.identity;

import app.bytes.util.StringUtil;
import app.text.encoding.codecs.StrBuilder;
import app.util.hash.StringIndex;

public abstract class AbstractDatatype {

  /**
   * These four characters are the only ones treated as whitespace, both by the quick check and by
   * the collapse split in applyWhitespace, so a form feed passes through unchanged.
   */
  private static char[] whitespaceChars = 
      new char[] {' ', '\t', '\n', '\r'};
  
  /**
   * lookupBuiltin returns these instances, so every lookup of the same name yields the same
   * object, and per-instance state such as the buffer is shared by all users of that type.
   */
  private static OrderedDatatype anySimpleType = OrderedDatatype.create();
  private static StringDatatype stringType = new StringDatatype();
  private static NormalizedStringDatatype normalizedStringType = new NormalizedStringDatatype();
  private static TokenDatatype tokenType = new TokenDatatype();
  private static LanguageDatatype languageType = new LanguageDatatype();
  private static NmtokenDatatype nmtokenType = new NmtokenDatatype();
  private static NmtokensDatatype nmtokensType = new NmtokensDatatype();
  private static NameDatatype nameType = new NameDatatype();
  private static NCNameDatatype ncNameType = new NCNameDatatype();
  private static IdDatatype idType = new IdDatatype();
  private static IdRefDatatype idRefType = new IdRefDatatype();
  private static IdRefsDatatype idRefsType = new IdRefsDatatype();
  private static EntityDatatype entityType = new EntityDatatype();
  private static EntitiesDatatype entitiesType = new EntitiesDatatype();
  private static NotationDatatype notationType = new NotationDatatype();
  
  private static AbstractNumberType decimalType = new AbstractNumberType();
  private static IntegerParser integerType = new IntegerParser();
  private static LongDatatype longType = new LongDatatype();
  private static NumericRules intType = new NumericRules();
  private static ShortDatatype shortType = new ShortDatatype();
  private static ByteDatatype byteType = new ByteDatatype();
  private static NonPositiveIntegerDatatype nonPositiveIntegerType = new NonPositiveIntegerDatatype();
  private static NegativeIntegerDatatype negativeIntegerType = new NegativeIntegerDatatype();
  private static NonNegativeIntegerDatatype nonNegativeIntegerType = new NonNegativeIntegerDatatype();
  private static NumericValueHandler unsignedLongType = new NumericValueHandler();
  private static UnsignedIntDatatype unsignedIntType = new UnsignedIntDatatype();
  private static UnsignedShortDatatype unsignedShortType = new UnsignedShortDatatype();
  private static ByteValueType unsignedByteType = new ByteValueType();
  private static PositiveIntegerDatatype positiveIntegerType = new PositiveIntegerDatatype();
  private static FloatDatatype floatType = new FloatDatatype();
  private static DoubleDatatype doubleType = new DoubleDatatype();
  
  private static Base64BinaryDatatype base64BinaryType = new Base64BinaryDatatype();
  private static BooleanDatatype booleanType = new BooleanDatatype();
  private static AnyUriDatatype anyURIType = new AnyUriDatatype();
  private static DurationDatatype durationType = new DurationDatatype();
  private static DateTimeDatatype dateTimeType = new DateTimeDatatype();
  private static DateDatatype dateType = new DateDatatype();
  private static TimeDatatype timeType = new TimeDatatype();
  private static HexBinaryDatatype hexBinaryType = new HexBinaryDatatype();
  private static QNameDatatype qnameType = new QNameDatatype();
  private static GYearMonthDatatype gYearMonthType = new GYearMonthDatatype();
  private static DateRules gMonthDayType = new DateRules();
  private static GYearDatatype gYearType = new GYearDatatype();
  private static GMonthDatatype gMonthType = new GMonthDatatype();
  private static GDayDatatype gDayType = new GDayDatatype();
  private static AnyAtomicDatatype anyAtomicType = new AnyAtomicDatatype();
  private static UntypedAtomicDatatype untypedAtomicType = new UntypedAtomicDatatype();
  private static DayTimeDurationDatatype dayTimeDurationType = new DayTimeDurationDatatype();
  private static YearMonthDurationDatatype yearMonthDurationType = 
      new YearMonthDurationDatatype();

  /**
   * The namespace strings sit at positions 0 and 1 and the local names start at position 2. The
   * case numbers in lookupBuiltin are positions in this list, so inserting or reordering an entry
   * shifts every later case.
   */
  private static final StringIndex xsdTypeNames = new StringIndex(
      "http://www.w3.org/2001/XMLSchema", 
      "http://www.w3.org/2003/11/xpath-datatypes", "anyAtomicType", 
      "untypedAtomic", "dayTimeDuration", "yearMonthDuration", 
      "anySimpleType", "string", "normalizedString", "token", 
      "language", "NMTOKEN", "NMTOKENS", "Name", "NCName", "ID", 
      "IDREF", "IDREFS", "ENTITY", "ENTITIES", "NOTATION",
      "decimal", "integer", "long", "int", "short", "byte", 
      "nonPositiveInteger", "negativeInteger", "nonNegativeInteger", 
      "unsignedLong", "unsignedInt", "unsignedShort", "unsignedByte", 
      "positiveInteger", "float", "double", "base64Binary", "boolean", 
      "anyURI", "duration", "dateTime", "date", "time", "hexBinary", 
      "QName", "gYearMonth", "gMonthDay", "gYear", "gMonth", "gDay");

  /**
   * normalize passes this mode to applyWhitespace: 0 leaves text alone, 1 replaces tab, newline
   * and carriage return with spaces, and 2 collapses. Subclass constructors set it; DateDatatype
   * sets 2.
   */
  int whitespaceFacet = 0; /* none */

  /**
   * applyWhitespace reuses this scratch builder and resets it to length 0 after building each
   * result, so the next call starts empty.
   */
  private StrBuilder buffer = new StrBuilder();

  protected AbstractDatatype() {
  }

  static AbstractDatatype fromQName(QualifiedName qname) {
    return lookupBuiltin(qname.getLocalName(), qname.getNamespaceUri());
  }

  /**
   * Namespace position 0 selects the core types, position 1 selects the four atomic and duration
   * types, and any other namespace gives null. For example, local name int under the first
   * namespace finds position 24 and returns intType. The local name is searched across the whole
   * list, so anyAtomicType under the first namespace finds position 2, falls to default and
   * returns null.
   */
  static AbstractDatatype lookupBuiltin(String localName, String namespaceUri) {
    StringIndex names = xsdTypeNames;
    int i = names.indexOf(namespaceUri);
    switch (i) {
      case 0:
      {
        i = names.indexOf(localName);
        switch (i) {
          case 6: return anySimpleType;
          case 7: return stringType;
          case 8: return normalizedStringType;
          case 9: return tokenType;
          case 10: return languageType;
          case 11: return nmtokenType;
          case 12: return nmtokensType;
          case 13: return nameType;
          case 14: return ncNameType;
          case 15: return idType;
          case 16: return idRefType;
          case 17: return idRefsType;
          case 18: return entityType;
          case 19: return entitiesType;
          case 20: return notationType;
          case 21: return decimalType;
          case 22: return integerType;
          case 23: return longType;
          case 24: return intType;
          case 25: return shortType;
          case 26: return byteType;
          case 27: return nonPositiveIntegerType;
          case 28: return negativeIntegerType;
          case 29: return nonNegativeIntegerType;
          case 30: return unsignedLongType;
          case 31: return unsignedIntType;
          case 32: return unsignedShortType;
          case 33: return unsignedByteType;
          case 34: return positiveIntegerType;
          case 35: return floatType;
          case 36: return doubleType;
          case 37: return base64BinaryType;
          case 38: return booleanType;
          case 39: return anyURIType;
          case 40: return durationType;
          case 41: return dateTimeType;
          case 42: return dateType;
          case 43: return timeType;
          case 44: return hexBinaryType;
          case 45: return qnameType;
          case 46: return gYearMonthType;
          case 47: return gMonthDayType;
          case 48: return gYearType;
          case 49: return gMonthType;
          case 50: return gDayType;
          default: return null;
        }
      }
      // Only positions 2 to 5 belong to this namespace; any other position, including a core type
      // name, returns null.
      case 1:
      {
        i = names.indexOf(localName);
        switch (i)
        {
          case 2: return anyAtomicType;
          case 3: return untypedAtomicType;
          case 4: return dayTimeDurationType;
          case 5: return yearMonthDurationType;
        }
        return null;
      }
      default:
      {
        return null;
      }
    }
  }

  public abstract int getVariety();

  /**
   * The base default is 0; subclasses override it, for example with 20 for date.
   */
  public int getPrimitiveCode() {
    return 0;
  }
  
  /**
   * Applies this instance's own whitespaceFacet; DateDatatype calls it before parsing.
   */
  final String normalize(String s) {
    return applyWhitespace(s, whitespaceFacet);
  }

  public abstract Object parseValue(String s, NameTable nameTable, PrefixResolver resolver);

  /**
   * When s contains none of the whitespace characters, s itself is returned whatever the mode, so
   * plain input is never copied.
   */
  final String applyWhitespace(String s, int mode) {
    if (StringUtil.indexOfAny(s, whitespaceChars) < 0) {
      return s;
    }

    switch (mode) {
      case 1:
      {
        // replace
        StrBuilder sb = this.buffer;
        // The buffer is cleared first so leftovers cannot leak into the result. Replacement keeps
        // the length, so a tab between a and b becomes one space.
        sb.setLength(0);
        sb.appendString(s);
        for (int i = 0; i < sb.length(); i++) {
          char ch = sb.charAt(i);
          if (ch == '\t' || ch == '\n' || ch == '\r') {
            sb.setCharAt(i, ' ');
          }
        }

        String result = sb.toString();
        sb.setLength(0);
        return result;
      }

      case 2:
      {
        // collapse
        s = StringUtil.trim(s);
        String[] parts = StringUtil.splitChars(s, whitespaceChars);
        for (int i = 0; i < parts.length; i++) {
          String part = parts[i];
          if (!"".equals(part)) {
            // Each kept part gets one trailing space, which the final trim removes. For example, "
            // a\t\tb " becomes "a b ", and "a b" is returned.
            this.buffer.appendString(part);
            this.buffer.appendString(" ");
          }
        }

        s = this.buffer.toString();
        this.buffer.setLength(0);
        return StringUtil.trim(s);
      }

      // Mode 0, and any value other than 1 or 2, returns the input untouched.
      default:
      {
        return s;
      }
    }
  }
}
