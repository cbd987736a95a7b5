/*
 * Base for strategies that produce a certificate holder from two Branch values, a certificate
 * holder and a string.
 */
package app.crypto.mode;

import app.bytes.util.BaseCodec;
import app.bytes.util.cipher.engine.cert.Branch;
import app.bitflags.CertificateHolder;

public abstract class Resolver extends BaseCodec
{
    public abstract CertificateHolder resolve(final Branch p0, final CertificateHolder p1, final String p2, final Branch p3);
}
