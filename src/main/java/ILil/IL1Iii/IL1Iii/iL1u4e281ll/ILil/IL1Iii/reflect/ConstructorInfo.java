/*
 * Abstract executable member of kind 8 that exposes an underlying Method and, unless overridden,
 * reports a null owner type.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.RuntimeType;

import java.lang.reflect.Method;

public abstract class ConstructorInfo extends ExecutableMember {

  public abstract Method getMethod();


  @Override
  public int kind() {
    return 8;
  }

  protected ConstructorInfo() {

  }

  public RuntimeType getOwnerType() {
    return null;
  }
}
