/*
 * Reads and writes the X.509 basic constraints extension, a DER SEQUENCE holding an optional
 * BOOLEAN cA flag and an optional INTEGER path length. decode resets both fields and then fills
 * them from the extension's value, encode rebuilds extensionValue from them, and toString prints
 * them.
 */
package security.x509.extension;

import app.bytes.util.ArgumentRangeException;
import app.bytes.util.NumericParser;
import app.bytes.util.OsProbe;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.crypto.rsa.Asn1Converter;
import app.crypto.rsa.ByteVector;
import app.text.encoding.codecs.StrBuilder;
import security.x509.certificate.Extension;

public class BasicConstraints extends Extension {

    private int pathLen;
    private boolean isCA;

    public BasicConstraints(Extension ext) {
        super(ext);
    }

    @Override
    protected final void decode() {
        // These defaults hold when the SEQUENCE omits a field: not a CA, and -1 meaning no path
        // length constraint, which toString prints as None.
        isCA = false;

        pathLen = -1;

        ByteVector seq = new ByteVector(extensionValue.getValue());

        if (seq.getTag() != 0x30) {
            throw new ArgumentRangeException(
                    "Invalid BasicConstraints extension");
        }

        // Children are read by position and a null child means the element is absent. A leading
        // BOOLEAN is consumed and the next child is checked for an INTEGER; otherwise the first
        // child itself may be the INTEGER. For example, SEQUENCE { INTEGER 0 } leaves isCA false
        // and pathLen 0.
        ByteVector obj = seq.getChild(0);

        if (obj != null) {
            if (obj.getTag() == 0x01) {
                // DER encodes TRUE as 0xFF; any other first content byte leaves isCA false.
                isCA = (obj.getValue()[0] == (byte) 0xFF) ? true : false;
                obj = seq.getChild(1);
            }
        }

        if (obj != null) {
            if (obj.getTag() == 0x02) {
                pathLen = Asn1Converter.toInt(obj);
            }
        }
    }

    public boolean getCA() {
        return isCA;
    }

    @Override
    protected final void encode() {
        ByteVector ext = new ByteVector((byte) 0x30);

        if (isCA) {
            ext.add(new ByteVector((byte) 0x01, new byte[]{(byte) 0xFF}));
        }

        // The INTEGER is written only with the cA flag set and a non-negative pathLen, so the -1
        // default adds nothing.
        if (isCA && pathLen >= 0) {
            ext.add(Asn1Converter.fromInteger(pathLen));
        }

        // extensionValue is replaced by a new OCTET STRING wrapping the SEQUENCE built above.
        extensionValue = new ByteVector((byte) 0x04);

        extensionValue.add(ext);
    }

    @Override
    public String toString() {
        StrBuilder s = new StrBuilder();

        s.appendString("Subject Type=");
        s.appendString(isCA ? "CA" : "End Entity");
        s.appendString(OsProbe.newLine);

        s.appendString("Path Length Constraint=");
        s.appendString(pathLen == -1 ? "None"
                : NumericParser.formatIntWithProvider(pathLen, ConfigSource.getInvariant()));
        s.appendString(OsProbe.newLine);

        return s.toString();
    }
}
