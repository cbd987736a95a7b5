/*
 * Stateless static helpers for PDF signature and encryption work: AES-128 transforms through
 * CipherStream, and a 16-byte IV-prefixed envelope built on them. They also produce keyed
 * HMAC-SHA512 digests as URL-safe Base64, turn a signature dictionary into a CryptFilter, and pick
 * a stream decoder, alongside small string and stream utilities. encryptWithRandomIv and
 * decryptWithIv share one layout, the IV followed by the ciphertext. createSignatureHandler
 * extracts the dictionary values and hands them to createSignatureByType.
 */
package app.pdf.signature.util;

import app.bytes.util.ArrayUtils2;
import app.bytes.util.Convert;

import app.bytes.util.StringUtil;
import app.codec.coder.ByteCopier;
import app.crypto.primitives.AesParameters;
import app.crypto.primitives.CipherEngine;
import app.crypto.primitives.CipherStream;
import app.crypto.primitives.CryptoTransform;
import app.crypto.primitives.HmacSha512;
import app.file.stream.AsyncStream;
import app.file.stream.ByteAccumulator;
import app.file.stream.IoException;
import app.pdf.crypt.CryptFilter;
import app.text.encoding.codecs.CodePageEncoding;
import app.text.encoding.codecs.Utf8Encoding;
import app.util.hash.ValueConverter;
import config.node.PdfDictionary;
import config.node.PdfString2;
import pdf.filter.StreamDecoder;
import app.doc.engine.pdf.encoding.NodeList2;
import pdf.signature.cms.Pkcs7Signature;
import pdf.signature.cms.X509RsaSha1Signature;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Objects;

public class CryptoUtils {

    /**
     * Returns the index of the first occurrence of ch, or -1 when it is absent; a null str throws
     * NullPointerException from toCharArray.
     */
    public static int indexOfChar(String str, char ch) {
        final char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ch) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Appends each item's toString() in order; no arguments gives "", and a null element throws
     * NullPointerException.
     */
    public static String joinObjects(Object... items) {
        final int len = items.length;
        String flat = "";
        for (int i = 0; i < len; i++) {
            flat += (items[i].toString());
        }
        return flat;
    }

    /**
     * Lowercases str, UTF-8 encodes it and the key, and returns the HMAC-SHA512 digest as URL-safe
     * Base64. The 64-byte digest encodes to 88 characters ending in two '=', which are trimmed to
     * leave 86.
     */
    public static String encodeWithKey(String str, String signingKey) {

        final CodePageEncoding textEncoder = new Utf8Encoding();
        final byte[] binKey = textEncoder.encode2(signingKey);
        final byte[] binStr = textEncoder.encode2(StringUtil.toLower(str));
        final CipherEngine hmac = new HmacSha512(binKey);

        try {
            final byte[] digestBin = hmac.computeHash(binStr);
            final String enc = Convert.ToBase64String(digestBin);
            // URL-safe Base64 without padding
            return (StringUtil.trimEnd(StringUtil.replace(StringUtil.replace(enc, "+", "-"), "/", "_"), '='));
        } finally {
            // Runs even when hashing throws, so the HMAC instance is disposed on every path.
            hmac.dispose();
        }
    }

    /**
     * Joins the strings in order; a null item is appended as the text "null".
     */
    public static String concatStrings(String... items) {
        final int len = items.length;
        String concatenated = "";
        for (int i = 0; i < len; i++) {
            concatenated += (items[i]);
        }
        return concatenated;
    }

    public static String trimTrailing(String input, char trimChar) {
        return StringUtil.trimEnd(input, trimChar);
    }

    /**
     * Expects the layout written by encryptWithRandomIv: bytes 0-15 are the IV, the rest is
     * ciphertext. Exactly 16 bytes leaves empty data, so decryptAes returns an empty array; fewer
     * than 16 makes dataLen negative and the allocation throws.
     */
    public static byte[] decryptWithIv(byte[] cipherText, byte[] key, boolean legacyAlgorithm) {
        // the first 16 bytes hold the IV
        final int dataLen = cipherText.length - 16;
        final byte[] source = new byte[dataLen];
        ArrayUtils2.copyArray(cipherText, 16, source, 0, dataLen);

        final byte[] initVec = new byte[16];
        ArrayUtils2.copyArray(cipherText, 0, initVec, 0, 16);

        return decryptAes(source, initVec, key, true);
    }

    /**
     * Returns the last position of text in base as computed by StringUtil, with options passed
     * through unchanged.
     */
    public static int findOffset(String base, String text, short options) {
        return StringUtil.lastIndexOfWithComparison(base, text, options);
    }

    /**
     * Returns null for any failure: a missing SubFilter or Contents entry, an unsupported type, or
     * both Contents forms being rejected.
     */
    public static CryptFilter createSignatureHandler(PdfDictionary sigDict) {
        try {
            final String type = sigDict.getEntry("SubFilter").asNamed().getName();
            final String byteArr = sigDict.getEntry("Contents").asName().getUnicodeText();
            // Raw value of the same Contents entry; if this cast fails, the outer catch returns
            // null before the text form is ever tried.
            final String altArr = ValueConverter.checkedCast(sigDict.getEntry("Contents").asName(), PdfString2.class).rawValue;
            String voucher = null;
            if (sigDict.getEntry("Cert") != null) {
                // Cert may be an array, in which case only its first element is used, or a single
                // string.
                voucher = (sigDict.getEntry("Cert").toArray() != null ? sigDict.getEntry("Cert").toArray().getAt(0) : sigDict.getEntry("Cert")).asName().getUnicodeText();
            }
            try {
                return createSignatureByType(type, byteArr, voucher);
            } catch (Exception ex) {
                //if string value not worked
                return createSignatureByType(type, altArr, voucher);
            }
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Maps the three supported SubFilter names to signature objects. Only the x509 form receives
     * the certificate, and Pkcs7Signature gets true only for the detached form; any other name
     * throws IllegalStateException.
     */
    public static CryptFilter createSignatureByType(String type, String byteArr, String voucher) {
        if ("adbe.x509.rsa_sha1".equals(type)) {
            return new X509RsaSha1Signature(byteArr, voucher);
        }
        if ("adbe.pkcs7.sha1".equals(type)) {
            return new Pkcs7Signature(byteArr, false);
        }
        if ("adbe.pkcs7.detached".equals(type)) {
            return new Pkcs7Signature(byteArr, true);
        }
        throw new IllegalStateException(StringUtil.formatString("Signature type '{0}' is not supported.", type));
    }

    /**
     * Only 2 selects the Flate coder NodeList2; every other value, negatives included, gives a ByteCopier.
     */
    public static StreamDecoder createFilter(int myEnumVal) {
        switch (myEnumVal) {
            case 0:
                return new ByteCopier();
            case 1:
                return new ByteCopier();
            case 2:
                return new NodeList2();
            default:
                return new ByteCopier();
        }
    }

    /**
     * Draws a fresh random 16-byte IV on each call and prepends it to the ciphertext, so a 32-byte
     * ciphertext gives a 48-byte result that decryptWithIv can split apart again.
     */
    public static byte[] encryptWithRandomIv(byte[] data, byte[] key) {

        final byte[] initVector = new byte[16];
        new SecureRandom().nextBytes(initVector);

        final byte[] encrypted = encryptAes(data, initVector, key, true);
        final byte[] finalData = new byte[16 + encrypted.length];
        System.arraycopy(initVector, 0, finalData, 0, 16);
        System.arraycopy(encrypted, 0, finalData, 16, encrypted.length);
        return finalData;
    }

    /**
     * Same HMAC-SHA512 and URL-safe Base64 steps as encodeWithKey, but applied to raw bytes with
     * no lowercasing.
     */
    public static String encryptToBase64(byte[] source, String signKey) {
        final byte[] binKey = new Utf8Encoding().encode2(signKey);
        final CipherEngine hmac = new HmacSha512(binKey);
        try {
            final byte[] enc = hmac.computeHash(source);
            final String encoded = Convert.ToBase64String(enc);
            return (StringUtil.trimEnd(StringUtil.replace(StringUtil.replace(encoded, "+", "-"), "/", "_"), '='));
        } finally {
            hmac.dispose();
        }
    }

    /**
     * Splits at every separator and keeps empty segments between adjacent separators, but a
     * trailing separator adds no empty element: "a,,b," gives ["a", "", "b"], ",a" gives ["",
     * "a"], and an empty source gives an empty array.
     */
    public static String[] splitOn(String source, char separator) {
        final char[] chars = source.toCharArray();

        final ArrayList<String> parts = new ArrayList<String>();
        String segment = "";

        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == separator) {
                parts.add(segment);
                segment = "";
            } else {
                segment += (chars[i]);
            }
        }
        if (segment != "") {
            parts.add(segment);
        }
        final String[] strings = new String[parts.size()];
        for (int i = 0; i < parts.size(); i++) {
            strings[i] = parts.get(i);
        }
        return strings;
    }

    /**
     * length counts characters from startPos rather than giving an end index, so
     * substringAt("signature", 3, 4) returns "natu"; running past the end throws
     * StringIndexOutOfBoundsException.
     */
    public static String substringAt(String str, int startPos, int length) {
        return str.substring(startPos, length + startPos);
    }

    /**
     * Null or empty input returns an empty array before the key is used. The transform is always
     * built with createEncryptor, and doEncrypt false only switches padding to mode 1.
     */
    public static byte[] aesCrypt(byte[] input, byte[] initVec, byte[] aesParams, boolean doEncrypt, int paddingMode) {
        if (input == null || input.length == 0) {
            return new byte[0];
        }
        final AesParameters params = new AesParameters();
        params.setMode(1);
        params.setKeySize(128);
        final byte[] key = aesParams;
        if (!doEncrypt) {
            params.setPadding(1);
        }
        // A null IV is replaced by 16 zero bytes.
        if (initVec == null)
            initVec = new byte[16];
        final CryptoTransform transform = params.createEncryptor(key, initVec);
        final ByteAccumulator buffer = new ByteAccumulator();
        final CipherStream cipher = new CipherStream(buffer, transform, 1);
        cipher.write(input, 0, input.length);
        // Emits the last block into buffer; calling toByteArray before this would miss the tail of
        // the output.
        cipher.flushFinalBlock();
        final byte[] result = buffer.toByteArray();
        buffer.closeStream();
        cipher.close();
        return result;
    }

    /**
     * Copies the stream in 64 KiB chunks, stopping at the first read that returns 0 or less; an
     * IOException is rethrown wrapped in IoException.
     */
    public static ByteAccumulator readStreamToBuffer(InputStream srcStream) {
        Objects.requireNonNull(srcStream, "srcStream");

        final ByteAccumulator result = new ByteAccumulator();
        final byte[] src = new byte[ 64 * 1024];
        int numb;
        while (true) {
            try {
                if ((numb = srcStream.read(src, 0, 64 * 1024)) <= 0) {
                    break;
                }
            } catch (IOException e) {
                throw new IoException("exception", e);
            }
            result.write(src, 0, numb);
        }
        // Rewinds so that the caller reads the accumulated bytes from the start.
        result.setPosition(0);
        return result;
    }

    public static String charsToString(char[] charArray) {
        return new String(charArray);
    }

    /**
     * Builds a string of num copies of c; num of zero or less gives "". For example,
     * repeatChar('x', 3) is "xxx".
     */
    public static String repeatChar(char c, int num) {

        String chars = "";
        for (int i = 0; i < num; i++) {
            chars += c;
        }
        return chars;
    }

    /**
     * pad is passed as aesCrypt's doEncrypt flag, so pad false selects padding mode 1 while true
     * keeps the default padding.
     */
    public static byte[] encryptAes(byte[] source, byte[] initVec, byte[] signKey, boolean pad) {
        return aesCrypt(source, initVec, signKey, pad, 1);
    }

    /**
     * Null or empty input returns an empty array. pad false sets padding mode 1, and a null iv
     * becomes 16 zero bytes.
     */
    public static byte[] decryptAes(byte[] sections, byte[] iv, byte[] signKey, boolean pad) {
        if (sections == null || sections.length == 0) {
            return new byte[0];
        }
        final AesParameters params = new AesParameters();
        params.setMode(1);
        params.setKeySize(128);
        final byte[] key = signKey;
        if (!pad) {
            params.setPadding(1);
        }
        if (iv == null) {
            iv = new byte[16];
        }
        final CryptoTransform transform = params.createDecryptor(key, iv);
        final AsyncStream buffer = new ByteAccumulator(sections);
        final CipherStream cipher = new CipherStream(buffer, transform, 0);
        // Makes a single read into a buffer as long as the ciphertext, then trims the result to
        // the s bytes that read reported.
        final byte[] o = new byte[sections.length];
        final int s = cipher.read(o, 0, sections.length);
        final byte[] outBytes = new byte[s];
        ArrayUtils2.copyArray(o, 0, outBytes, 0, s);
        buffer.closeStream();
        cipher.close();
        return outBytes;
    }
}
