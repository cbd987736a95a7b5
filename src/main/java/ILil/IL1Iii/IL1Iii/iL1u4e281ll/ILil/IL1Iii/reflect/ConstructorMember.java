package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.NotImplementedException;
import app.bytes.util.RuntimeType;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;

import java.lang.reflect.Constructor;

/**
 * Base class of constructor members.
 *
 * @see ConstructorInvoker
 */
public abstract class ConstructorMember extends ExecutableMember {
  /**
   * The main constructor full name
   */
  public static String CONSTRUCTOR_NAME = ".ctor";
  /**
   * The static constructor full name
   */
  public static String STATIC_CONSTRUCTOR_NAME = ".cctor";

  /**
   * Basic constructor
   */
  protected ConstructorMember() {}

  /**
   * Returns the kind code of this member.
   */
  @Override
  public int kind() {
    // The same fixed kind code is returned for every constructor member.
    return 1;
  }

  /**
   * Unsupported operation.
   *
   * @throws NotImplementedException always
   */
  @Override
  public RuntimeType getReturnType() {
    // Constructors have no return type, so this always throws.
    throw new NotImplementedException();
  }

  /**
   * Returns the underlying constructor
   */
  public abstract Constructor getMethod();

  /**
   * Invokes the member
   * invoker with the given parameters
   */
  public abstract Object invoke(
      int binding,
      InvokerFactory factory,
      Object[] parameters,
      ConfigSource sentinelConfig);

  /**
   * Invokes the constructor with the default
   * binding and the given parameters
   */
  public Object newInstance(Object[] parameters) {
    // Uses binding 0 with no factory and no config. The array is handed through, so an
    // implementation may write into it, as ConstructorInvoker does.
    return invoke(
        0,
        null,
        parameters,
        null);
  }
}
