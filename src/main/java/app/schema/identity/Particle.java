/*
 * Holds the occurrence bounds of a schema particle. It keeps the declared minOccurs and maxOccurs
 * values, with flags recording which were given explicitly, and the derived minimum and effective
 * maximum that deriveEffectiveMax computes from them. The setters parse or check text and decimal
 * input and store 'unbounded' as Decimal.maxValue. copyTo carries declared and derived bounds to
 * another particle and then reapplies the explicit texts. checkDerivationRange compares the
 * derived bounds of two particles, and unionDerivedValue caches the sum of the children's derived
 * minimums.
 */
package app.schema.identity;

import app.bytes.util.Decimal;
import app.collections.buffer.ByteChunkList;
import java.util.Iterator;

public abstract class Particle extends XmlSchemaExternal implements Cloneable {
  /**
   * Created on the first anyParticle call and returned by every later call.
   */
  private static Particle anyInstance;

  /**
   * Declared maxOccurs; Decimal.maxValue stands for 'unbounded'.
   */
  private Decimal maxValue;

  private Decimal minValue;

  /**
   * Set by deriveEffectiveMax: zero when the effective maximum is zero, otherwise the declared
   * minimum.
   */
  private Decimal derivedMin;

  private Decimal effectiveMax;

  // bit 1: minOccurs given explicitly, bit 2: maxOccurs given explicitly
  private int flags;

  // cached sum of the children's derived minimums, negative while not computed
  private Decimal fallbackValue;

  boolean flagged;

  int slot;

  Particle parent;

  /**
   * All four bounds start at one, matching the minOccurs/maxOccurs default; the cache starts
   * negative so the first unionDerivedValue call computes the sum.
   */
  protected Particle() {
    this.maxValue = Decimal.one.produce();
    this.minValue = Decimal.one.produce();
    this.derivedMin = Decimal.one.produce();
    this.effectiveMax = Decimal.one.produce();
    this.slot = -1;
    this.fallbackValue = Decimal.negativeOne.produce();
  }

  boolean acceptsParticle(Particle particle) {
    return false;
  }

  /**
   * The base hooks reject or do nothing; AnyParticle overrides them.
   */
  boolean accepts(Particle particle, HebrewCalendar calendar, Declaration declaration, boolean overlapping) {
    return false;
  }

  void validateCount(int count, HebrewCalendar calendar, Declaration declaration) {
  }

  void validateDerivation(Version version, HebrewCalendar calendar, Declaration declaration) {
  }

  void appendDerivation(Version version, ByteChunkList buffer, HebrewCalendar calendar, Declaration declaration) {
  }

  Particle resolveDerivation(boolean overlapping) {
    return null;
  }

  /**
   * Not final, so a subclass can report a derived minimum other than the field.
   */
  Decimal derivedMinCopy() {
    return this.derivedMin.produce();
  }

  static Particle anyParticle() {
    if (anyInstance == null)
      anyInstance = new AnyParticle();
    return anyInstance;
  }

  /**
   * Wraps the checked exception from clone in an unchecked IllegalStateException, so callers such
   * as duplicate need no handler.
   */
  protected Object cloneObject() {
    try {
      return clone();
    } catch (CloneNotSupportedException ex) {
      throw new IllegalStateException(ex);
    }
  }

  final boolean isOptional() {
    // Checks both the field and the overridable derivedMinCopy; either one being zero makes the
    // particle optional.
    return Decimal.areEqual(derivedMin, Decimal.zero) || Decimal.areEqual(derivedMinCopy(), Decimal.zero);
  }

  final Decimal unionDerivedValue() {
    // Any non-negative cache counts as computed, including a zero sum from a particle with no
    // children.
    if (Decimal.isGreaterOrEqual(this.fallbackValue, Decimal.zero))
      return this.fallbackValue.produce();
    Decimal __decimal1 = Decimal.zero.produce();
    // Only Disposable2 and ModelGroup are handled; any other subclass fails the cast. Example:
    // children with derived minimums 1, 0 and 2 give 3, which is cached.
    for (Iterator iterator = (this instanceof Disposable2 ? ((Disposable2) this).children()
        : ((ModelGroup) this).children()).iterator(); iterator.hasNext();) {
      Particle iteration0 = (Particle) iterator.next();
      __decimal1 = Decimal.addOp(__decimal1, iteration0.derivedMinCopy());
    }
    __decimal1.copyValueTo(this.fallbackValue);
    return __decimal1;
  }

  @Override
  final void copyTo(Particle destination) {
    super.copyTo(destination);
    Decimal __max;
    // The text is 'unbounded' only when maxOccurs was given explicitly as unbounded; then both
    // maxima on the destination take the sentinel, otherwise both take this particle's effective
    // maximum.
    if ("unbounded".equals(this.getMaxOccurs())) {
      __max = Decimal.maxValue;
      destination.effectiveMax = __max.produce();
    }
    else {
      destination.effectiveMax = this.effectiveMax.produce();
      __max = this.effectiveMax;
    }
    destination.maxValue = __max.produce();
    // A declared maximum of zero forces both minimums to zero; otherwise the destination's
    // declared minimum is seeded from the derived one.
    if (Decimal.areEqual(this.getMaxValue(), Decimal.zero)) {
      destination.derivedMin = Decimal.zero.produce();
      destination.minValue = Decimal.zero.produce();
    }
    else {
      destination.derivedMin = this.derivedMin.produce();
      destination.minValue = this.derivedMin.produce();
    }
    // Explicit texts are reapplied last, so they override the values above and set the
    // destination's flags; minOccurs goes first so that a maxOccurs of "0" does not zero an
    // explicit minimum.
    if (this.getMinOccurs() != null)
      destination.setMinValue(this.getMinOccurs());
    if (this.getMaxOccurs() != null)
      destination.setMaxValue(this.getMaxOccurs());
  }

  public void setMinValue(String __value) {
    if (__value == null) {
      Decimal.one.copyValueTo(this.minValue);
      // -2 clears only bit 1, marking minOccurs as not given.
      flags &= -2;
    }
    else {
      // A negative value throws after the field has been replaced, and bit 1 is left unchanged.
      this.minValue = BaseCalendar.fromString(__value);
      if (Decimal.isLessThan(this.minValue, Decimal.zero)) {
        throw new SchemaException(
            "The value for the 'minOccurs' attribute must be xsd:nonNegativeInteger");
      }
      flags |= 1;
    }
  }

  public void setMaxValue(String __value) {
    if (__value == null) {
      Decimal.one.copyValueTo(this.maxValue);
      // -3 clears only bit 2.
      flags &= -3;
    }
    else {
      if ("unbounded".equals(__value)) {
        Decimal.maxValue.copyValueTo(this.maxValue);
      }
      else {
        this.maxValue = BaseCalendar.fromString(__value);
        if (Decimal.isLessThan(this.maxValue, Decimal.zero)) {
          throw new SchemaException(
              "The value for the 'maxOccurs' attribute must be xsd:nonNegativeInteger or 'unbounded'");
        }
        // With maxOccurs="0" and no explicit minOccurs, the default minimum of one drops to zero,
        // so the minimum cannot exceed the maximum.
        if (Decimal.areEqual(this.maxValue, Decimal.zero) && (flags & 1) == 0) {
          Decimal.zero.copyValueTo(this.minValue);
        }
      }
      flags |= 2;
    }
  }

  public Decimal getMinValue() {
    return this.minValue.produce();
  }

  public Decimal getMaxValue() {
    return this.maxValue.produce();
  }

  final Decimal getDerivedMin() {
    return this.derivedMin.produce();
  }

  final Decimal getEffectiveMax() {
    return this.effectiveMax.produce();
  }

  public String getMinOccurs() {
    // Null unless minOccurs was given, even though minValue still holds the default one.
    return (flags & 1) != 0 ? BaseCalendar.toStringValue(this.minValue) : null;
  }

  public String getMaxOccurs() {
    // Null when not explicit, "unbounded" when the stored value is the sentinel, otherwise the
    // number as text.
    return (flags & 2) != 0 ? !Decimal.areEqual(this.maxValue, Decimal.maxValue) ? BaseCalendar
        .toStringValue(this.maxValue) : "unbounded" : null;
  }

  public void setMinValueChecked(Decimal value) {
    // Rejects negatives and fractions: 2.5 differs from its integer part 2 and throws.
    if (Decimal.isLessThan(value, Decimal.zero)
        || Decimal.notEquals(value, Decimal.toIntegerPart(value))) {
      throw new SchemaException(
          "The value for the 'minOccurs' attribute must be xsd:nonNegativeInteger");
    }
    value.copyValueTo(this.minValue);
    flags |= 1;
  }

  public void setMaxValueChecked(Decimal value) {
    if (Decimal.isLessThan(value, Decimal.zero)
        || Decimal.notEquals(value, Decimal.toIntegerPart(value))) {
      throw new SchemaException(
          "The value for the 'maxOccurs' attribute must be xsd:nonNegativeInteger or 'unbounded'");
    }
    value.copyValueTo(this.maxValue);
    if (Decimal.areEqual(this.maxValue, Decimal.zero) && (flags & 1) == 0) {
      Decimal.zero.copyValueTo(this.minValue);
    }
    flags |= 2;
  }

  final void deriveEffectiveMax (HebrewCalendar info) {
    // A minimum above the maximum is reported unless the maximum is zero and minOccurs was not
    // given; minOccurs 3 with maxOccurs 2 is an error. After an error, effectiveMax and derivedMin
    // keep their previous values.
    if (Decimal.isGreaterThan(this.getMinValue(), this.getMaxValue())
        && (!Decimal.areEqual(this.getMaxValue(), Decimal.zero) || this.getMinOccurs() != null)) {
      this.reportError(info, "minOccurs must be less than or equal to maxOccurs");
    }
    else {
      this.effectiveMax = ("unbounded".equals(this.getMaxOccurs()) ? Decimal.maxValue
          : this.maxValue).produce();
      if (Decimal.areEqual(this.effectiveMax, Decimal.zero)) {
        this.derivedMin = Decimal.zero.produce();
      }
      else {
        this.derivedMin = this.minValue.produce();
      }
    }
  }

  final Particle duplicate () {
    return (Particle)this.cloneObject();
  }

  final boolean checkDerivationRange (Particle particle, HebrewCalendar info, boolean overlapping) {
    // Fails when this derived minimum is below the other's, or when the other maximum is bounded
    // and this one exceeds it. Other 1..5 with this 2..6 fails on the maximum; other 1..unbounded
    // with this 2..unbounded passes.
    if (Decimal.isLessThan(this.getDerivedMin(), particle.getDerivedMin())
        || Decimal.notEquals(particle.getEffectiveMax(), Decimal.maxValue)
        && Decimal.isGreaterThan(this.getEffectiveMax(), particle.getEffectiveMax())) {
      // The error is reported only when overlapping is set; the result is false either way.
      if (overlapping) {
        this.reportError(info, "Invalid derivation occurence range was found.");
      }
      return false;
    }
    return true;
  }

  /**
   * Wildcard particle whose accepts always returns true and whose resolveDerivation returns
   * itself; its remaining hooks do nothing.
   */
  static final class AnyParticle extends Particle {
    @Override
    final boolean acceptsParticle(Particle particle) {
      // Matches only itself or the shared instance from anyParticle.
      return particle == this || particle == Particle.anyParticle();
    }

    @Override
    final boolean accepts(Particle particle, HebrewCalendar info, Declaration ownerSchema, boolean overlapping) {
      return true;
    }

    @Override
    final void validateCount(int count, HebrewCalendar info, Declaration ownerSchema) {
    }

    @Override
    final void validateDerivation(Version caterpillar, HebrewCalendar info, Declaration ownerSchema) {
    }

    @Override
    final void appendDerivation(Version caterpillar, ByteChunkList result, HebrewCalendar info, Declaration ownerSchema) {
    }

    @Override
    final Particle resolveDerivation(boolean overlapping) {
      return this;
    }
  }
}
