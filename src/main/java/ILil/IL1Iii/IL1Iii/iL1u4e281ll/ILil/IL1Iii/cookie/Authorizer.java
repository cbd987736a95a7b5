package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

/**
 * Base type for authorizers, which supply and report the credential bytes they use.
 */
public abstract class Authorizer {

    protected Authorizer() {
    }

    /**
     * Sets up the credentials.
     *
     * @param creds The credentials to use.
     * @return the resulting authorizer.
     */
    public abstract Authorizer withCredentials(ByteSequence creds);

    /**
     * Gets the current credentials instance
     *
     * @return The current credentials
     */
    public abstract ByteSequence getCredentials();
}
