package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import lib.port.runtime.internal.system.core.ObjectType;

/**
 * Abstract base for reflected members; subclasses supply the owner, root type, kind code and name.
 */
public abstract class MemberInfo {
  public abstract ObjectType getOwnerClass();

  public abstract ObjectType getRootType();

  public abstract int kind();

  public abstract String  getName();

  protected MemberInfo() {

  }
}
