package config.node;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.BaseException;
import app.pdf.lib.base.util.common.BitConverter;
import app.bytes.util.StringUtil;
import app.bytes.util.RuntimeType;
import app.crypto.primitives.CryptoException;
import app.text.encoding.codecs.CodePageEncoding;
import app.file.stream.AsyncStream;
import app.util.hash.ValueConverter;
import app.io.stream.FontTableReader;
import app.codec.state.Trailer;
import app.codec.state.SerializationException;
import app.codec.state.StreamHandler;
import ILil.IL1Iii.IL1Iii.io.stream.PdfLexer;
import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;
import ILil.IL1Iii.IL1Iii.io.stream.TokenReader;
import pdf.page.encoding.EncodingCache;
import app.pdf.lib.model.text.encoding.impl.PageEncoding;
import app.pdf.signature.util.CryptoUtils;

/**
 * PDF String 
 */
public class PdfString2 extends AbstractNode implements PdfName, ObjectSource, Trailer
{
    private static CodePageEncoding bigEndianUnicode;

    /**
     * Type info.
     */
    private static RuntimeType typeInfo;

    private String originalString;
    private String value;
    public String rawValue;
    private String decodedString;
    private String cachedText;
    private boolean hexString;
    private PageEncoding encoding;

    /**
     * Static constructor.
     */
    static {
        PdfString2.bigEndianUnicode = CodePageEncoding.getBigEndianUnicode();
        PdfString2.typeInfo = ValueConverter.getTypeInfo(PdfStringHandler.class);
    }

    /**
     * Initializes a new instance of the {@link PdfString2} class.  <p>Creates a
     * new empty instance of the {@link PdfString2} class.</p>
     * @param trailerable A parsable object for this PDF object.
     */
    public PdfString2(final ObjectSource trailerable) {
        this(trailerable, "", false);
    }

    /**
     * Initializes a new instance of the {@link PdfString2} class
     * @param trailerable A parsable object for this PDF object.
     * @param originalString The original, unencoded string value.
     */
    public PdfString2(final ObjectSource trailerable, final String originalString) {
        this(trailerable, originalString, false);
    }

    /**
     * Initializes a new instance of the {@link PdfString2} class
     * @param trailerable A parsable object for this PDF object.
     * @param originalString The original, unencoded string value.
     * @param encodingID An identifier for a text encoding.
     */
    public PdfString2(final ObjectSource trailerable, final String originalString, final int encodingID) {
        this(trailerable, originalString, false, encodingID, true);
    }

    /**
     * Initializes a new instance of the {@link PdfString2} class
     * @param trailerable A parsable object for this PDF object.
     * @param originalString The original, unencoded string value.
     * @param encode <c>true</c> if the string is hex encoded; otherwise, <c>false</c>.
     */
    public PdfString2(final ObjectSource trailerable, String originalString, final boolean encode) {
        this(trailerable, originalString, encode, 12, true);
    }

    /**
     * Initializes a new instance of the {@link PdfString2} class
     * @param trailerable A parsable object for this PDF object.
     * @param originalString The original, unencoded string value.
     * @param encode <c>true</c> if the string is hex encoded; otherwise, <c>false</c>.
     * @param encodingID The ID of the string's encoding to use.
     * @param setDefaultEncoding Not used.
     */
    public PdfString2(final ObjectSource trailerable, String originalString, final boolean encode, final int encodingID, final boolean setDefaultEncoding) {
        super(trailerable);
        if (trailerable == null) {
            throw new ArgumentNullException("trailerable");
        }
        this.hexString = encode;
        // Encoding 12 leaves the text as it is; 6 and 7 store the encoded bytes, 6 behind an FE FF marker.
        if (encodingID != 12) {
            this.encoding = EncodingCache.getEncoding(encodingID);
        }
        PageEncoding thisEncoding = this.encoding;
        if (encodingID != 12) {
            if (encodingID == 6 || encodingID == 7) {
                if (encodingID == 6) {
                    final byte[] data = PdfString2.bigEndianUnicode.encode2(originalString);
                    final byte[] swapByteArray = new byte[data.length + 2];
                    swapByteArray[0] = -2;
                    swapByteArray[1] = -1;
                    System.arraycopy(data, 0, swapByteArray, 2, data.length);
                    originalString = FontTableReader.bytesToString(swapByteArray);
                }
                else {
                    originalString = FontTableReader.bytesToString(PdfString2.bigEndianUnicode.encode2(originalString));
                }
            }
            else {
                originalString = ((thisEncoding == null) ? EncodingCache.getEncoding(encodingID) : thisEncoding).encodeText(originalString);
            }
        }
        // Goes through reset so that no cached text from an earlier value survives.
        this.reset(originalString);
    }

    /**
     * Every change of value must pass through here, because the cached text and serialized form
     * derive from it.
     */
    private void reset(final String value) {
        this.value = value;
        this.decodedString = null;
        this.cachedText = null;
        this.originalString = null;
    }

    @Override
    public PageEncoding getEncoding() {
        return this.encoding;
    }

    @Override
    public void setEncoding(final PageEncoding value) {
        // Setting the same encoding keeps the cached text; any other value clears it so that
        // getUnicodeText decodes again.
        if (this.encoding == value) {
            return;
        }
        this.encoding = value;
        this.cachedText = null;
        this.originalString = null;
    }

    @Override
    public String getUnicodeText() {
        // An empty result is not cached, so it is recomputed on every call.
        if (FontTableReader.isNullOrEmpty(this.cachedText)) {
            this.cachedText = this.getDecodedString(false);
        }
        return this.cachedText;
    }

    @Override
    public StreamHandler newEmptyCodec() {
        return new PdfStringHandler();
    }

    public boolean isHexString() {
        return this.hexString;
    }

    /**
     * Gets the string value of this object.
     * @return The string value of this object.
     */
    @Override
    public String getStringValue() {
        return (String)this.getValue();
    }

    /**
     * Gets the original string before any character encoding.
     * @param keepReference Passed on to the encoding's decoder.
     * @return The decoded string.
     */
    public String getDecodedString(final boolean keepReference) {
        // A value starting with the FE FF marker is decoded as UTF-16 big-endian from the following chars,
        // each cut to one byte, whatever encoding is set.
        if (this.getStringValue().length() >= 2 && this.getStringValue().charAt(0) == '\u00fe' && this.getStringValue().charAt(1) == '\u00ff') {
            final PageEncoding encoding = this.getEncoding();
            final byte[] data = new byte[this.getStringValue().length() - 2];
            for (int i = 0; i < this.getStringValue().length() - 2; ++i) {
                data[i] = (byte)this.getStringValue().charAt(i + 2);
            }
            return new String(PdfString2.bigEndianUnicode.decode(data));
        }
        if (this.getEncoding() != null) {
            if (this.isHexString()) {
                this.getEncoding();
            }

            // Hex strings are passed to the same decoder with the hex flag set.
            final PageEncoding encoding = this.getEncoding();
            return encoding.decodeText(this.getStringValue(), this.isHexString(), keepReference);
        }
        // Without an encoding the stored value is returned unchanged.
        return this.getStringValue();
    }

    /**
     * An identifier for the specific type of object.
     */
    @Override
    public int getCode() {
        return 2;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    /**
     * Checks whether the bytes start a PDF string: a '(' or a single '<' (not "<<").
     * @param code The code.
     * @return <c>true</c> if matching; otherwise, <c>false</c>.
     */
    @Override
    public boolean matches(final byte[] code) {
        // The array needs at least one byte, and a second one when the first is '<'; "<<" opens a
        // dictionary, not a string.
        final char c = (char)(code[0] & 0xFF);
        if (c == '<' && (code[1] & 0xFF) != '<') {
            return true;
        }
        return c == '(';
    }

    /**
     * Gets the unique type ID.
     */
    @Override
    public int getTypeCode() {
        return 2;
    }

    /**
     * Gets the key for this object type.
     * @return The key for this object type.
     */
    @Override
    public RuntimeType getKey() {
        return PdfString2.typeInfo;
    }

    /**
     * Sets the value of this object.
     * @param value The value of this object.
     */
    @Override
    public void setValue(final Object value) {
        // Null is rejected, and a value that is not a String fails with ClassCastException.
        if (value == null) {
            throw new ArgumentNullException();
        }
        this.reset((String)value);
        // Listeners are told only after the caches are cleared.
        this.propagateChange(true);
    }

    /**
     * Indicates whether this object can decode the encoded data.
     * @param scanner A reader for an encoded input stream.
     * @return <c>true</c> if this object can decode the data; otherwise, <c>false</c>.
     */
    @Override
    public boolean canHandle(final PdfLexer scanner) {
        return matches(scanner.peekBytes(2));
    }

    /**
     * Gets the raw bytes the string defines, which is actually binary data
     * as strings in PDF are not text-oriented.
     * @return The raw bytes.
     */
    public String getRawBytes() {
        // The serialized form is cached until the value is reset; after parsing it holds the
        // source token.
        if (this.decodedString == null) {
            final AsyncStream s = this.serialize();
            // The whole serialized form is read and decoded as ASCII.
            final byte[] buffer = new byte[(int)s.getLength()];
            s.readRaw(buffer, 0, (int)s.getLength());
            this.decodedString = CodePageEncoding.getAscii().decodeToString(buffer);
        }
        return this.decodedString;
    }

    static class PdfStringHandler implements StreamHandler
    {
        /**
         * Constructor.
         */
        private PdfStringHandler() {
        }

        /**
         * Converts a <c>string</c> to a hex dump.
         * @param text A <c>string</c>.
         * @return A hex dump of <c>text</c>.
         */
        private static String stringToHex(final String text) {
            if (text == null) {
                return null;
            }
            final StringBuilder hex = new StringBuilder();
            // Each char becomes two hex digits, so "AB" becomes "4142".
            for (int i = 0; i < text.length(); ++i) {
                hex.append(FontTableReader.toHexDigits(text.charAt(i), 2));
            }
            return hex.toString();
        }

        /**
         * Translates text strings.
         * @param txtstr A text input.
         * @return The escaped.
         */
        private static String escapeChars(final String txtstr) {
            if (txtstr == null) {
                return null;
            }
            final StringBuilder sb = new StringBuilder();
            Object o = StringUtil.toCharArray(txtstr);
            for (final char e : (char[])o) {
                // One char above 0xFF switches the whole string to the converted form behind a
                // single \376\377 marker, octal for FE FF.
                if (e > '\u00ff') {
                    o = CodePageEncoding.getBigEndianUnicode().encode2(txtstr);
                    o = StringUtil.toCharArray(FontTableReader.bytesToString((byte[])o));
                    sb.append("\\376\\377");
                    break;
                }
            }
            for (final char c : (char[])o) {
                // Control chars and chars above 0x7F are written as a backslash and octal digits;
                // delimiters get a backslash before them.
                if (c < ' ' || c > '\u007f') {
                    final String base8 = FontTableReader.toOctal(c);
                    sb.append('\\');
                    sb.append(base8);
                }
                else {
                    if (FontTableReader.isDelimiter(c)) {
                        sb.append('\\');
                    }
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        /**
         * Writes the string.
         * @param writer A PDF writer instance.
         * @param o A PDF object.
         * @param getOffset <c>true</c> to calculate offsets.
         * @param offsets <c>long</c> array to receive offset.
         */
        private static void writeString(final PdfWriter writer, final PdfObject o, final boolean getOffset, final long[] offsets) {
            try {
                final PdfString2 str = (PdfString2)o;
                if (getOffset) {
                    // The offset is taken before the opening bracket, so it points at the start of
                    // the string token.
                    offsets[0] = writer.getPosition();
                }
                final boolean isHex = str.isHexString();
                final boolean singleReference = PdfObjectUtils.isUsableRef(writer.getContext());
                final StringBuilder sb = new StringBuilder();
                final String rawStr = str.getStringValue();
                if (isHex) {
                    sb.append('<');
                    String hexData = null;
                    // Encryption applies only when the writer's context allows it and the codec is
                    // encrypted.
                    if (singleReference && str.getStreamCodec().isEncrypted()) {
                        final byte[] data = FontTableReader.stringToBytes(rawStr);
                        final byte[] enc = str.getStreamCodec().encryptBytes(data, str);
                        // The hex form from BitConverter separates byte pairs with dashes, which
                        // must not appear inside a PDF hex string.
                        hexData = BitConverter.toHexString(enc).replaceAll("-", "");
                    }
                    else {
                        hexData = stringToHex(rawStr);
                    }
                    sb.append(hexData);
                    sb.append('>');
                }
                else {
                    sb.append('(');
                    String result = null;
                    if (singleReference && str.getStreamCodec().isEncrypted()) {
                        result = str.getStreamCodec().encryptString(rawStr, str);
                        result = escapeChars(result);
                    }
                    else {
                        result = escapeChars(rawStr);
                    }
                    sb.append(result);
                    sb.append(')');
                }
                writer.writeString(sb.toString());
            }
            catch (ClassCastException e) {
                // A non-string object is reported as a serialization failure.
                throw new SerializationException(e.getMessage());
            }
        }

        @Override
        public void encodeBody(final PdfWriter writer, final PdfObject o, final long[] offsets) {
            // Cleared first so a failed write leaves zero rather than an old offset.
            offsets[0] = 0L;
            writeString(writer, o, true, offsets);
        }

        @Override
        public void encodeHeader(final PdfWriter writer, final PdfObject o) {
            // The offset is computed into a scratch array and discarded.
            writeString(writer, o, false, new long[1]);
        }

        /**
         * Parses the data into the specified <c>PdfObject</c> objects.
         * @param scanner A reader for an encoded input stream.
         * @param objects An <c>array</c> of <c>PdfObject</c> objects.
         */
        @Override
        public void encodeAll(final PdfLexer scanner, final PdfObject[] objects) {
            try {
                final boolean singleReference = PdfObjectUtils.isUsableRef(scanner.getContext());
                // The first element must be a PdfString2, or the cast fails and is reported as a
                // serialization failure.
                final PdfString2 contentHandler = (PdfString2)objects[0];
                // The token includes its delimiters, so its first and last chars decide the string
                // kind.
                final String rawValue = ((TokenReader)scanner).readBracketed();
                final String[] value2 = { contentHandler.value };
                final String[] decodedValue = { contentHandler.decodedString };
                final boolean[] isHex2 = { contentHandler.hexString };
                final char[] temp = new char[2];
                if (rawValue.charAt(0) == '<' && rawValue.charAt(rawValue.length() - 1) == '>') {
                    isHex2[0] = true;
                }
                else {
                    if (rawValue.charAt(0) != '(' || rawValue.charAt(rawValue.length() - 1) != ')') {
                        throw new ClassCastException("Wrong format of PDF String.");
                    }
                    isHex2[0] = false;
                }
                StringBuilder sb = new StringBuilder();
                StringBuilder decodedValueBuffer = new StringBuilder(rawValue.length());
                if (isHex2[0]) {
                    decodedValueBuffer.append(rawValue.charAt(0));
                    int tempIndex = 0;
                    for (int i = 1; i < rawValue.length() - 1; ++i) {
                        // Whitespace between hex digits is skipped and left out of the stored
                        // source text.
                        if (!FontTableReader.isWhitespace(rawValue.charAt(i))) {
                            temp[tempIndex] = rawValue.charAt(i);
                            ++tempIndex;
                            decodedValueBuffer.append(rawValue.charAt(i));
                            if (tempIndex == 2) {
                                final char value3 = FontTableReader.hexPairToChar(temp[0], temp[1]);
                                tempIndex = 0;
                                sb.append(value3);
                            }
                            else if (tempIndex == 1 && i == rawValue.length() - 2) {
                                // An odd last digit is completed with '0'.
                                final char value3 = FontTableReader.hexPairToChar(temp[0], '0');
                                tempIndex = 0;
                                sb.append(value3);
                            }
                        }
                    }
                    decodedValueBuffer.append(rawValue.charAt(rawValue.length() - 1));
                }
                if (!isHex2[0]) {
                    isHex2[0] = false;
                    sb = new StringBuilder();
                    decodedValueBuffer = new StringBuilder(rawValue.length());
                    decodedValueBuffer.append(rawValue, 1, rawValue.length() - 1);
                    for (int j = 1; j < rawValue.length() - 1; ++j) {
                        char letter = '\0';
                        if (rawValue.charAt(j) == '\\') {
                            // Octal escapes take one to three digits.
                            if (rawValue.length() - j - 3 > 0 && Character.isDigit(rawValue.charAt(j + 1))) {
                                String octalValue = null;
                                if (Character.isDigit(rawValue.charAt(j + 2))) {
                                    if (Character.isDigit(rawValue.charAt(j + 3))) {
                                        octalValue = CryptoUtils.charsToString(new char[] { rawValue.charAt(j + 1), rawValue.charAt(j + 2), rawValue.charAt(j + 3) });
                                        j += 3;
                                    }
                                    else {
                                        octalValue = CryptoUtils.charsToString(new char[] { rawValue.charAt(j + 1), rawValue.charAt(j + 2) });
                                        j += 2;
                                    }
                                }
                                else {
                                    octalValue = CryptoUtils.charsToString(new char[] { rawValue.charAt(j + 1) });
                                    ++j;
                                }
                                try {
                                    letter = (char)FontTableReader.parseOctal(octalValue);
                                    sb.append(letter);
                                }
                                catch (BaseException ex) {}
                                continue;
                            }
                            // Any other escape uses the next char, which is the closing ')' when
                            // the backslash is the last inner char.
                            ++j;
                            letter = FontTableReader.unescape(rawValue.charAt(j));
                        }
                        else {
                            letter = rawValue.charAt(j);
                        }
                        sb.append(letter);
                    }
                }
                if (isHex2[0]) {
                    // The hex source text keeps its angle brackets and is stored in upper case;
                    // the literal form keeps only the inner text.
                    decodedValue[0] = decodedValueBuffer.toString().toUpperCase();
                }
                else {
                    decodedValue[0] = decodedValueBuffer.toString();
                }
                value2[0] = sb.toString();
                contentHandler.value = value2[0];
                contentHandler.decodedString = decodedValue[0];
                contentHandler.hexString = isHex2[0];
                // rawValue keeps the parsed text as it was before decryption.
                contentHandler.rawValue = contentHandler.value;
                if (singleReference) {
                    try {
                        // If decryption fails, the value stays as parsed.
                        contentHandler.value = contentHandler.getStreamCodec().decryptString(contentHandler.value, contentHandler);
                    }
                    catch (CryptoException ce) {}
                }
                // Parsed strings start without an encoding, so decoding returns the value until
                // one is set.
                contentHandler.encoding = null;
            }
            catch (ClassCastException e) {
                throw new SerializationException(e.getMessage());
            }
        }
    }
}
