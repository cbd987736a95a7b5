package app.crypto.rsa;

/**
 * The legacyHMACMode switch: "1" makes HMAC-SHA384 and HMAC-SHA512 use a 64-byte block, as the
 * first implementations did.
 */
public final class NativeSettings {

    private NativeSettings() {
    }

    public static String getFlag() {
        return System.getenv("legacyHMACMode");
    }
}
