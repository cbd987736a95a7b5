/*
 * Holds one node of a DER-encoded ASN.1 tree. decodeFrom reads a tag and a definite length, then
 * either keeps a primitive's raw content or recursively decodes a constructed, SEQUENCE or SET
 * body into child nodes. encodeTo rebuilds the bytes from the tag, a recomputed length and the
 * content or children, and getFullEncoding and getContentBytes wrap it. The copy constructor
 * re-encodes and re-decodes its source, so subclasses work on fresh children while keeping the
 * source's parent. resolve walks children by slash-separated indexes, and getOidString and
 * getTagByte read values from a decoded node.
 */
package pdf.signature.cms;

import app.bytes.util.BaseException;
import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;
import app.file.stream.AsyncStream;
import app.file.stream.ByteAccumulator;
import app.pdf.signature.util.CryptoUtils;

class Asn1Object
{
    /**
     * Set on each child as it is decoded and copied by the copy constructor; null for a top-level
     * node.
     */
    private Asn1Object parent;
    /**
     * Decoded children in order; empty for a primitive, whose value is in content instead.
     */
    private ByteChunkList childList;
    protected byte tag;
    /**
     * Primitive value bytes, without a BIT STRING's unused-bits byte; stays null for nodes parsed
     * into children.
     */
    private byte[] content;
    /**
     * Leading content byte of a BIT STRING (tag number 3), kept apart from content and written
     * back before it by encodeTo.
     */
    private byte unusedBits;
    
    protected Asn1Object() {
        this.reset();
    }
    
    public Asn1Object(final Asn1Object asn1Object) {
        this(asn1Object.getFullEncoding());
        this.parent = asn1Object.parent;
    }
    
    public Asn1Object(final byte[] array) {
        this();
        this.decode(array);
    }
    
    /**
     * Tests bit 0x20 of the tag byte, which marks a constructed encoding; 0x30 and 0xA0 pass, 0x02
     * does not.
     */
    private static boolean isConstructedFlag(final byte b) {
        return (b & 0xFF & 0x20) == 0x20;
    }
    
    // reads the tag and the DER length; only definite lengths are accepted
    private long readLength(final AsyncStream asyncStream, final boolean b) {
        // n is the number of bytes left before the tag byte; it bounds every length check below.
        final long n = asyncStream.getLength() - asyncStream.getPosition();
        this.tag = (byte)asyncStream.readByte();
        final long length = asyncStream.getPosition();
        final int n2 = asyncStream.readByte() & 0xFF;
        long n3;
        // Long form: the low 7 bits count the length octets that follow, read big-endian, so 0x82
        // 0x01 0x2C gives 300; stopping once the running value exceeds n keeps it from growing
        // past the stream size.
        if ((n2 & 0x80) != 0x0) {
            final long n4 = n2 & 0x7F;
            if (n4 == 0L) {
                throw new BaseException("DER works only with primitive and constructed definite encodings (i.e. with definite length objects)");
            }
            long n6 = 0L;
            for (long n5 = n4; n5 > 0L; --n5) {
                n6 = (n6 << 8 | (asyncStream.readByte() & 0xFF));
                if (n6 > n) {
                    throw new BaseException("ASN1 object has invalid length");
                }
            }
            n3 = n6;
        }
        else {
            n3 = n2;
        }
        final long length2 = asyncStream.getPosition();
        // For a primitive (b true) the remaining bytes must cover the tag byte, the length octets
        // (length2 - length) and the content; for a constructed body only the content is checked.
        // Values above Integer.MAX_VALUE are rejected because callers cast the result to int.
        if (n3 < 0L || n3 > Integer.MAX_VALUE || (b && n < 1L + n3 + (length2 - length)) || (!b && n < n3)) {
            throw new BaseException("ASN1 object has invalid length");
        }
        return n3;
    }
    
    /**
     * Clears only the constructed bit 0x20, so class bits stay: 0x30 gives 16 (SEQUENCE), 0x31
     * gives 17 (SET), but 0xA0 gives 128.
     */
    private static int tagNumber(final byte b) {
        return (b & 0xFF) & 0xFFFFFFDF;
    }
    
    /**
     * Counts the big-endian bytes needed for n by dropping zero high bytes; 300 needs 2, 127 needs
     * 1 and 0 yields 0.
     */
    private static int byteCount(final long n) {
        int n2;
        for (n2 = 8; n2 > 0 && n >> ((n2 - 1) << 3) == 0L; --n2) {}
        return n2;
    }
    
    private void reset() {
        this.childList = new ByteChunkList();
        this.content = null;
        this.unusedBits = 0;
        this.parent = null;
    }
    
    /**
     * Keeps only the low 8 bits of each char, so a string whose chars are all below 256 maps one
     * to one onto bytes.
     */
    protected static byte[] stringToBytes(final String s) {
        final byte[] array = new byte[s.length()];
        int i = 0;
        int n = 0;
        while (i < s.length()) {
            array[n] = (byte)s.charAt(i);
            ++i;
            ++n;
        }
        return array;
    }
    
    /**
     * Length written by encodeTo: a primitive's stored bytes plus one for a BIT STRING's
     * unused-bits byte, otherwise the sum of each child's full encoding, which re-encodes the
     * whole subtree on every call.
     */
    public long getContentLength() {
        if (this.content != null) {
            return this.content.length + ((this.getTagNumber() == 3) ? 1 : 0);
        }
        long n = 0L;
        for (int i = 0; i < this.childList.size(); ++i) {
            n += ((Asn1Object)this.childList.get(i)).getFullEncoding().length;
        }
        return n;
    }
    
    public long getChildCount() {
        return this.childList.size();
    }
    
    public boolean isConstructed() {
        return isConstructedFlag(this.tag);
    }
    
    /**
     * Body without tag and length: the stored bytes for a primitive (a BIT STRING's unused-bits
     * byte left out), or the concatenated encodings of the children.
     */
    public byte[] getContentBytes() {
        final ByteAccumulator byteAccumulator = new ByteAccumulator();
        if (this.getChildCount() == 0L) {
            if (this.content != null) {
                byteAccumulator.write(this.content, 0, this.content.length);
            }
        }
        else {
            for (int i = 0; i < this.getChildCount(); ++i) {
                this.getChild(i).encodeTo(byteAccumulator);
            }
        }
        byteAccumulator.setPosition(0L);
        return byteAccumulator.toByteArray();
    }
    
    public boolean decodeFrom(final AsyncStream asyncStream) {
        // Peeks at the first byte and rewinds, so readLength can consume the tag itself.
        final long length = asyncStream.getPosition();
        final byte b = (byte)asyncStream.readByte();
        final int tagNumber = tagNumber(b);
        asyncStream.setPosition(length);
        try {
            // constructed objects, SEQUENCE (16) and SET (17) are parsed into children
            if (isConstructedFlag(b) || tagNumber == 16 || tagNumber == 17) {
                int tagNumber2 = (int)this.readLength(asyncStream, false);
                if (this.getTagNumber() == 3) {
                    this.unusedBits = (byte)asyncStream.readByte();
                    --tagNumber2;
                }
                if (tagNumber2 < 0) {
                    throw new BaseException("ASN1 object has invalid length");
                }
                // The body is copied into its own buffer so each child decodes against a stream
                // that ends where this object ends.
                final ByteAccumulator byteAccumulator = new ByteAccumulator(tagNumber2);
                final byte[] array = new byte[tagNumber2];
                asyncStream.readRaw(array, 0, tagNumber2);
                // Every tag number falls through to default, so all constructed bodies become
                // child lists.
                switch (this.getTagNumber()) {
                    default: {
                        byteAccumulator.write(array, 0, tagNumber2);
                        byteAccumulator.setPosition(0L);
                        while (byteAccumulator.getPosition() < byteAccumulator.getLength()) {
                            final Asn1Object i = new Asn1Object();
                            i.parent = this;
                            // A child that fails to decode aborts the parent; the catch below
                            // turns that into a false result rather than an exception.
                            if (!i.decodeFrom(byteAccumulator)) {
                                throw new BaseException("Can't load ASN1 component object");
                            }
                            this.addChild(i);
                        }
                        break;
                    }
                }
            }
            else {
                final int length2 = (int)this.readLength(asyncStream, true);
                if (this.getTagNumber() == 3) {
                    if (length2 < 1) {
                        throw new BaseException("ASN1 object has invalid length");
                    }
                    this.unusedBits = (byte)asyncStream.readByte();
                    this.content = new byte[length2 - 1];
                    asyncStream.readRaw(this.content, 0, length2 - 1);
                }
                else {
                    this.content = new byte[length2];
                    asyncStream.readRaw(this.content, 0, length2);
                }
            }
            return true;
        }
        catch (BaseException e) {
            return false;
        }
    }
    
    public byte[] getFullEncoding() {
        final ByteAccumulator byteAccumulator = new ByteAccumulator();
        this.encodeTo(byteAccumulator);
        byteAccumulator.setPosition(0L);
        return byteAccumulator.toByteArray();
    }
    
    public String getOidString() {
        if (this.getTagNumber() != 6) {
            throw new BaseException("ASN1 value is not an object identifier");
        }
        // The first content byte packs the first two arcs as 40*X+Y; 0x2A (42) gives 1 and 2.
        final int n = this.content[0] & 0xFF;
        String concat = StringUtil.concat(Integer.toString(n / 40), CryptoUtils.joinObjects(".", n % 40));
        int i = 1;
        while (i < this.content.length) {
            try {
                // base-128 sub-identifier, high bit set on all but the last byte
                long n2 = 0L;
                do {
                    n2 <<= 7;
                    n2 += (this.content[i] & 0xFF & 0x7F);
                } while (((this.content[i] & 0xFF) & 0x80) != 0x0 && ++i != 0);
                concat = StringUtil.concat(concat, CryptoUtils.joinObjects(".", n2));
                ++i;
            }
            catch (BaseException e) {
                throw new BaseException("Incorrect OID value");
            }
        }
        return concat;
    }
    
    /**
     * Returns null for an index past the end instead of throwing; resolve relies on this.
     */
    public Asn1Object getChild(final int n) {
        if (n < this.childList.size()) {
            return (Asn1Object)this.childList.get(n);
        }
        return null;
    }
    
    public void addChild(final Asn1Object asn1Object) {
        if (asn1Object != null) {
            this.childList.add(asn1Object);
        }
    }
    
    /**
     * Decodes from a buffer over the array and reports whether decodeFrom succeeded.
     */
    public boolean decode(final byte[] array) {
        final ByteAccumulator byteAccumulator = new ByteAccumulator(array);
        final boolean decodeFrom = this.decodeFrom(byteAccumulator);
        byteAccumulator.closeStream();
        return decodeFrom;
    }
    
    /**
     * Writes tag, length, the BIT STRING unused-bits byte, then content or each child in turn.
     * Lengths up to 127 take one byte; larger ones take 0x80 plus the byte count, then big-endian
     * bytes, so 300 becomes 0x82 0x01 0x2C. Returns the last child's result, or true with no
     * children.
     */
    public boolean encodeTo(final AsyncStream asyncStream) {
        boolean b = true;
        asyncStream.writeByte(this.tag);
        final long contentLength = this.getContentLength();
        if (contentLength <= 127L) {
            asyncStream.writeByte((byte)contentLength);
        }
        else {
            asyncStream.writeByte((byte)(0x80 | byteCount(contentLength)));
            for (int j = byteCount(contentLength); j > 0; --j) {
                asyncStream.writeByte((byte)(contentLength >> ((j - 1) << 3)));
            }
        }
        if (this.getTagNumber() == 3) {
            asyncStream.writeByte(this.unusedBits);
        }
        if (this.getChildCount() == 0L) {
            if (this.content != null) {
                asyncStream.write(this.content, 0, this.content.length);
            }
        }
        else {
            for (int i = 0; i < this.getChildCount(); ++i) {
                b = this.getChild(i).encodeTo(asyncStream);
            }
        }
        return b;
    }
    
    // path like "/1/0/2": each segment is a child index
    public Asn1Object resolve(final String s) {
        if (s == null || "".equals(StringUtil.trim(s))) {
            return this;
        }
        // Segment 0 is the empty text before the leading slash, so walking starts at index 1. An
        // index past the end yields null, and a later step on null or a non-numeric segment throws
        // into the catch, which also yields null.
        final String[] splitOn = CryptoUtils.splitOn(StringUtil.trim(s), '/');
        Asn1Object child = this;
        try {
            for (int i = 1; i < splitOn.length; ++i) {
                child = child.getChild(Integer.parseInt(splitOn[i]));
            }
        }
        catch (Exception e) {
            child = null;
        }
        return child;
    }
    
    public int getTagNumber() {
        return tagNumber(this.tag);
    }
    
    /**
     * Drops the class bits 0xC0 from the tag number, leaving the context tag: 0xA0 gives 0 and
     * 0xA1 gives 1, which is how callers spot [0] and [1] elements.
     */
    public byte getTagByte() {
        return (byte)((byte)this.getTagNumber() & 0xFF & 0xFFFFFF3F);
    }
}
