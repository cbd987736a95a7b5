/*
 * Re-decodes one signer info and finds its signature by position: after the version, signer
 * identifier and digest algorithm, an element tagged [0] is kept as signed attributes and shifts
 * the signature algorithm and signature value one place later. The signature is the value's
 * content bytes.
 */
package pdf.signature.cms;

final class SignerInfo extends Asn1Object
{
    private Asn1Object signedAttributes;
    private byte[] signature;
    
    public SignerInfo(final Asn1Object asn1Object) {
        super(asn1Object);
        this.resolve("/0").getContentBytes();
        this.resolve("/1");
        new Asn1ContentInfo(this.resolve("/2"));
        final Asn1Object resolve = this.resolve("/3");
        // element 3 holds the signed attributes only when tagged [0]
        if (resolve.getTagByte() != 0) {
            new Asn1ContentInfo(resolve);
            this.signature = this.resolve("/4").getContentBytes();
            this.resolve("/5");
            return;
        }
        this.signedAttributes = resolve;
        new Asn1ContentInfo(this.resolve("/4"));
        this.signature = this.resolve("/5").getContentBytes();
        this.resolve("/6");
    }
}
