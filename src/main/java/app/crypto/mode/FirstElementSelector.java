/*
 * A certificate selector that returns the first element of the given collection and ignores its
 * other arguments.
 */
package app.crypto.mode;

import app.bytes.util.security.cryptography.x509.Branch;
import app.bitflags.CertificateHolder;

final class FirstElementSelector extends Resolver {

    FirstElementSelector(ClientHandshake certificateValidator) {
    }

    @Override
    public final CertificateHolder select(Branch coll, CertificateHolder tg2, String s, Branch xseq) {
        // A null or empty collection yields null instead of failing on get(0).
        if (coll == null || coll.size() == 0) {
            return null;
        } else {
            return coll.get(0);
        }
    }

}
