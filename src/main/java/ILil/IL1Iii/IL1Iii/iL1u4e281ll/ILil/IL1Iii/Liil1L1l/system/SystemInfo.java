/*
 * Exposes the platform's system code through one static call forwarding to PlatformInfo.getCode().
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.Liil1L1l.system;

import app.vendor.runtime.compat.lib.platform.system.PlatformInfo;

public class SystemInfo
{
  public static int getSystemCode()
  {
    return PlatformInfo.getCode();
  }
}
