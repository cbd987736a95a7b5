/*
 * Joins up to two accessor methods into one named member. When the first accessor is present, the
 * name, owner, type and parameters all come from it. When only the second is present, that
 * method's final parameter is split off and treated as the value. The branch getters hand back the
 * two accessors unchanged.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.StringUtil;
import app.bytes.util.RuntimeType;
import java.util.Arrays;

final class Delegate extends TypeNode
{
  /**
   * Either accessor may be null, but the constructor needs at least one of them, because it reads
   * the name from whichever is present.
   */
  private MethodMember first;
  private MethodMember second;
  private final int index;

  private String name;

  public Delegate(MethodMember first, MethodMember second, int index)
  {
    this.first = first;
    this.second = second;
    this.index = index;
    // Drop the four-character accessor prefix
    name = StringUtil.substringFrom(first != null ? first.getName() : second.getName(), 4);
  }

  @Override
  public final String getName()
  {
    return name;
  }

  @Override
  public final RuntimeType getOwnerClass()
  {
    return first != null ? first.getOwnerClass() : second.getOwnerClass();
  }

  public final int getIndex()
  {
    return index;
  }

  @Override
  public final RuntimeType getRootType()
  {
    return null;
  }

  @Override
  public final RuntimeType getBaseType()
  {
    if (first != null)
      return first.getReturnType();
    // Without the first accessor, the type comes from the last parameter of the second one
    ParameterInfo[] parameters = second.getParameters();
    if (parameters.length > 0)
      return parameters[parameters.length - 1].getType();
    return second.getReturnType();
  }

  @Override
  public final ParameterInfo[] getParameters()
  {
    if (first != null)
      return first.getParameters();
    ParameterInfo[] parameters = second.getParameters();
    // For example, a second accessor taking (int, String) yields parameters (int) and base type
    // String. An empty array is returned as it is.
    return parameters.length > 0 ? Arrays.copyOf(parameters, parameters.length - 1) : parameters;
  }

  @Override
  public final ConstructorInfo getFirstBranch(boolean ignoreFlag)
  {
    return first;
  }

  @Override
  public final ConstructorInfo getSecondBranch(boolean ignoreFlag)
  {
    return second;
  }
}
