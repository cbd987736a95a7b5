/*
 * Decodes the first string's chars as the bytes of an ASN.1 object, keeps the second string's
 * bytes as the signature value, and names its type adbe.x509.rsa_sha1.
 */
package pdf.signature.cms;

import app.pdf.crypt.CryptFilter;

public final class X509RsaSha1Signature extends Asn1Object implements CryptFilter
{
    private byte[] signatureValue;
    
    @Override
    public final String getType() {
        return "adbe.x509.rsa_sha1";
    }
    
    public X509RsaSha1Signature() {
    }
    
    public X509RsaSha1Signature(final String s, final String message) {
        super(Asn1Object.stringToBytes(s));
        this.signatureValue = Asn1Object.stringToBytes(message);
    }
}
