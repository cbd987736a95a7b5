package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.RuntimeType;

/**
 * Base class of executable members.  Provides basic bind information.
 *
 * @see ConstructorInvoker
 *
 */
public abstract class ExecutableMember extends MemberInfo {
  /**
   * Basic Constructor
   */
  protected ExecutableMember() {
  }

  /**
   * Specifies whether flag 0x40 is set in the member's attributes.
   */
  public boolean isSpecial() {
    // Tests attribute bit 0x40. ConstructorInvoker never sets it.
    return(this.getModifiers() & 0x40) != 0;
  }

  /**
   * Gets a <code>Type</code> object that represents
   * the generic return type of the member.
   *
   * @return <code>Type</code> object for the
   * return type of the member.
   */
  abstract java.lang.reflect.Type getGenericReturnType();

  /**
   * Returns the attribute flags
   * of the member.
   *
   * @return the attribute flags
   */
  public abstract int getModifiers();

  /**
   * Specifies whether the abstract flag (0x400)
   * is set
   */
  public boolean isAbstract() {
    // ConstructorInvoker never sets 0x400, so this is false for its members.
    return(this.getModifiers() & 0x400) != 0;
  }

  /**
   * Returns the description of the parameter
   * types used by the executable member
   */
  public ParameterInfo[] getParameters() {
    // A subclass whose getParameterArray calls getParameters must also override getParameters, or
    // the two calls recurse without end.
    return getParameterArray();
  }

  /**
   * Specifies whether flag 0x800 is set in the member's attributes.
   */
  public boolean isStrict() {
    // Tests bit 0x800. MemberFilter requires it together with isSetter.
    return(this.getModifiers() & 0x800) != 0;
  }

  /**
   * Performs the reflection on the parameter types
   */
  abstract ParameterInfo[] getParameterArray();

  /**
   * The declared type of the value the member returns.
   */
  public abstract RuntimeType getReturnType();

  /**
   * The calling convention: 1 (standard) unless a member says otherwise; 2 marks variable
   * arguments.
   */
  public int getCallingConvention() {
    return 1;
  }

  /**
   * Retrieves the parameter types for this object
   */
  abstract java.lang.reflect.Type[] getGenericParameterTypes();

  /**
   * Returns the default rank of 1.
   */
  public int getRank() {
    // Returns the same default rank for every member unless overridden.
    return 1;
  }

  /**
   * Specifies whether the static flag (0x10)
   * is set
   */
  public boolean isFinal() {
    return(this.getModifiers() & 0x20) != 0;
  }

  public boolean isStatic() {
    // ConstructorInvoker never sets 0x10, so its members always report false.
    return(this.getModifiers() & 0x10) != 0;
  }
}
