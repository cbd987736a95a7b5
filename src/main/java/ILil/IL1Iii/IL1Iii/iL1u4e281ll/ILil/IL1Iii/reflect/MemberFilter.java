/*
 * Accepts only method members whose 0x800 attribute flag is set and whose isSetter field holds
 * true.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.Matcher2;

final class MemberFilter extends Matcher2 <MethodMember> {
  MemberFilter(ParamFilter filter) {}

  @Override
  public final boolean matches(Object m)
  {
    var mi = (MethodMember) m;
    return mi.isStrict() && mi.isSetter;
  }
}
