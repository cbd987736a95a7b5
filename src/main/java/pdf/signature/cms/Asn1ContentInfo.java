/*
 * Re-decodes a node, reads its first child as an object identifier string and keeps its second
 * child as the content value.
 */
package pdf.signature.cms;

class Asn1ContentInfo extends Asn1Object
{
    private Asn1Object contentValue;
    private String contentType;
    
    public Asn1ContentInfo(final Asn1Object asn1Object) {
        super(asn1Object);
        this.contentType = this.getChild(0).getOidString();
        this.contentValue = this.getChild(1);
    }
    
    public final String getContentType() {
        return this.contentType;
    }
}
