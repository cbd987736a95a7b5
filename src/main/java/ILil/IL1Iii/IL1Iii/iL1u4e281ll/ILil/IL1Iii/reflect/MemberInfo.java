/*
 * Abstract base for reflected members: each subclass supplies owner and root types, a numeric kind
 * and a name.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.RuntimeType;

public abstract class MemberInfo {
  public abstract RuntimeType getOwnerClass();

  public abstract RuntimeType getRootType();

  public abstract int kind();

  public abstract String  getName();

  protected MemberInfo() {

  }
}
