/*
 * Wraps a re-decoded copy of an ASN.1 node and throws unless its tag has the constructed bit set.
 */
package pdf.signature.cms;

import app.bytes.util.BaseException;

final class Asn1Collection extends Asn1Object
{
    public Asn1Collection(final Asn1Object asn1Object) {
        super(asn1Object);
        if (!asn1Object.isConstructed()) {
            throw new BaseException("Invalid ASN1 collection, must be sequence or set");
        }
    }
}
