package app.crypto.primitives;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArrayUtils2;
import app.bytes.util.Convert;
import app.crypto.rsa.Localization;

/**
 * Represents the abstract class from which all implementations of the RSA algorithm must derive.
 */
public abstract class RSA extends AsymmetricAlgorithm {

    protected RSA() {
    }

    public static RSA createFromName(final String algName) {
        // Throws ClassCastException if the name resolves to a non-RSA object.
        return (RSA) CryptoConfig.createFromName(algName);
    }

    /**
     * Creates an instance of the default implementation of the RSA algorithm.
     *
     * @return An instance of the default implementation of the RSA algorithm.
     */
    public static RSA createDefault() {
        return createFromName("System.Security.Cryptography.RSA");
    }

    /**
     * Zeroes only the private parts. Modulus and Exponent stay intact, and null fields are
     * skipped.
     */
    private static void clearParameters(RSAParameters rsaParams) {
        if (rsaParams.P != null)
            ArrayUtils2.clearBytes(rsaParams.P, 0, rsaParams.P.length);
        if (rsaParams.Q != null)
            ArrayUtils2.clearBytes(rsaParams.Q, 0, rsaParams.Q.length);
        if (rsaParams.DP != null)
            ArrayUtils2.clearBytes(rsaParams.DP, 0, rsaParams.DP.length);
        if (rsaParams.DQ != null)
            ArrayUtils2.clearBytes(rsaParams.DQ, 0, rsaParams.DQ.length);
        if (rsaParams.InverseQ != null)
            ArrayUtils2.clearBytes(rsaParams.InverseQ, 0, rsaParams.InverseQ.length);
        if (rsaParams.D != null)
            ArrayUtils2.clearBytes(rsaParams.D, 0, rsaParams.D.length);
    }

    /**
     * Gets the standard parameters for the RSA algorithm.
     *
     * @param includePrivateParameters true to include private parameters; otherwise, false.
     * @return An object containing the standard RSA algorithm parameters.
     */
    public abstract RSAParameters exportParameters(boolean includePrivateParameters);

    /**
     * Imports the specified RSAParameters.
     *
     * @param parameters The RSAParameters to be imported.
     */
    public abstract void importParameters(RSAParameters parameters);

    /**
     * Decrypts a cipher data.
     *
     * @param data The cipher data to be decrypted.
     * @return The decrypted data.
     */
    public abstract byte[] decrypt(byte[] data);

    /**
     * Encrypts a plain data.
     *
     * @param data The plain data to be encrypted.
     * @return The encrypted data.
     */
    public abstract byte[] encrypt(byte[] data);

    /**
     * Reconstructs an RSA object from an XML string.
     *
     * @param xmlString The XML string used to reconstruct the RSA object.
     */
    public void fromXmlString(String xmlString) {
        if (xmlString == null) throw new ArgumentNullException("xmlString");
        // Any element missing from the XML stays null.
        RSAParameters rsaParams = new RSAParameters();
        try {
            rsaParams.P = extractXmlValue(xmlString, "P");
            rsaParams.Q = extractXmlValue(xmlString, "Q");
            rsaParams.D = extractXmlValue(xmlString, "D");
            rsaParams.DP = extractXmlValue(xmlString, "DP");
            rsaParams.DQ = extractXmlValue(xmlString, "DQ");
            rsaParams.InverseQ = extractXmlValue(xmlString, "InverseQ");
            rsaParams.Exponent = extractXmlValue(xmlString, "Exponent");
            rsaParams.Modulus = extractXmlValue(xmlString, "Modulus");
            // All eight values are decoded before anything is imported, so a bad element stops the
            // import.
            importParameters(rsaParams.produce());
        } catch (RuntimeException ex) {
            // A failure in decoding or import is rethrown as CryptoException, with the cause kept.
            clearParameters(rsaParams.produce());
            throw new CryptoException(Localization.getText("Couldn't decode XML"), ex);
        } finally {
            // produce() shares the arrays, so this zeroes the same private arrays that
            // importParameters received. It runs on both success and failure.
            clearParameters(rsaParams.produce());
        }
    }

    /**
     * Creates and serializes an RSA object to an XML string representation of its key.
     *
     * @param includePrivateParameters true to include private parameters; otherwise, false.
     * @return An XML string representation of the current RSA object.
     */
    public String toXmlString(boolean includePrivateParameters) {
        StringBuilder sb = new StringBuilder();
        // The copy shares its arrays with the exported parameters, so a wipe below also zeroes the
        // exported arrays.
        RSAParameters rsaParams = exportParameters(includePrivateParameters).produce();
        try {
            // Public values are written first. Private values follow only on request, in the order
            // P, Q, DP, DQ, InverseQ, D.
            sb.append("<RSAKeyValue>");
            sb.append("<Modulus>").append(Convert.ToBase64String(rsaParams.Modulus)).append("</Modulus>");
            sb.append("<Exponent>").append(Convert.ToBase64String(rsaParams.Exponent)).append("</Exponent>");
            if (includePrivateParameters) {
                // A missing D is reported as ArgumentNullException. Any missing CRT value is
                // reported as CryptoException.
                if (rsaParams.D == null)
                    throw new ArgumentNullException("rsaParams.D", Localization.getText("Missing D parameter for the private key."));
                if (rsaParams.P == null
                        || rsaParams.Q == null
                        || rsaParams.DP == null
                        || rsaParams.DQ == null
                        || rsaParams.InverseQ == null)
                    throw new CryptoException(Localization.getText("Missing some CRT parameters for the private key."));
                sb.append("<P>").append(Convert.ToBase64String(rsaParams.P)).append("</P>");
                sb.append("<Q>").append(Convert.ToBase64String(rsaParams.Q)).append("</Q>");
                sb.append("<DP>").append(Convert.ToBase64String(rsaParams.DP)).append("</DP>");
                sb.append("<DQ>").append(Convert.ToBase64String(rsaParams.DQ)).append("</DQ>");
                sb.append("<InverseQ>").append(Convert.ToBase64String(rsaParams.InverseQ)).append("</InverseQ>");
                sb.append("<D>").append(Convert.ToBase64String(rsaParams.D)).append("</D>");
            }
            sb.append("</RSAKeyValue>");
        } catch (RuntimeException ex) {
            // parameters are only wiped when serialization fails
            clearParameters(rsaParams.produce());
            throw ex;
        }
        return sb.toString();
    }
}
