/*
 * Holds the number-formatting settings for one culture id: separators, group sizes, sign and
 * infinity symbols, patterns and native digits. The constructor fills them either from built-in
 * values (id 127) or from the profile that CultureDataLoader returns for the id. The static
 * getInstance and getInvariantInfo resolve a Provider into an instance, and get() makes a writable
 * shallow copy. Instances are compared and hashed by value over every setting except the read-only
 * flag. Array getters hand out copies, so callers cannot alter an instance's arrays through them.
 */
package lib.shared.compat.netport.platform.system.calendars;

import app.codec.profile.CodecProfile;
import app.codec.profile.CultureDataLoader;
import app.codec.profile.CultureInfoData;
import app.bytes.util.InvalidStateException;
import app.bytes.util.ProxyBypass;
import app.bytes.util.Provider;
import app.bytes.util.StringUtil;
import app.bytes.util.RuntimeType;
import app.util.hash.ValueConverter;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;

import java.util.Arrays;

/**
 * Implementing Cloneable is what lets get() use Object.clone, and provide() lets callers ask this
 * object for itself by type.
 */
public final class Branch
  implements ProxyBypass, Provider, Cloneable
{
  /**
   * Delegates through the private boolean constructor to this(127, false), so the result carries
   * the id-127 defaults and is writable.
   */
  public Branch()
  {
    this(false);
  }

  /**
   * Field initializers run before the constructor body, so this stays null and digitSubstitution
   * stays 1 when the loader finds no data for the id.
   */
  private String[] nativeDigits = null;
  /**
   * Nothing in this class assigns this after its initializer, so every instance, copies included,
   * reports 1.
   */
  private int digitSubstitution = 1;
  private int cultureId;
  /**
   * Set only by the constructor, by getInvariantInfo (true) and by get() (false); no method shown
   * reads it, and equals and hashCode leave it out.
   */
  private boolean isReadOnly;
  private int numberDecimalDigits;
  private String numberDecimalSeparator;
  private String numberGroupSeparator;
  private int[] numberGroupSizes;
  private int percentPositivePattern;
  private int currencyPositivePattern;
  private String currencySymbol;
  private String nanSymbol;
  private String negativeInfinitySymbol;
  private String negativeSign;
  private int percentDecimalDigits;
  private String percentDecimalSeparator;
  private String percentGroupSeparator;
  private int[] currencyGroupSizes;

  /**
   * The id is stored before either branch runs, so getCultureId reports it even when the loader
   * returns null and every format field keeps its zero or null default.
   */
  public Branch(int cultureId, boolean readOnly)
  {
    this.cultureId = cultureId;
    this.isReadOnly = readOnly;
    // built-in defaults for culture id 127
    if (cultureId == 127) {
      // Both branches assign the same set of format fields, so equals and hashCode see a complete
      // instance on either path.
      this.numberDecimalDigits = 2;
      this.numberDecimalSeparator = ".";
      this.numberGroupSeparator = ",";
      this.numberGroupSizes = new int[1];
      this.numberGroupSizes[0] = 3;
      this.percentPositivePattern = 0;
      this.currencyPositivePattern = 0;
      this.currencySymbol = "¤";
      this.nanSymbol = "NaN";
      this.negativeInfinitySymbol = "-Infinity";
      this.negativeSign = "-";
      this.percentDecimalDigits = 2;
      this.percentDecimalSeparator = ".";
      this.percentGroupSeparator = ",";
      this.currencyGroupSizes = new int[1];
      this.currencyGroupSizes[0] = 3;
      this.numberNegativePattern = 1;
      this.currencyDecimalDigits = 2;
      this.currencyDecimalSeparator = ".";
      this.currencyGroupSeparator = ",";
      this.percentGroupSizes = new int[1];
      this.percentGroupSizes[0] = 3;
      this.percentNegativePattern = 0;
      this.currencyNegativePattern = 0;
      this.percentSymbol = "%";
      this.perMilleSymbol = "‰";
      this.positiveInfinitySymbol = "Infinity";
      this.positiveSign = "+";

      this.nativeDigits = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
    } else {
      // An unknown id makes the constructor return early rather than fail, which leaves an object
      // whose strings and arrays are null.
      CultureInfoData cultureData = CultureDataLoader.getCultureInfo(cultureId);
      if (cultureData == null) {
        return;
      }
      // The neutral-culture check runs before any field is copied, so a rejected id leaves nothing
      // half-filled; the message names the culture through StringUtil.formatString.
      if (cultureData.neutralCulture) {
        throw new InvalidStateException(StringUtil.formatString("Culture '{0}' is a neutral culture. It cannot be used in formatting and parsing and therefore cannot be set as the thread's current ", cultureData.name));
      }

      // The profile field names differ from the settings they fill; each pairing follows the
      // element CultureDataLoader reads into that field. Arrays are shared with the profile, not
      // copied.
      CodecProfile profile = cultureData.numberFormat;
      this.numberDecimalDigits = profile.groupOffset;
      this.numberDecimalSeparator = profile.author;
      this.numberGroupSeparator = profile.separator;
      this.numberGroupSizes = profile.groupSizes;
      this.percentPositivePattern = profile.mode;
      this.currencyPositivePattern = profile.minLength;
      this.currencySymbol = profile.description;
      this.nanSymbol = profile.padding;
      this.negativeInfinitySymbol = profile.delimiter;
      this.negativeSign = profile.prefix;
      this.percentDecimalDigits = profile.maxLength;
      this.percentDecimalSeparator = profile.copyright;
      this.percentGroupSeparator = profile.version;
      this.currencyGroupSizes = profile.codeWidths;
      this.numberNegativePattern = profile.groupCount;
      this.currencyDecimalDigits = profile.labelLength;
      this.currencyDecimalSeparator = profile.suffix;
      this.currencyGroupSeparator = profile.label;
      this.percentGroupSizes = profile.flagBits;
      this.percentNegativePattern = profile.titleLength;
      this.currencyNegativePattern = profile.currencyNegativePattern;
      this.percentSymbol = profile.title;
      this.perMilleSymbol = profile.url;
      this.positiveInfinitySymbol = profile.name;
      this.positiveSign = profile.comment;

      this.nativeDigits = profile.aliases;
    }
  }

  /**
   * Takes its instance from ConfigSource.getCurrent().createBranch() instead of building one for
   * id 127, and marks that returned object read-only.
   */
  public static Branch getInvariantInfo()
  {
    Branch current = ConfigSource.getCurrent().createBranch();
    current.isReadOnly = true;
    return current;
  }

  /**
   * A ConfigSource is asked for a new instance, a Branch is returned as it is, and a null or any
   * other provider falls back to getInvariantInfo.
   */
  public static Branch getInstance(Provider provider)
  {
    if (provider != null) {
      if ((provider instanceof ConfigSource))
        return ((ConfigSource)provider).createBranch();
      if ((provider instanceof Branch))
        return (Branch)provider;
    }
    return getInvariantInfo();
  }

  /**
   * Same result as the public no-arg constructor: id 127 defaults, writable.
   */
  public static Branch createWritable() {
    return new Branch(false);
  }
  /**
   * Declared here but filled in both constructor branches exactly like the fields above, and
   * compared and hashed in the same way.
   */
  private int numberNegativePattern;
  private int currencyDecimalDigits;
  private String currencyDecimalSeparator;
  private String currencyGroupSeparator;
  private int[] percentGroupSizes;
  private int percentNegativePattern;
  private int currencyNegativePattern;
  private String percentSymbol;
  private String perMilleSymbol;
  private String positiveInfinitySymbol;
  private String positiveSign;

  /**
   * The argument is not read; the call only routes to the id-127 constructor with the read-only
   * flag cleared.
   */
  private Branch(boolean unused)
  {
    this(127, false);
  }

  public final String getPercentDecimalSeparator() {
    return this.percentDecimalSeparator;
  }

  public final int getPercentDecimalDigits() {
    return this.percentDecimalDigits;
  }

  public final int getNumberDecimalDigits() {
    return this.numberDecimalDigits;
  }

  /**
   * A writable copy; the group-size and digit arrays are shared with this instance.
   */
  @Override
  public final Object get()
  {
    // Object.clone copies every field shallowly, so the copy shares its arrays with this instance.
    // Clearing the flag makes even a copy of a read-only instance writable. Because the class is
    // Cloneable the catch only satisfies the checked exception.
    try {
      Branch copy = (Branch) super.clone();
      copy.isReadOnly = false;
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new InvalidStateException(e.getMessage());
    }
  }

  @Override
  public final Object provide(RuntimeType formatType)
  {
    // Returns this when the requested type is assignable to Branch's type info, and null for any
    // other type so the caller can try another provider.
    if (formatType.isAssignableTo(ValueConverter.getTypeInfo(Branch.class)))
      return this;
    return null;
  }

  public final String getNumberDecimalSeparator() {
    return this.numberDecimalSeparator;
  }

  public final int getPercentPositivePattern() {
    return this.percentPositivePattern;
  }

  public final String getCurrencyGroupSeparator() {
    return this.currencyGroupSeparator;
  }

  public final String getCurrencyDecimalSeparator() {
    return this.currencyDecimalSeparator;
  }

  /**
   * The id passed to the constructor, kept even when no culture data was found.
   */
  public final int getCultureId() {
    return this.cultureId;
  }

  public final String getPositiveInfinitySymbol() {
    return this.positiveInfinitySymbol;
  }

  public final int getCurrencyPositivePattern() {
    return this.currencyPositivePattern;
  }

  public final String getPerMilleSymbol() {
    return this.perMilleSymbol;
  }

  @Override
  public final boolean equals(Object obj)
  {
    // Compares the culture id and every format setting, but isReadOnly takes no part in equality.
    // Arrays are compared by content and strings through StringUtil.sameValue, and the getters
    // return array copies.
    if ((obj == null) || (!(obj instanceof Branch))) {
      return false;
    }
    Branch other = (Branch)obj;
    return (other.getCultureId() == getCultureId()) && (other.getNumberDecimalDigits() == getNumberDecimalDigits()) && (StringUtil.sameValue(other.getNumberDecimalSeparator(), getNumberDecimalSeparator())) && (StringUtil.sameValue(other.getNumberGroupSeparator(), getNumberGroupSeparator())) && (Arrays.equals(other.getNumberGroupSizes(), getNumberGroupSizes())) && (other.getPercentPositivePattern() == getPercentPositivePattern()) && (other.getCurrencyPositivePattern() == getCurrencyPositivePattern()) && (StringUtil.sameValue(other.getCurrencySymbol(), getCurrencySymbol())) && (StringUtil.sameValue(other.getNaNSymbol(), getNaNSymbol())) && (StringUtil.sameValue(other.getNegativeInfinitySymbol(), getNegativeInfinitySymbol())) && (StringUtil.sameValue(other.getNegativeSign(), getNegativeSign())) && (other.getPercentDecimalDigits() == getPercentDecimalDigits()) && (StringUtil.sameValue(other.getPercentDecimalSeparator(), getPercentDecimalSeparator())) && (StringUtil.sameValue(other.getPercentGroupSeparator(), getPercentGroupSeparator())) && (Arrays.equals(other.getCurrencyGroupSizes(), getCurrencyGroupSizes())) && (other.getNumberNegativePattern() == getNumberNegativePattern()) && (other.getCurrencyDecimalDigits() == getCurrencyDecimalDigits()) && (StringUtil.sameValue(other.getCurrencyDecimalSeparator(), getCurrencyDecimalSeparator())) && (StringUtil.sameValue(other.getCurrencyGroupSeparator(), getCurrencyGroupSeparator())) && (Arrays.equals(other.getPercentGroupSizes(), getPercentGroupSizes())) && (other.getPercentNegativePattern() == getPercentNegativePattern()) && (other.getCurrencyNegativePattern() == getCurrencyNegativePattern()) && (StringUtil.sameValue(other.getPercentSymbol(), getPercentSymbol())) && (StringUtil.sameValue(other.getPerMilleSymbol(), getPerMilleSymbol())) && (StringUtil.sameValue(other.getPositiveInfinitySymbol(), getPositiveInfinitySymbol())) && (StringUtil.sameValue(other.getPositiveSign(), getPositiveSign())) && (Arrays.deepEquals(other.getNativeDigits(), getNativeDigits())) && (other.getDigitSubstitution() == getDigitSubstitution());
  }

  @Override
  public final int hashCode()
  {
    // Each field is folded in with multiplier 31, and null references add 0. The read-only flag
    // takes no part, matching equals.
    int i = 31 * this.numberDecimalDigits;
    i = 31 * (i + (this.numberDecimalSeparator != null ? this.numberDecimalSeparator.hashCode() : 0));
    i = 31 * (i + (this.numberGroupSeparator != null ? this.numberGroupSeparator.hashCode() : 0));
    i = 31 * (i + (this.numberGroupSizes != null ? Arrays.hashCode(this.numberGroupSizes) : 0));
    i = 31 * (i + this.percentPositivePattern);
    i = 31 * (i + this.currencyPositivePattern);
    i = 31 * (i + (this.currencySymbol != null ? this.currencySymbol.hashCode() : 0));
    i = 31 * (i + (this.nanSymbol != null ? this.nanSymbol.hashCode() : 0));
    i = 31 * (i + (this.negativeInfinitySymbol != null ? this.negativeInfinitySymbol.hashCode() : 0));
    i = 31 * (i + (this.negativeSign != null ? this.negativeSign.hashCode() : 0));
    i = 31 * (i + this.percentDecimalDigits);
    i = 31 * (i + (this.percentDecimalSeparator != null ? this.percentDecimalSeparator.hashCode() : 0));
    i = 31 * (i + (this.percentGroupSeparator != null ? this.percentGroupSeparator.hashCode() : 0));
    i = 31 * (i + (this.currencyGroupSizes != null ? Arrays.hashCode(this.currencyGroupSizes) : 0));
    i = 31 * (i + this.numberNegativePattern);
    i = 31 * (i + this.currencyDecimalDigits);
    i = 31 * (i + (this.currencyDecimalSeparator != null ? this.currencyDecimalSeparator.hashCode() : 0));
    i = 31 * (i + (this.currencyGroupSeparator != null ? this.currencyGroupSeparator.hashCode() : 0));
    i = 31 * (i + (this.percentGroupSizes != null ? Arrays.hashCode(this.percentGroupSizes) : 0));
    i = 31 * (i + this.percentNegativePattern);
    i = 31 * (i + this.currencyNegativePattern);
    i = 31 * (i + (this.percentSymbol != null ? this.percentSymbol.hashCode() : 0));
    i = 31 * (i + (this.perMilleSymbol != null ? this.perMilleSymbol.hashCode() : 0));
    i = 31 * (i + (this.positiveInfinitySymbol != null ? this.positiveInfinitySymbol.hashCode() : 0));
    i = 31 * (i + (this.positiveSign != null ? this.positiveSign.hashCode() : 0));
    i = 31 * (i + (this.nativeDigits != null ? Arrays.hashCode(this.nativeDigits) : 0));
    i = 31 * (i + this.digitSubstitution);
    // Unlike the other terms, cultureId is added after the last multiply, so two instances that
    // differ only by an id of 1 have hashes that differ by exactly 1.
    i = 31 * i + this.cultureId;
    return i;
  }

  public final String getNegativeInfinitySymbol()
  {
    return this.negativeInfinitySymbol;
  }

  public final String getNegativeSign() {
    return this.negativeSign;
  }

  /**
   * Returns a fresh copy, so editing the result changes neither this instance nor the profile
   * array it may share; null stays null.
   */
  public final int[] getNumberGroupSizes() {
    return this.numberGroupSizes == null ? null : (int[])this.numberGroupSizes.clone();
  }

  public final String getPercentSymbol() {
    return this.percentSymbol;
  }

  public final int getDigitSubstitution() {
    return this.digitSubstitution;
  }

  public final int getCurrencyDecimalDigits() {
    return this.currencyDecimalDigits;
  }

  public final int getCurrencyNegativePattern() {
    return this.currencyNegativePattern;
  }

  public final String getPercentGroupSeparator() {
    return this.percentGroupSeparator;
  }

  public final String getNaNSymbol() {
    return this.nanSymbol;
  }

  public final String getNumberGroupSeparator() {
    return this.numberGroupSeparator;
  }

  public final String getPositiveSign() {
    return this.positiveSign;
  }

  public final String getCurrencySymbol() {
    return this.currencySymbol;
  }

  public final int[] getCurrencyGroupSizes() {
    return this.currencyGroupSizes == null ? null : (int[])this.currencyGroupSizes.clone();
  }

  public final int getPercentNegativePattern() {
    return this.percentNegativePattern;
  }

  public final int[] getPercentGroupSizes() {
    return this.percentGroupSizes == null ? null : (int[])this.percentGroupSizes.clone();
  }

  public final int getNumberNegativePattern() {
    return this.numberNegativePattern;
  }

  /**
   * The copy is shallow, which is enough here because String elements cannot be changed.
   */
  public final String[] getNativeDigits() {
    return this.nativeDigits == null ? null : (String[])this.nativeDigits.clone();
  }
}
