/*
 * Describes one parameter, or the return value, of an executable member as a runtime type plus
 * owner, name, position and flag bits. collect reads the member's generic parameter or return
 * types, and createParameter turns each one into an instance by its raw class. getAnnotations maps
 * an instance back to its row in the underlying parameter annotations.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.NotImplementedException;
import app.bytes.util.RuntimeType;
import app.util.hash.ValueConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterInfo {
  private RuntimeType type;
  private MemberInfo member;
  private String name;
  private int position;
  /**
   * Bit flags; isFinal reads bit 16, and instances built by createParameter get 0.
   */
  private int flags;

  public ParameterInfo(RuntimeType type, MemberInfo member, String name, int position, int flags) {
    this.type = type;
    this.member = member;
    this.name = name;
    this.position = position;
    this.flags = flags;
  }

  /**
   * With returnOnly set, collect writes the return description into slot 0 of the passed array and
   * itself returns null, so the result is read from the array.
   */
  static ParameterInfo returnParameter(ExecutableMember executableMember) {
    ParameterInfo[] result = new ParameterInfo[1];
    ParameterInfo.collect(executableMember, result, true);
    return result[0];
  }

  /**
   * A Class becomes a parameter named after the class, not a source parameter name, with flags 0.
   * A parameterized type recurses on its raw type. Any other Type fails the cast and surfaces as
   * NotImplementedException.
   */
  private static ParameterInfo createParameter(Type type, ExecutableMember executableMember, int n) {
    if (type instanceof Class) {
      Class clazz = (Class)type;
      return new ParameterInfo(ValueConverter.getTypeInfo(clazz), executableMember, clazz.getName(), n, 0);
    }
    try {
      return ParameterInfo.createParameter(((ParameterizedType)type).getRawType(), executableMember, n);
    }
    catch (Exception exception) {
      throw new NotImplementedException();
    }
  }

  static ParameterInfo[] parametersOf(ExecutableMember executableMember) {
    ParameterInfo[] parameters = new ParameterInfo[1];
    // With returnOnly false the passed array is never written; the returned array replaces it.
    parameters = ParameterInfo.collect(executableMember, parameters, false);
    return parameters;
  }

  private static ParameterInfo[] collect(ExecutableMember executableMember, ParameterInfo[] returnSlot, boolean returnOnly) {
    int n;
    Type[] parameterTypes = executableMember.getGenericParameterTypes();
    boolean isConstructor = executableMember instanceof ConstructorMember;
    if (isConstructor) {
      RuntimeType runtimeType = executableMember.getOwnerClass();
      // a constructor of a non-static declaring class has an extra leading parameter
      n = runtimeType.getOwnerClass() != null && !Modifier.isStatic(runtimeType.getJavaClass().getModifiers()) ? 1 : 0;
    } else {
      n = 0;
    }
    Type type = executableMember.getGenericReturnType();
    // Skipping the leading entry shrinks the result: generic types (A, B, C) with n = 1 give two
    // parameters, B at position 0 and C at position 1.
    ParameterInfo[] parameters = returnOnly ? null : new ParameterInfo[n != 0 ? parameterTypes.length - 1 : parameterTypes.length];
    if (returnOnly) {
      returnSlot[0] = ParameterInfo.createParameter(type, executableMember, 0);
    } else {
      int n2 = 0;
      int n3 = n;
      while (n3 < parameterTypes.length) {
        parameters[n2] = ParameterInfo.createParameter(parameterTypes[n3], executableMember, n2);
        ++n3;
        ++n2;
      }
    }
    return parameters;
  }

  public MemberInfo getMember() {
    return this.member;
  }

  public Annotation[] getAnnotations() {
    MemberInfo memberInfo = this.getMember();
    Annotation[] annotations;
    if (memberInfo instanceof ConstructorInfo) {
      ConstructorInfo constructorInfo = (ConstructorInfo)memberInfo;
      ParameterInfo[] parameters = constructorInfo.getParameters();
      int n = parameters.length;
      int n2 = 0;
      int n3 = 0;
      // The index is found with equals, and the annotation row is counted from the end, because
      // the method may report more rows than there are parameters. Example: three rows and two
      // parameters, with this one at index 0, read row 1.
      while (n2 < n) {
        if (parameters[n2].equals(this)) break;
        ++n3;
        ++n2;
      }
      Annotation[][] allAnnotations = constructorInfo.getMethod().getParameterAnnotations();
      annotations = allAnnotations[n3 + allAnnotations.length - parameters.length];
    } else if (memberInfo instanceof ConstructorMember) {
      ConstructorMember constructorMember = (ConstructorMember)memberInfo;
      ParameterInfo[] parameters = constructorMember.getParameters();
      int n = parameters.length;
      int n4 = 0;
      int n5 = 0;
      while (n4 < n) {
        if (parameters[n4].equals(this)) break;
        ++n5;
        ++n4;
      }
      Annotation[][] allAnnotations = constructorMember.getMethod().getParameterAnnotations();
      annotations = allAnnotations[n5 + allAnnotations.length - parameters.length];
    } else {
      annotations = null;
    }
    return annotations;
  }

  public int getFlags() {
    return this.flags;
  }

  public int getPosition() {
    return this.position;
  }

  public RuntimeType getType() {
    return this.type;
  }

  public boolean isFinal() {
    return (this.getFlags() & 16) != 0;
  }

  /**
   * True when ParamFilter.filter returns at least one entry for this parameter and the given type.
   */
  public boolean matches(RuntimeType runtimeType, boolean bl) {
    return ParamFilter.filter(this, runtimeType).length > 0;
  }
}
