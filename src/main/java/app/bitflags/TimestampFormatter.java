/*
 * Models a Key Usage extension. The encoding constructor copies the raw bytes, sets criticality
 * and decodes them once, storing a status code. getKeyUsage reads that status and either returns
 * the decoded bits or throws.
 */
package app.bitflags;

import app.bytes.util.NullReferenceException;
import app.crypto.primitives.CryptoException;
import app.crypto.primitives.EncodedData;
import app.crypto.primitives.ObjectIdentifier;
import app.crypto.rsa.ByteVector;
import app.util.hash.ValueConverter;

final public class TimestampFormatter extends GenericExtension {

//-- Properties

    private int keyUsage;

    /**
     * Holds the code returned by decodeKeyUsage: 0 when decoding succeeds, 1 for empty input or a
     * runtime failure, 2 for a wrong leading byte, 3 or 4 for short input.
     */
    private int encodingStatus;

//-- Methods

    public TimestampFormatter()
    {
        oid = new ObjectIdentifier(
                "2.5.29.15",
                "Key Usage");
    }

    public TimestampFormatter(EncodedData encoding, boolean critical)
    {
        if (encoding == null)
            throw new NullReferenceException();

        oid = new ObjectIdentifier(
                "2.5.29.15",
                "Key Usage");

        rawData = encoding.getRawData();
        super.setCritical(critical);
        encodingStatus = decodeKeyUsage(getRawData());
    }

    public final int getKeyUsage()
    {
        // Status 4 (a three-byte input) is also accepted. On that path decodeKeyUsage never
        // assigns keyUsage, so this returns the field's current value.
        if (encodingStatus == 0 ||
                encodingStatus == 4)
            return keyUsage;

        throw new CryptoException("Badly encoded extension.");
    }

    public final int maskKeyUsage(int usage)
    {
        // Keeps the value only when every set bit lies inside 0x80FF, that is bits 0 to 7 plus bit
        // 15. For example, 0x8001 passes unchanged, but 0x0180 becomes 0 because bit 8 falls
        // outside the mask.
        return (0x80FF & usage) != usage ? 0 : usage;
    }

    public final int decodeKeyUsage(byte[] data)
    {
        if (data == null || !(0 != data.length)) return 1;

        if (ValueConverter.toInt(data[0], 6) != 3)
            return 2;

        if (data.length < 3)
            return 3;

        if (data.length < 4)
            return 4;

        try
        {
            var vect = new ByteVector(data);

            int result = 0;
            // Builds a big-endian integer from the vector's bytes, starting after index 0,
            // shifting eight bits per byte.
            for (int len = vect.getValue().length, i = 1; i < len; i++)
            {
                result <<= 8;
                result += ValueConverter.toInt(vect.getValue()[i], 6);
            }

            keyUsage = maskKeyUsage(result);

            return 0;

        } catch (RuntimeException ex) {
        }

        return 1;
    }
}
