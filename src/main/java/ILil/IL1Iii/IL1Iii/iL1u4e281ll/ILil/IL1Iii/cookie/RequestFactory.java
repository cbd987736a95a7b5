/*
 * Builds an AuthRequest for a URI and an authentication type name.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.Uri;

public abstract interface RequestFactory
{
  public abstract AuthRequest createRequest(Uri uri, String authType);
}
