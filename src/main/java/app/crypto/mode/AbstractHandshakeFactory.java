/*
 * Subclasses implement create to build an asymmetric algorithm from a certificate holder and a
 * string.
 */
package app.crypto.mode;

import app.crypto.primitives.AsymmetricAlgorithm;
import app.bitflags.CertificateHolder;

public abstract class AbstractHandshakeFactory extends app.bytes.util.BaseCodec {

    public abstract AsymmetricAlgorithm create(CertificateHolder tg2, String s);

}
