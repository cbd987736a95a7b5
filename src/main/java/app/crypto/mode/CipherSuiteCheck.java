/*
 * Abstract check that takes a certificate holder and an int array and answers with a boolean.
 */
package app.crypto.mode;

import app.bytes.util.BaseCodec;
import app.bitflags.CertificateHolder;

public abstract class CipherSuiteCheck extends BaseCodec
{
    public abstract boolean check(final CertificateHolder p0, final int[] p1);
}
