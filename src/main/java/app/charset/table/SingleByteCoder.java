/*
 * Encodes and decodes text for a code page described by a CodecSpecBuilder, using the java.nio
 * coders from the inherited charset. The constructor copies the spec's names, flags and sizes into
 * inherited fields and keeps the spec so clone can rebuild from it. Decoding paths all go through
 * decodeToChars, which reports bytes consumed. Encoding paths run a full Charset.encode and count
 * or copy its output.
 */
package app.charset.table;

import app.bytes.util.ArrayUtils2;
import app.text.encoding.codecs.CodePageEncoding;
import app.text.encoding.codecs.CodecSpecBuilder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;

public class SingleByteCoder extends CodePageEncoding {
    /**
     * Looks up the spec for the code page and delegates to the spec constructor.
     */
    public SingleByteCoder(int codePage)
    {
        this(CodecSpecBuilder.forCodePage(codePage));
    }

    public SingleByteCoder(CodecSpecBuilder coderSpec) {
        super(coderSpec.getCodePage());
        // The spec is kept so that clone can build a new coder from it.
        this.data = coderSpec;
        this.webName = coderSpec.getWebName();
        this.codePage = coderSpec.getCodePage();
        this.maxCharSize = coderSpec.getMaxCharSize();
        this.bodyName = coderSpec.getBodyName();
        this.headerName = coderSpec.getHeaderName();
        this.hasPreamble = (this.data.hasPreamble());
        this.emitBom = (this.data.emitsBom());
        this.browserDisplay = this.data.getBrowserDisplay();
        this.browserSave = this.data.getBrowserSave();
        this.readOnly = this.data.isReadOnly();
    }

    // Decodes into the given buffer and returns the number of bytes consumed.
    private int decodeToChars(byte[] bytes, int byteIndex, int numBytes, CharBuffer outputCharacterBuffer)
    {
        // The wrapped buffer starts at byteIndex, so subtracting byteIndex later turns the
        // absolute position into a count. For example, byteIndex 5 with 10 bytes fully read leaves
        // position 15, and the method returns 10.
        var byteBuffer = ByteBuffer.wrap(bytes, byteIndex, numBytes);
        var decoder = newSafeDecoder();
        // Resetting clears state from earlier use. Passing true as the last argument marks the
        // input as complete.
        decoder.reset();
        decoder.decode(byteBuffer, outputCharacterBuffer, true);
        ((Buffer) outputCharacterBuffer).flip();

        return byteBuffer.position() - byteIndex;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count){
        ArrayUtils2.checkRange(bytes, index, count);
        if(count == 0)
            return 0;

        // One char per input byte is allocated. After decodeToChars flips the buffer, its limit is
        // the number of chars produced.
        var dst = CharBuffer.allocate(count);
        decodeToChars(bytes, index, count, dst);
        var limit = dst.limit();
        dst.get(new char[limit]);
        return limit;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count)
    {
        var src = CharBuffer.wrap(chars, index, count);
        // Charset.encode returns a buffer at position 0 whose remaining count is the number of
        // encoded bytes. Trimming the array to that count makes its length equal bytesCount.
        var enc = getCharset(this);
        var encodedBuffer = enc.encode(src);
        var encodedBytes = encodedBuffer.array();
        var bytesCount = encodedBuffer.remaining();

        if( bytesCount != encodedBytes.length ){
            var arr = new byte[bytesCount];
            System.arraycopy(encodedBytes, 0, arr, 0, bytesCount);
            encodedBytes = arr;
        }
        return encodedBytes.length;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // The clone is built from the same spec and then takes this coder's codePage, maxCharSize,
        // readOnly and charset.
        var spec = new SingleByteCoder(this.data);
        spec.codePage = this.codePage;
        spec.maxCharSize = maxCharSize;
        spec.readOnly = readOnly;
        spec.charset = this.charset;
        return spec;
    }

    @Override
    public int encodeInto(char[] chars, int index, int count, byte[] bytes, int byteIndex) {
        var src = CharBuffer.wrap(chars, index, count);
        var enc = getCharset(this);
        var encodedBuffer = enc.encode(src);
        // After get, the buffer's limit is unchanged and equals the number of bytes copied into
        // bytes at byteIndex.
        return encodedBuffer.get(bytes, byteIndex, encodedBuffer.remaining()).limit();
    }

    @Override
    public int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        // The output covers chars from charIndex to the end of the array. The value returned is
        // the number of bytes consumed, not the number of chars written.
        return decodeToChars(bytes, byteIndex, byteCount, CharBuffer.wrap(chars, charIndex, chars.length - charIndex));
    }

}
