package app.bitflags;

import app.bytes.util.ArgumentNullException;

/**
 * An X.509 certificate as the DER bytes it was read from.
 */
public class CertificateHolder {
    private final byte[] rawData;

    public CertificateHolder(byte[] data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        rawData = (byte[]) data.clone();
    }

    public byte[] getRawCertData() {
        return (byte[]) rawData.clone();
    }
}
