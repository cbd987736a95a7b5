/*
 * Wraps a reflected Java method as a member description, computing its name and attribute flags
 * once in the constructor. An Alias annotation rewrites the name first, then a Tag annotation. The
 * rewritten name decides whether the method counts as a get_, set_, add_ or remove_ accessor.
 * Parameter and return descriptions are created on first request and cached in fields.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.StringUtil;
import app.bytes.util.RuntimeType;
import app.util.hash.Alias;
import app.util.hash.Tag;
import app.util.hash.ValueConverter;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

final class MethodMember extends ConstructorInfo
{
  final Method method;

  private String name;

  boolean isGetter;
  boolean isSetter;
  private boolean isAdder;
  private boolean removeAccessor = false;

  private int modifiers;

  final int index;
  private ParameterInfo[] parameterInfos;
  private ParameterInfo returnParameter;
  private ConstructorInfo baseMember = null;

  MethodMember(Method method, int index)
  {
    this.method = method;
    String name = method.getName();
    Alias alias = (Alias)method.getAnnotation(Alias.class);
    if (alias != null) {
      // The alias value in the method name gets an underscore in front of it. For example, alias
      // "Name" turns "getName" into "get_Name".
      name = StringUtil.replace(name, alias.value(), '_' + alias.value());
    }
    Tag tag = (Tag)method.getAnnotation(Tag.class);
    if (tag != null) {
      // Keeps the first four characters and appends the tag value, so "get_Old" with tag "New"
      // becomes "get_New".
      name = StringUtil.substring(name, 0, 4) + tag.value();
    }
    this.name = name;
    this.index = index;
    // Translate the Java modifiers into member attribute flags
    int modifiers = method.getModifiers();
    // Public gives 6, and private, protected, static, final and abstract add 1, 4, 16, 32 and
    // 1024. A public static final method gets 6|16|32 = 54.
    int value = Modifier.isPublic(modifiers) ? 6 : 0;
    if (Modifier.isPrivate(modifiers)) value |= 1;
    if (Modifier.isProtected(modifiers)) value |= 4;
    if (Modifier.isStatic(modifiers)) value |= 16;

    // Reads the rewritten name, so the accessor prefixes are checked after the Alias and Tag
    // changes. Names under five characters cannot hold a prefix plus a character.
    String name2 = getName();
    boolean specialName = false;

    if (name2.length() >= 5)
    {
      isGetter = StringUtil.startsWith(name2, "get_");
      isSetter = StringUtil.startsWith(name2, "set_");
      isAdder = StringUtil.startsWith(name2, "add_");
      removeAccessor = StringUtil.startsWith(name2, "remove_");
      specialName = (isGetter) || (isSetter) || (isAdder) || (removeAccessor);
    }

    if (specialName) {
      value |= 2048;
    }

    if (Modifier.isFinal(modifiers)) value |= 32;

    if (Modifier.isAbstract(modifiers)) value |= 1024;

    this.modifiers = value;
  }

  private ParameterInfo[] loadParameters() {
    if (parameterInfos == null) {
      parameterInfos = ParameterInfo.parametersOf(this);
    }
    return parameterInfos;
  }

  @Override
  public final String getName()
  {
    return name;
  }

  @Override
  public final RuntimeType getOwnerClass()
  {
    return ValueConverter.getTypeInfo(method.getDeclaringClass());
  }

  @Override
  final Type getGenericReturnType()
  {
    return method.getGenericReturnType();
  }

  @Override
  public final int getModifiers()
  {
    return modifiers;
  }

  @Override
  public final RuntimeType getRootType()
  {
    return null;
  }

  @Override
  public final Method getMethod()
  {
    return method;
  }

  @Override
  public final RuntimeType getReturnType()
  {
    return getReturnParameter().getType();
  }

  @Override
  final ParameterInfo[] getParameterArray()
  {
    loadParameters();
    return parameterInfos;
  }

  @Override
  public final ParameterInfo[] getParameters()
  {
    loadParameters();
    if (parameterInfos.length == 0)
      return parameterInfos;
    // Returns a fresh array, so callers changing it leave the cached array intact.
    // getParameterArray hands out the cached array itself.
    ParameterInfo[] result = new ParameterInfo[parameterInfos.length];
    app.bytes.util.Group.copy(app.bytes.util.Group.wrap(parameterInfos), 0, app.bytes.util.Group.wrap(result), 0, 
      parameterInfos.length);
    return result;
  }

  @Override
  final Type[] getGenericParameterTypes()
  {
    return method.getGenericParameterTypes();
  }

  public final ParameterInfo getReturnParameter() {
    if (returnParameter == null) {
      returnParameter = ParameterInfo.returnParameter(this);
    }
    return returnParameter;
  }

  @Override
  public final int getCallingConvention()
  {
    return super.getCallingConvention();
  }
}
