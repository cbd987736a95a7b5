/*
 * Turns a parsed distinguished name into text. The name is a ByteVector tree of RDNs, each holding
 * attributes made of an OID child and a value child. Each OID is matched against the stored
 * encoded OID bytes to pick a label, and the value is decoded according to its tag and optionally
 * quoted. format writes RDNs in stored order joined by ", ". formatWithSeparator can also reverse
 * the order, change the separator and turn quoting off.
 */
package security.x509.certificate;

import app.util.hash.StringIndex;
import app.crypto.rsa.Asn1Converter;
import app.crypto.rsa.ByteVector;
import app.bytes.util.StringUtil;
import app.text.encoding.codecs.CodePageEncoding;
import app.text.encoding.codecs.StrBuilder;

/*
 * Formats distinguished names as strings in the manner of RFC2253.
 * <p>
 * Recognized Attribute OIDS:
 * 
 * <pre>
 * - Country (C)
 * - Organization (O)
 * - OrganizationalUnit (OU)
 * - CommonName (CN)
 * - Locality (L)
 * - State (S)
 * - StreetAddress (STREET)
 * - DomainComponent (DC)
 * - UserId (UID)
 * - EMailAddress (E)
 * - DnQualifier (dnQualifier) 
 * - Title (T) 
 * - SerialNumber (SN)
 * - GivenName (G)
 * - Initials (I)
 * </pre>
 * Other attributes are written as "OID." followed by the dotted notation.
 */
public final class Rfc2253Formatter
{
  /**
   * Each array holds the encoded content bytes of the OID in its trailing comment, the form that
   * ByteVector.matches is given to compare.
   */
  private static byte[] countryOid = { 0x55, 0x04, 0x06 }; // 2.5.4.6
  private static byte[] organizationOid = { 0x55, 0x04, 0x0A }; // 2.5.4.10
  private static byte[] organizationalUnitOid = { 0x55, 0x04, 0x0B }; // 2.5.4.11
  private static byte[] commonNameOid = { 0x55, 0x04, 0x03 }; // 2.5.4.3
  private static byte[] localityOid = { 0x55, 0x04, 0x07 }; // 2.5.4.7
  private static byte[] stateOid = { 0x55, 0x04, 0x08 }; // 2.5.4.8
  private static byte[] streetOid = { 0x55, 0x04, 0x09 }; // 2.5.4.9

  private static byte[] emailOid = { 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x09, 0x01 }; // 1.2.840.113549.1.9.1
  private static byte[] dnQualifierOid = { 0x55, 0x04, 0x2E }; // 2.5.4.46
  private static byte[] titleOid = { 0x55, 0x04, 0x0C }; // 2.5.4.12
  private static byte[] serialNumberOid = { 0x55, 0x04, 0x04 }; // 2.5.4.4
  private static byte[] givenNameOid = { 0x55, 0x04, 0x2A }; // 2.5.4.42
  private static byte[] initialsOid = { 0x55, 0x04, 0x2B }; // 2.5.4.43

  private static byte[] domainComponentOid2 = { 0x09, (byte) 0x92, 0x26, (byte) 0x89, (byte) 0x93, (byte) 0xF2, 0x2C, 0x64, 0x01, 0x19 }; // 0.9.2342.19200300.100.1.25
  private static byte[] userIdOid2 = { 0x09, (byte) 0x92, 0x26, (byte) 0x89, (byte) 0x93, (byte) 0xF2, 0x2C, 0x64, 0x01, 0x01 }; // 0.9.2342.19200300.100.1.1

  private static final StringIndex attributeKeywords =
      new StringIndex("C", "O", "OU", "CN",
                      "L", "S", "ST", "E",
                      "DC", "UID", "DNQUALIFIER", "T",
                      "SN", "G", "I"
                     );

  /**
   * An attribute missing its value or its OID is skipped entirely. Written attributes of the same
   * RDN are joined by ", ", the same separator format uses between RDNs.
   */
  private static void appendRdn(StrBuilder buf, ByteVector rdn, boolean protectValue) {
    String nextString;
    ByteVector attr;
    ByteVector value;

    for (int n = 0; n < rdn.getCount(); n++) {
      attr = rdn.getChild(n);
      value = attr.getChild(1);
      if (value != null) {
        ByteVector oid = attr.getChild(0);
        if (oid != null) {
          if (oid.matches(countryOid)) {
            nextString = "C=";
          } else if (oid.matches(organizationOid)) {
            nextString = "O=";
          } else if (oid.matches(organizationalUnitOid)) {
            nextString = "OU=";
          } else if (oid.matches(commonNameOid)) {
            nextString = "CN=";
          } else if (oid.matches(localityOid)) {
            nextString = "L=";
          } else if (oid.matches(stateOid)) {
            nextString = "S=";
          } else if (oid.matches(streetOid)) {
            nextString = "STREET=";
          } else if (oid.matches(domainComponentOid2)) {
            nextString = "DC=";
          } else if (oid.matches(userIdOid2)) {
            nextString = "UID=";
          } else if (oid.matches(emailOid)) {
            nextString = "E=";
          } else if (oid.matches(dnQualifierOid)) {
            nextString = "dnQualifier=";
          } else if (oid.matches(titleOid)) {
            nextString = "T=";
          } else if (oid.matches(serialNumberOid)) {
            nextString = "SN=";
          } else if (oid.matches(givenNameOid)) {
            nextString = "G=";
          } else if (oid.matches(initialsOid)) {
            nextString = "I=";
          } else {
            buf.appendString("OID.");
            buf.appendString(Asn1Converter.toOid(oid));
            nextString = "=";
          }
          buf.appendString(nextString);

          // Only odd indices are read, e.g. bytes 00 41 00 42 give "AB". A trailing odd byte, as
          // in a five-byte value, is never read, and these values skip the quoting step below.
          if (value.getTag() == 30) {
            // Keep the low byte of each UTF-16 character.
            //
            StrBuilder xclude = new StrBuilder();
            for (int zi = 1; zi < value.getValue().length; zi += 2) {
              xclude.appendChar((char)(value.getValue()[zi]));
            }
            nextString = xclude.toString();
          } else {
            // Tag 20 values go through the UTF-7 codec; every other tag except 30 goes through the
            // UTF-8 codec.
            if (value.getTag() == 20) {
              nextString = CodePageEncoding.getUtf7().decodeToString(value.getValue());
            } else {
              // Assume UTF8.
              //
              nextString = CodePageEncoding.getUtf8WithBom().decodeToString(value.getValue());
            }
            char[] protectChars = { ',', '+', '"', '\\', '<', '>', ';' };

            // Bracket in quotes, if any of the "problem" characters occur,
            // or the ends have whitespace.
            //
            if (protectValue && ((StringUtil.indexOfAnyFrom(nextString, protectChars, 0, nextString.length()) >= 0)
                || StringUtil.endsWith(nextString, " ")
                || StringUtil.startsWith(nextString, " "))) {
              nextString =
                  StringUtil.concatStrings("\"", nextString, "\"");
            }
          }
          buf.appendString(nextString);
          // The separator goes only between attributes, so the last written attribute of an RDN
          // ends with none.
          if (n < rdn.getCount() - 1) {
            buf.appendString(", ");
          }
        }
      }
    }
  }

  /**
   * Always quotes values and keeps stored order, e.g. RDNs C=US then O=Acme give "C=US, O=Acme";
   * an empty name gives "".
   */
  public static String format(ByteVector name) {
    StrBuilder buf = new StrBuilder();
    for (int i = 0; i < name.getCount(); i++) {
      Rfc2253Formatter.appendRdn(buf, name.getChild(i), true);
      if (i < name.getCount() - 1) {
        buf.appendString(", ");
      }
    }
    return buf.toString();
  }

  /**
   * When reversing, the loop runs from the last RDN down to index 0 and adds commaChar only while
   * i > 0. For example, RDNs C, O, CN with ";" give "CN=..;O=..;C=..".
   */
  public static String formatWithSeparator(ByteVector name, boolean reverseOrder, String commaChar, boolean protectValue) {
    StrBuilder buf = new StrBuilder();
    if (reverseOrder) {
      for (int i = name.getCount() - 1; i >= 0; i--) {
        Rfc2253Formatter.appendRdn(buf, name.getChild(i), protectValue);
        if (i > 0) {
          buf.appendString(commaChar);
        }
      }
    } else {
       for (int i = 0; i < name.getCount(); i++) {
        Rfc2253Formatter.appendRdn(buf, name.getChild(i), protectValue);
        if (i < name.getCount() - 1) {
          buf.appendString(commaChar);
        }
      }
    }
    return buf.toString();
  }
}
