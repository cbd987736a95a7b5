package app.crypto.primitives;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.Convert;
import app.crypto.rsa.Localization;

/**
 * Base of the DSA (Digital Signature Algorithm) implementations.
 */
public abstract class DsaPublicKey extends AsymmetricAlgorithm {

    protected DsaPublicKey() {
    }

    public static DsaPublicKey createDefault() {
        return (DsaPublicKey) CryptoConfig.createFromName("System.Security.Cryptography.DSA");
    }

    /**
     * True when rgbSignature is this key's signature of the hash rgbHash.
     */
    public abstract boolean verify(byte[] rgbHash, byte[] rgbSignature);

    public abstract DsaParameters exportParameters(boolean includePrivateParameters);

    public abstract void importParameters(DsaParameters parameters);

    /**
     * Imports the key from its XML form (DSAKeyValue: P, Q, G, Y, J, Seed, PgenCounter, X).
     */
    public void loadKey(String xmlString) {
        if (xmlString == null) throw new ArgumentNullException("xmlString");
        DsaParameters dsaParams = new DsaParameters();
        try {
            dsaParams.P = extractXmlValue(xmlString, "P");
            dsaParams.Q = extractXmlValue(xmlString, "Q");
            dsaParams.generator = extractXmlValue(xmlString, "G");
            dsaParams.J = extractXmlValue(xmlString, "J");
            dsaParams.Y = extractXmlValue(xmlString, "Y");
            dsaParams.validation = extractXmlValue(xmlString, "X");
            dsaParams.seed = extractXmlValue(xmlString, "Seed");
            byte[] counter = extractXmlValue(xmlString, "PgenCounter");
            if (counter != null) {
                int value = 0;
                for (byte b : counter) {
                    value = (value << 8) | (b & 0xff);
                }
                dsaParams.counter = value;
            }
            importParameters(dsaParams);
        } catch (RuntimeException ex) {
            throw new CryptoException(Localization.getText("Couldn't decode XML"), ex);
        }
    }

    /**
     * The key in its XML form; the private value X only when asked for.
     */
    public String exportKey(boolean includePrivateParameters) {
        DsaParameters dsaParams = exportParameters(includePrivateParameters);
        StringBuilder sb = new StringBuilder();
        sb.append("<DSAKeyValue>");
        sb.append("<P>").append(Convert.ToBase64String(dsaParams.P)).append("</P>");
        sb.append("<Q>").append(Convert.ToBase64String(dsaParams.Q)).append("</Q>");
        sb.append("<G>").append(Convert.ToBase64String(dsaParams.generator)).append("</G>");
        sb.append("<Y>").append(Convert.ToBase64String(dsaParams.Y)).append("</Y>");
        if (dsaParams.J != null) {
            sb.append("<J>").append(Convert.ToBase64String(dsaParams.J)).append("</J>");
        }
        if (dsaParams.seed != null) {
            sb.append("<Seed>").append(Convert.ToBase64String(dsaParams.seed)).append("</Seed>");
            byte[] counter = new byte[] {(byte) (dsaParams.counter >> 24), (byte) (dsaParams.counter >> 16),
                    (byte) (dsaParams.counter >> 8), (byte) dsaParams.counter};
            int start = 0;
            while (start < 3 && counter[start] == 0) start++;
            sb.append("<PgenCounter>").append(Convert.ToBase64String(counter, start, 4 - start)).append("</PgenCounter>");
        }
        if (includePrivateParameters && dsaParams.validation != null) {
            sb.append("<X>").append(Convert.ToBase64String(dsaParams.validation)).append("</X>");
        }
        sb.append("</DSAKeyValue>");
        return sb.toString();
    }
}
