/*
 * Declares the result type returned by authentication providers, with accessors for success, realm
 * and the handling provider.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

public class Challenge {
    public boolean isSuccessful() {
        throw null;
    }

    final void setHandler(AuthProvider value) {
        throw null;
    }

    final AuthProvider getHandler() {
        throw null;
    }

    public String getRealm() {
        throw null;
    }
}
