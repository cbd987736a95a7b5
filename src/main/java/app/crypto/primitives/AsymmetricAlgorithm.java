package app.crypto.primitives;

import app.bytes.util.Convert;
import app.bytes.util.Disposable2;
import app.bytes.util.ObjectHelper;
import app.bytes.util.ObjectHelper2;
import app.crypto.rsa.Localization;

/**
 * Represents the abstract class from which all asymmetric cryptographic algorithms derive.
 */
public abstract class AsymmetricAlgorithm implements Disposable2 {
    protected int keySizeValue;
    protected KeySizes[] legalKeySizes;

    protected AsymmetricAlgorithm() {
    }

    /**
     * Releases resources by calling {@link #disposeInternal(boolean)} with false.
     */
    public void clear() {
        // clear passes false and dispose passes true, so subclasses can tell the two callers
        // apart.
        disposeInternal(false);
    }

    /**
     * Gets the key size in bits.
     */
    public int getKeySize() {
        return keySizeValue;
    }

    /**
     * Returns the Base64-decoded content of the element with the given name, or null when it is absent.
     */
    static byte[] extractXmlValue(String xmlString, String nodeName) {
        // Only the first start tag and the first end tag in the whole string are used. For
        // example, "<P>AQAB</P>" gives start 3 after the skip, end 7, and decodes "AQAB".
        String start = "<" + nodeName + ">";
        int startPos = xmlString.indexOf(start);
        if (startPos == -1) return null;

        String end = "</" + nodeName + ">";
        int endPos = xmlString.indexOf(end);
        // A missing end tag, or one found before the start tag, yields null rather than an error.
        if (endPos == -1 || endPos <= startPos) return null;
        startPos += start.length();
        return Convert.FromBase64String(xmlString.substring(startPos, endPos - startPos + startPos));
    }

    /**
     * Releases the resources used by the derived class.
     *
     * @param disposing true when called from {@link #dispose()}; false when called from {@link #clear()}.
     */
    protected abstract void disposeInternal(boolean disposing);

    @Override
    public void dispose() {
        disposeInternal(true);
        ObjectHelper2.consume(this);
    }

    public void setKeySize(final int value) {
        // A rejected size leaves keySizeValue unchanged.
        if (!KeySizes.isLegalSize(legalKeySizes, value))
            throw new CryptoException(Localization.getText("Key size not supported by algorithm."));
        keySizeValue = value;
    }

    @Override
    public String toString() {
        return "System.Security.Cryptography." + ObjectHelper.getType(this).getName()
                .substring(ObjectHelper.getType(this).getName().lastIndexOf('.') + 1);
    }
}
