/*
 * Tests candidate names against a stored name by mode. Mode 1 uses StringUtil.sameValue but lets a
 * null stored name accept any non-null candidate, mode 2 uses StringUtil.equalsComparison with
 * option 3, and other modes accept everything.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.StringUtil;

final class NameMatcher {
  private int mode;
  private String name;

  public NameMatcher(String name, int mode) {
    this.mode = mode;
    this.name = name;
  }

  public final boolean matches(String candidate) {
    int n = this.mode;
    if (n == 1) {
      String expected = this.name;
      if (expected != null || candidate == null) {
        if (!StringUtil.sameValue(expected, candidate)) return false;
        return true;
      }
      return true;
    }
    if (n == 2) {
      if (!StringUtil.equalsComparison(this.name, candidate, (short) 3)) return false;
      return true;
    }
    return true;
  }
}
