/*
 * Parses a sequence of X.509 GeneralName entries into separate string lists by kind: email, DNS,
 * directory, URI and IP address. The constructor walks the children once, converts each recognised
 * entry to text and ignores other entries. The getters expose the DNS and IP lists as arrays, and
 * toString prints every stored name, one line each.
 */
package security.x509.extension;

import app.bytes.util.ByteStrings;
import app.bytes.util.OsProbe;
import app.collections.buffer.ByteChunkList;
import app.crypto.rsa.ByteVector;
import app.text.encoding.codecs.CodePageEncoding;
import app.text.encoding.codecs.StrBuilder;
import app.util.hash.ValueConverter;
import security.x509.certificate.Rfc2253Formatter;

final class GeneralNames {

    /**
     * Each list stays null until the first entry of its kind is seen, so the getters and toString
     * test for null rather than for emptiness.
     */
    private ByteChunkList ipAddresses, uris, directoryNames, dnsNames, rfc822Names;

    public GeneralNames(ByteVector generalNames) {

        for (int i1 = 0; i1 < generalNames.getCount(); i1++) {

            // The child's tag selects the kind: context tags [1], [2], [4], [6] and [7] map to
            // rfc822Name, dNSName, directoryName, URI and iPAddress.
            byte type = generalNames.getChild(i1).getTag();

            switch (type & 0xFF) {
                // A directory name may carry tag [4] in either primitive or constructed form; its
                // first child, the Name, is rendered as RFC 2253 text.
                case 0x84:
                case 0xa4: {
                    if (directoryNames == null) {
                        directoryNames = new ByteChunkList();
                    }

                    directoryNames.add(
                            Rfc2253Formatter.format(generalNames.getChild(i1).getChild(0)));

                    continue;
                }
                case 0x81: {
                    if (rfc822Names == null) {
                        rfc822Names = new ByteChunkList();
                    }

                    // The raw value bytes are decoded as ASCII text, and the DNS and URI cases
                    // below do the same.
                    rfc822Names.add(CodePageEncoding.getAscii().decodeToString(
                            generalNames.getChild(i1).getValue()));

                    continue;
                }
                case 0x82: {
                    if (dnsNames == null) {
                        dnsNames = new ByteChunkList();
                    }

                    dnsNames.add(CodePageEncoding.getAscii().decodeToString(
                            generalNames.getChild(i1).getValue()));

                    continue;
                }
                case 0x86: {
                    if (uris == null) {
                        uris = new ByteChunkList();
                    }

                    uris.add(CodePageEncoding.getAscii().decodeToString(
                            generalNames.getChild(i1).getValue()));

                    continue;
                }
                case 0x87: {
                    if (ipAddresses == null) {
                        ipAddresses = new ByteChunkList();
                    }

                    byte[] ip = generalNames.getChild(i1).getValue();

                    // The byte count picks the separator: 4 bytes (IPv4) are joined with '.', and
                    // any other length with ':', so 16 bytes give 16 formatted bytes and 15
                    // colons.
                    String glue = (ip.length == 4) ? "." : ":";

                    StrBuilder text = new StrBuilder();

                    for (int i = 0; i < ip.length; i++) {
                        text.appendString(
                                ByteStrings.formatByte(ip[i]));
                        if (i < (ip.length - 1)) {
                            text.appendString(glue);
                        }
                    }

                    ipAddresses.add(text.toString());

                    if (ipAddresses == null) {
                        ipAddresses = new ByteChunkList();
                    }

                    continue;
                }
                // Other kinds, such as otherName [0], are skipped without error.
                default: {
                    continue;
                }
            }
        }
    }

    /**
     * Returns a new empty array when no DNS name was parsed; otherwise ValueConverter turns the
     * list into a String[].
     */
    public final String[] getDNSNames() {
        if (dnsNames == null) {
            return new String[]{};
        } else {
            return ValueConverter
                    .castValue(
                            dnsNames.toArray(ValueConverter.getTypeInfo(String.class)),
                            String[].class);
        }
    }

    /**
     * Works like getDNSNames, returning the address strings built in the constructor.
     */
    public final String[] getIPAddresses() {
        if (ipAddresses == null) {
            return new String[]{};
        }

        return ValueConverter
                .castValue(
                        ipAddresses.toArray(ValueConverter.getTypeInfo(String.class)),
                        String[].class);
    }

    @Override
    public final String toString() {
        StrBuilder s = new StrBuilder();

        // Output is grouped by kind in a fixed order (email, DNS, directory, URI, IP), whatever
        // order the source sequence used, and each entry ends with the platform newline.
        if (rfc822Names != null) {
            for (Object n : rfc822Names) {
                s.appendString("RFC822 Name=");
                // The cast holds because the constructor adds only decoded Strings to this list.
                s.appendString((String) n);
                s.appendString(OsProbe.getNewLine());
            }
        }

        if (dnsNames != null) {
            for (Object n : dnsNames) {
                s.appendString("DNS Name=");
                s.appendString((String) n);
                s.appendString(OsProbe.getNewLine());
            }
        }

        if (directoryNames != null) {
            for (Object n : directoryNames) {
                s.appendString("Directory Address: ");
                s.appendString((String) n);
                s.appendString(OsProbe.getNewLine());
            }
        }

        if (uris != null) {
            for (Object n : uris) {
                s.appendString("URL=");
                s.appendString((String) n);
                s.appendString(OsProbe.getNewLine());
            }
        }

        if (ipAddresses != null) {
            for (Object n : ipAddresses) {
                s.appendString("IP Address=");
                s.appendString((String) n);
                s.appendString(OsProbe.getNewLine());
            }
        }

        // An instance with no recognised names gives an empty string.
        return s.toString();
    }
}
