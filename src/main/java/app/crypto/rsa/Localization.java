package app.crypto.rsa;

/**
 * Message lookup for the crypto classes. There are no translations: a message is its own text.
 */
public final class Localization {

    private Localization() {
    }

    public static String getText(String msg) {
        return msg;
    }
}
