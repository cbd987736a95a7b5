/*
 * Contract for an authentication scheme: it reports its scheme name and builds a Challenge, with
 * or without a realm.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

public interface AuthProvider
{
  public abstract String getSchemeName();
  
  public abstract Challenge authenticate(HttpRequestFactory httpFactory, RequestFactory requestFactory);
  
  public abstract Challenge authenticateWithRealm(String realm, HttpRequestFactory httpFactory, RequestFactory requestFactory);
}
