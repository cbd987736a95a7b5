/*
 * A certificate check that returns false for every holder and code array, ignoring the stream
 * passed at construction.
 */
package app.crypto.mode;

import app.bitflags.CertificateHolder;

final class RejectingFilter extends CipherSuiteCheck {

    RejectingFilter(SslClientStream group) {
    }

    @Override
    public final boolean check(CertificateHolder certificateHolder, int[] ints) {
        return false;
    }
}
