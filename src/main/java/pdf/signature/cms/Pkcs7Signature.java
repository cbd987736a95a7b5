/*
 * Decodes a PKCS#7 signature given as a string with one byte per char and picks apart the
 * SignedData at /1/0. It checks the digest algorithm set, requires the encapsulated content type
 * to be id-data, then reads optional certificates and CRLs and wraps each signer info. The
 * detached flag only selects which subfilter name getType reports.
 */
package pdf.signature.cms;

import app.pdf.crypt.CryptFilter;
import app.bytes.util.BaseException;
import app.collections.buffer.ByteChunkList;
import app.bitflags.CertificateHolder;

public final class Pkcs7Signature extends Asn1Object implements CryptFilter
{
    private boolean detached;
    private ByteChunkList certificates;
    private Asn1Object crls;
    private ByteChunkList signerInfos;
    private Asn1ContentInfo contentInfo;
    
    public Pkcs7Signature(final String s, final boolean detached) {
        super.decode(Asn1Object.stringToBytes(s));
        // Paths follow ContentInfo, then [0], then SignedData; /1/0/0 is the version and /1/0/1
        // the digest algorithm set, whose wrapper throws unless it is constructed.
        this.resolve("/1/0/0").getContentBytes();
        new Asn1Collection(this.resolve("/1/0/1"));
        this.contentInfo = new Asn1ContentInfo(this.resolve("/1/0/2"));
        if (!"1.2.840.113549.1.7.1".equals(this.contentInfo.getContentType())) {
            throw new BaseException("Unknown (or not supported) ContentType in EncapsulatedContentInfo");
        }
        final Asn1Object resolve = this.resolve("/1/0/3");
        final byte tagByte = resolve.getTagByte();
        Asn1Object asn1Object2;
        // optional [0] certificates and [1] CRLs precede the signer infos
        switch (tagByte) {
            case 0: {
                if (!resolve.isConstructed()) {
                    throw new BaseException("Invalid certificates collection, must be set");
                }
                final ByteChunkList certificateList = new ByteChunkList();
                for (int i = 0; i < resolve.getChildCount(); ++i) {
                    // Each certificate is built from its body bytes, i.e. its children's encodings
                    // without the outer tag and length.
                    certificateList.add(new CertificateHolder(resolve.getChild(i).getContentBytes()));
                }
                this.certificates = certificateList;
                this.crls = this.resolve("/1/0/4");
                asn1Object2 = this.resolve("/1/0/5");
                break;
            }
            case 1: {
                this.certificates = null;
                this.crls = resolve;
                asn1Object2 = this.resolve("/1/0/4");
                break;
            }
            default: {
                this.certificates = null;
                this.crls = null;
                asn1Object2 = resolve;
                break;
            }
        }
        this.signerInfos = parseSignerInfos(asn1Object2);
        // When certificates were present but /1/0/4 is not a [1] element, it is the signer info
        // set itself, so CRLs are dropped and signer infos are parsed from there; without a /1/0/5
        // the first parse gave null.
        if (this.crls != null && this.crls.getTagByte() != 1) {
            this.crls = null;
            this.signerInfos = parseSignerInfos(this.resolve("/1/0/4"));
        }
        this.detached = detached;
    }
    
    @Override
    public final String getType() {
        if (this.detached) {
            return "adbe.pkcs7.detached";
        }
        return "adbe.pkcs7.sha1";
    }
    
    /**
     * Returns null when the node is absent, throws when it is not constructed, otherwise one
     * SignerInfo per child.
     */
    private static ByteChunkList parseSignerInfos(final Asn1Object asn1Object) {
        if (asn1Object == null) {
            return null;
        }
        if (!asn1Object.isConstructed()) {
            throw new BaseException("Invalid signerInfos collection, must be set");
        }
        final ByteChunkList list = new ByteChunkList();
        for (int i = 0; i < asn1Object.getChildCount(); ++i) {
            list.add(new SignerInfo(asn1Object.getChild(i)));
        }
        return list;
    }
}
