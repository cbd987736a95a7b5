/*
 * Adapts one Java constructor to the ConstructorMember contract by translating its access
 * modifiers into attribute bits, checking argument count and types before creating an instance,
 * and caching its parameter descriptions. Invoke validates the count first, then the types, then
 * calls the constructor with access checks turned off.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.util.hash.ValueConverter;
import lib.port.core.internal.runtime.system.ArgumentMismatchException;
import app.bytes.util.Group;
import app.bytes.util.RuntimeType;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.system.props.TypeMatcher;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

final class ConstructorInvoker extends ConstructorMember {
  /**
   * Kept raw so the declaring class, generic parameter types and the instance itself all come from
   * this one reflective handle.
   */
  private final Constructor constructor;
  private final int index;
  private int modifiers;

  ConstructorInvoker(Constructor m, int index) {
    this.constructor = m;
    this.index = index;
    var modifiers = m.getModifiers();
    // translate the Java access modifiers into the member's attribute bits
    this.modifiers |=
        Modifier.isPublic(modifiers) ? 6 : 0;
    // A public constructor contributes 6 and a protected one 4, so both set bit 4 and only public
    // also sets bit 2.
    this.modifiers |=
        Modifier.isPrivate(modifiers) ? 1 : 0;
    this.modifiers |=
        Modifier.isProtected(modifiers) ? 4 : 0;
    // Set for every constructor; bit 0x10 is never set here, so isStatic is false and getName
    // yields CONSTRUCTOR_NAME.
    this.modifiers |= 0x1000;
  }

  private Object create(Object[] assignments) {
    try {
      this.constructor.setAccessible(true);
      return this.constructor.newInstance(assignments);
    } catch (Exception e) {
      // Any failure, whether from setAccessible or from the constructor body, reaches callers as
      // InvocationTargetFailure.
      throw new InvocationTargetFailure(e);
    }
  }

  /**
   * Returns the same array it was given once TypeMatcher accepts every argument for the
   * constructor's parameters.
   */
  private static Object[] checkArguments(Object[] args, Constructor m) {
    if (!TypeMatcher.matchesArguments(m, args)) {
      throw new ArgumentMismatchException();
    }
    return args;
  }

  @Override
  public final String getName() {
    return this.isStatic()
        ? ConstructorMember.STATIC_CONSTRUCTOR_NAME
        : ConstructorMember.CONSTRUCTOR_NAME;
  }

  @Override
  public final RuntimeType getOwnerClass() {
    return ValueConverter.getTypeInfo(this.constructor.getDeclaringClass());
  }

  @Override
  public final RuntimeType getRootType() {
    return null;
  }

  @Override
  final java.lang.reflect.Type getGenericReturnType() {
    // Constructors do not have return types
    return null;
  }

  @Override
  public final int getModifiers() {
    return modifiers;
  }

  @Override
  public final Constructor getMethod() {
    return constructor;
  }

  @Override
  public final Object invoke(
      int binding_flags,
      InvokerFactory cm,
      Object[] input,
      ConfigSource arg) {
    int expectedSize = constructor.getParameterTypes().length;
    // A null input counts as zero arguments, so it passes only for a parameterless constructor.
    int inputSize = input != null ? input.length : 0;
    if (expectedSize != inputSize) {
      throw new ParameterCountException("parameters do not match signature");
    }
    // With no arguments the type check is skipped entirely.
    if (inputSize <= 0) {
      return create(input);
    }
    Object[] tmpArgs = checkArguments(input, constructor);
    Object returnValue = create(tmpArgs);
    System.arraycopy(tmpArgs, 0, input, 0, inputSize);
    return returnValue;
  }

  private ParameterInfo[] parameters;

  @Override
  public final ParameterInfo[] getParameters() {
    // Built on first request and reused for every later call.
    if (parameters == null) {
      parameters = ParameterInfo.parametersOf(this);
    }
    return parameters;
  }

  @Override
  public final ParameterInfo[] getParameterArray() {
    ParameterInfo[] infos = getParameters();
    if (infos.length == 0) {
      return infos;
    }
    // Non-empty results are copied so callers cannot alter the cached array; an empty one has
    // nothing to alter.
    ParameterInfo[] copy = new ParameterInfo[infos.length];
    Group.copy(Group.wrap(infos), 0, Group.wrap(copy), 0, infos.length);
    return copy;
  }

  @Override
  final java.lang.reflect.Type[] getGenericParameterTypes() {
    return constructor.getGenericParameterTypes();
  }

  public final int getIndex() {
    return index;
  }
}
