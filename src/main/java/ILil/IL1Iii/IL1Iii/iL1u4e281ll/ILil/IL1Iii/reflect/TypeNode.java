/*
 * Abstract member of kind 0x10 with a base type, parameters and two ConstructorInfo branches; the
 * no-argument branch getters call their boolean overloads with false.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.RuntimeType;

public abstract class TypeNode extends MemberInfo {
  protected TypeNode() {

  }

  @Override
  public int kind() {
    return 0x10;
  }

  public ConstructorInfo getFirstBranch() {
    return getFirstBranch(false);
  }

  public abstract RuntimeType getBaseType();

  public abstract  ConstructorInfo getFirstBranch(boolean b);

  public  ConstructorInfo getSecondBranch() {
    return getSecondBranch(false);
  }

  public abstract  ParameterInfo[] getParameters();

  public abstract  ConstructorInfo getSecondBranch(boolean b);
}
