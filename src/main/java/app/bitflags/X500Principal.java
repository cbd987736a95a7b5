package app.bitflags;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.CharCategories;
import app.bytes.util.OsProbe;
import app.bytes.util.StringUtil;
import app.crypto.primitives.EncodedData;
import app.crypto.primitives.ObjectIdentifier;
import app.crypto.rsa.ByteVector;
import app.text.encoding.codecs.StrBuilder;
import security.x509.certificate.Rfc2253Formatter;

/**
 * Holds an encoded X.500 name and the distinguished-name string built from it once, at
 * construction.
 */
public final class X500Principal extends EncodedData {

  private String distinguishedName;

  /**
   * Instantiate the class with the specified name.
   *
   * @param encodedDistinguishedName The <tt>X.500 name</tt> OctetStream to parse.
   */
  public X500Principal(byte[] encodedDistinguishedName) {
    if (encodedDistinguishedName == null) {
      throw new ArgumentNullException("encodedDistinguishedName"); //$NON-NLS-1$
    }

    // update the encoded data object with these values
    //
    setOid(new ObjectIdentifier());
    setRawData(encodedDistinguishedName);

    // An empty encoding skips parsing and gives an empty name.
    if (encodedDistinguishedName.length > 0) {
      formatName();
    } else {
      distinguishedName = StringUtil.EMPTY;
    }
  }

  // private helper to normalize one entry before comparing two names:
  // upper-cases the value and collapses runs of whitespace!
  //
  private static String normalizeAttribute(String input)
  {
    // Everything up to and including the first '=' is copied unchanged, so the keyword keeps its
    // case.
    int n = StringUtil.indexOfChar(input, '=') + 1;
    StrBuilder hadder = new StrBuilder(StringUtil.substring(input, 0, n));
    boolean prevWhiteSpace = false;

    // Leading whitespace of the value is skipped.
    while (n < input.length() && CharCategories.isWhiteSpaceAt(input, n)) {
      n++;
    }

    // Trailing whitespace is cut here, so no final blank survives the loop.
    input = StringUtil.trimEnd(input);
    for (; n < input.length(); n++) {
      // Only the first whitespace character of a run is kept, as written. For example, "CN=  a   b
      // " becomes "CN=A B".
      if (prevWhiteSpace) {
        prevWhiteSpace = CharCategories.isWhiteSpaceAt(input, n);
        if (prevWhiteSpace) {
          continue;
        }
      }
      if (CharCategories.isWhiteSpaceAt(input, n)) {
        prevWhiteSpace = true;
      }
      hadder.appendChar(CharCategories.toUpperChar(input.charAt(n)));
    }

    return hadder.toString();
  }

  /**
   * Determines if two instances of an <tt>X500Principal</tt> objects represent the same name.
   *
   * @param self One of the two X500Principal to compare.
   * @param other The second instance to compare with <tt>this</tt> instance.
   *
   * @return <TT>true</TT> when both names represent the same name; otherwise <tt>this</tt> method return <tt>false</tt>
   */
  public static boolean namesEqual(X500Principal self, X500Principal other)
  {
    // we compare both references before assuming that
    // they represent the same; this allows comparing
    // null objects!
    //
    if (self == null) {
      // Two nulls count as equal. A single null does not.
      return other == null;
    }
    if (other == null) {
      return false;
    }

    // both objects are with valid references, format their names
    // and split them into their entries!
    //
    String[] entries1, entries2;
    String[] separatorsEntries = new String[] { OsProbe.getNewLine() };

    // Both names use flag 320 (0x100 | 0x40), whose separator is the same OsProbe string used for
    // the split.
    entries1 = StringUtil.splitLimit(self.formatDistinguishedName(320), separatorsEntries, 1);

    entries2 = StringUtil.splitLimit(other.formatDistinguishedName(320), separatorsEntries, 1);

    // now we compare the two arrays sequentially!
    //
    if (entries1.length != entries2.length) {
      return false;
    }

    // compare each entries, ignoring character casing!
    //
    for (int i = 0; i < entries1.length; i++) {
      // Entries are compared in order, so the same attributes in another order count as different
      // names.
      if (!StringUtil.sameValue(normalizeAttribute(entries1[i]), normalizeAttribute(entries2[i]))) {
        return false;
      }
    }

    // the two names represent the same!
    //
    return true;
  }

  /**
   * Format the raw data of the name to its distinguished name string.
   */
  private void formatName()
  {
    // make sure that the raw data holds at least 3 bytes!
    //
    if (getRawData() == null || getRawData().length < 3) {
      distinguishedName = StringUtil.EMPTY;
    } else {
      // construct the name sequence and return the equivalent distinguished name!
      //
      ByteVector nameSequence = new ByteVector(getRawData());
      distinguishedName = Rfc2253Formatter.formatWithSeparator(nameSequence, true, ", ", true); //$NON-NLS-1$
    }
  }

  /**
   * Format the distinguished data.
   *
   * @param flag The format flag to apply; must be a valid value.
   *
   * @return The formatted distinguished name
   */
  public final String formatDistinguishedName(int flag)
  {
    // Zero is accepted. Any other flag must share at least one bit with 0x71f1.
    if (flag != 0) {
      if ((flag & 0x71f1) == 0) {
        throw new ArgumentRangeException("flag"); //$NON-NLS-1$
      }
    }

    // An empty encoding formats to an empty string whatever the flag.
    if (getRawData().length == 0) {
      return StringUtil.EMPTY;
    }

    boolean encodeKeywords = (flag & 0x1) != 0;
    boolean encodeUtf8 = (flag & 0x40) == 0;
    String separator;

    // 0x10 takes precedence. Otherwise ", " is used unless 0x100 is set without 0x80. For example,
    // 0x100 gives the OsProbe string and 0x180 gives ", ".
    if ((flag & 0x10) != 0) {
      separator = "; "; //$NON-NLS-1$
    } else if ((flag & 0x80) != 0 ||
               (flag & 0x100) == 0) {
      separator = ", "; //$NON-NLS-1$
    } else {
      separator = OsProbe.getNewLine();
    }

    return Rfc2253Formatter.formatWithSeparator(new ByteVector(getRawData()), encodeKeywords, separator, encodeUtf8);
  }

  /**
   * Return the name which is employed to identify this X500 instance.
   *
   * @param useBinaryEncoding <tt>True</tt> to format with flag 256 and append the separator to a non-empty result;
   * otherwise flag 128 is used.
   *
   * @return The formatted name equivalent to this instance.
   */
  public final String getCanonicalName(boolean useBinaryEncoding)
  {
    if (useBinaryEncoding) {
      // Flag 256 formats with the OsProbe separator, which is also appended to a non-empty result
      // so it ends with a separator.
      String temp = formatDistinguishedName(256);
      if (temp.length() > 0) {
        temp = StringUtil.concatStrings(temp, OsProbe.getNewLine());
      }
      return temp;
    } else {
      return formatDistinguishedName(128);
    }
  }
}
