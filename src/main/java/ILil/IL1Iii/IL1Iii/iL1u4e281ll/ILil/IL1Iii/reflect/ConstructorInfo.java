package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import lib.port.runtime.internal.system.core.ObjectType;

import java.lang.reflect.Method;

public abstract class ConstructorInfo extends ExecutableMember {

  public abstract Method getMethod();


  @Override
  public int kind() {
    // Kind code 8, distinct from TypeNode's 0x10.
    return 8;
  }

  protected ConstructorInfo() {

  }

  public ObjectType getOwnerType() {
    // Returns null unless a subclass overrides it.
    return null;
  }
}
