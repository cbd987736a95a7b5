/*
 * Checks that the encryption dictionary for a public-key sub-filter is one this handler accepts,
 * throwing UnsupportedOperationException for anything else. initialize reads the dictionary from
 * the crypt state and maps the SubFilter name to an index in a fixed table. For adbe.pkcs7.s5 it
 * runs stricter checks and also records the crypt mode on the shared state.
 */
package app.pdf.security;

import app.bytes.util.NotImplementedException;
import app.bytes.util.NumericParser;
import app.bytes.util.StringUtil;
import app.util.hash.StringIndex;
import app.util.hash.ValueConverter;
import app.pdf.security.crypt.CryptState;
import app.pdf.security.crypt.EncryptionHandler;
import config.node.ArrayNode;
import config.node.PdfDictionary;
import config.node.PdfNamed;

// Encryption handler for the adbe.pkcs7 sub-filters; it only validates the encryption dictionary.
public final class PdfEncryptionHandler
    extends EncryptionHandler
{
    /**
     * Position in this table is the index the switch in initialize branches on: s3 is 0, s4 is 1,
     * s5 is 2.
     */
    private static final StringIndex subFilters = new StringIndex("adbe.pkcs7.s3", "adbe.pkcs7.s4", "adbe.pkcs7.s5");

    public PdfEncryptionHandler(CryptState state) {
        super(state);
    }

    @Override
    public final void initialize()
    {
        PdfDictionary dict = super.getState().getTrailer().createError();
        final String subFilter = dict.lookup("SubFilter").toString();
        final int index = subFilters.indexOf(subFilter);
        switch (index) {
            case 0: // adbe.pkcs7.s3
            case 1: // adbe.pkcs7.s4
            case 2: // adbe.pkcs7.s5
                // Cases 0 and 1 fall through to the shared top-level Recipients check; case 2 does
                // its own checks and breaks early.
                if (index == 2) {
                    // Only version 4 of the encryption dictionary is accepted for s5.
                    if (dict.lookup("V").asNumber().intValue() != 4) {
                        throw new UnsupportedOperationException("Version");
                    }

                    PdfNamed stmF = dict.lookup("StmF").asNamed();
                    if (stmF == null) {
                        throw new UnsupportedOperationException("The name of crypt filter to decrypt streams");
                    }

                    PdfNamed strF = dict.lookup("StrF").asNamed();
                    if (strF == null) {
                        throw new UnsupportedOperationException("The name of crypt filter to decrypt strings");
                    }

                    // Streams and strings must use the same crypt filter, since only one filter
                    // name is looked up afterwards.
                    if (!StringUtil.sameValue(stmF.toString(), strF.toString())) {
                        throw new UnsupportedOperationException("Names for decryption of streams and string are not equal");
                    }

                    final String cryptFilterName = strF.toString();

                    PdfDictionary cf = dict.lookup("CF").asDictionary();
                    // An empty CF dictionary is rejected as well as a missing one.
                    if (cf == null || cf.getResolvedMap().size() == 0) {
                        throw new UnsupportedOperationException("Crypt filter dictionary");
                    }

                    if (cf.lookup(cryptFilterName) == null) {
                        throw new UnsupportedOperationException("Crypt filter name");
                    }

                    // The entry exists, but it must also convert to a dictionary; a null result
                    // here is rejected.
                    PdfDictionary cryptFilter = ValueConverter.checkedCast(cf.lookup(cryptFilterName), PdfDictionary.class);
                    if (cryptFilter == null) {
                        throw new UnsupportedOperationException("Crypt filter dictionary");
                    }

                    // CFM V2 maps to crypt mode 1 and AESV2 to mode 2; any other method throws.
                    if ("V2".equals(cryptFilter.lookup("CFM").getValue().toString())) {
                        super.getState().setCryptMode(1);
                    } else if ("AESV2".equals(cryptFilter.lookup("CFM").getValue().toString())) {
                        super.getState().setCryptMode(2);
                    } else {
                        throw new UnsupportedOperationException("CryptoMode");
                    }

                    if (cryptFilter.containsKey("Length")) {
                        int length = NumericParser.parseInt(cryptFilter.lookup("Length").getValue().toString());
                        // Length must be a whole number of bytes: 128 passes (128 % 8 = 0), while
                        // 130 fails with remainder 2.
                        if (length % 8 > 0) {
                            throw new UnsupportedOperationException("Length");
                        }
                    }

                    // Type is optional, but when present it must name CryptFilter.
                    if (cryptFilter.containsKey("Type")) {
                        if (!"CryptFilter".equals(cryptFilter.lookup("Type").getValue().toString())) {
                            throw new UnsupportedOperationException("Crypt filter type");
                        }
                    }

                    // For s5 the recipients come from the crypt filter, not from the top-level
                    // dictionary.
                    final ArrayNode recipients = ValueConverter.checkedCast(cryptFilter.lookup("Recipients"), ArrayNode.class);
                    if (recipients == null || recipients.getCount() == 0) {
                        throw new UnsupportedOperationException("Recipients list");
                    }

                    // Breaking here skips the top-level Recipients check used by s3 and s4.
                    break;
                }

                // s3 and s4 need only a non-empty Recipients array in the encryption dictionary
                // itself.
                final ArrayNode recipients = ValueConverter.checkedCast(dict.lookup("Recipients"), ArrayNode.class);
                if (recipients == null || recipients.getCount() == 0) {
                    throw new UnsupportedOperationException("Recipients list");
                }

                break;

            default:
                // Any sub-filter outside the table ends here, with its name in the message.
                throw new UnsupportedOperationException(StringUtil.concatStrings("SubFilter type ", subFilter));
        }
    }

    @Override
    public final byte[] decrypt(byte[] content, int offset, int length) {
        throw new NotImplementedException();
    }

    @Override
    public final byte[] encrypt(byte[] content, int offset, int length) {
        throw new NotImplementedException();
    }
}
