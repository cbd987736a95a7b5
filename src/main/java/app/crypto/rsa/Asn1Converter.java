/*
 * Converts between ByteVector values and Java values: ASCII time text to DateTime2, ints to and
 * from tag-2 content bytes, and dotted OID strings to and from their encoded bytes. Every method
 * is static and stands alone, with no shared state. Only toInt checks the vector's tag; parseTime
 * and toOid read the raw value bytes whatever the tag.
 */
package app.crypto.rsa;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.Group;
import app.bytes.util.ArrayUtils2;
import app.bytes.util.BufferCopier;
import app.bytes.util.ByteCodec;
import app.bytes.util.ByteStrings;
import app.bytes.util.Convert;
import app.bytes.util.DateTime2;
import app.bytes.util.InvalidFormatException;
import app.bytes.util.LongUtils;
import app.bytes.util.StringUtil;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.crypto.primitives.CryptoConfig;
import app.text.encoding.codecs.CodePageEncoding;

public class Asn1Converter
{
    public static DateTime2 parseTime(ByteVector vector)
    {
        if(vector == null)
        {
            throw new ArgumentNullException("time");
        }

        String formatStr = null;

        // The value bytes are read as ASCII text, and the format is chosen by length alone; any
        // length other than 11, 13, 15 or 17 leaves formatStr null.
        String time = CodePageEncoding.getAscii().decodeToString(vector.getValue());

        switch (time.length())
        {
            case 11:
                formatStr = "yyMMddHHmmZ";
                break;
            case 13:
                // Two-digit years pivot at 50: "491231235959Z" becomes "20491231235959Z", while
                // "500101000000Z" becomes "19500101000000Z".
                String century = Convert.ToInt16(time.substring(0, 2), ConfigSource.getInvariant()) >= 50 ? "19" : "20";

                time = century + time;

                formatStr = "yyyyMMddHHmmssZ";
                break;
            case 15:
                formatStr =  "yyyyMMddHHmmssZ";
                break;
            case 17:
                String centuryPrefix = Convert.ToInt16(time.substring(0, 2), ConfigSource.getInvariant()) >= 50 ? "19" : "20";
                String tmVal = time.substring(0, 12);

                // the offset's sign is inverted
                char suffix = (char) (time.charAt(12) == '+' ? '-' : '+');

                // A 17-character value with a numeric offset is rebuilt with a four-digit year and
                // a colon in the offset: "991231235959+0130" becomes "19991231235959-01:30".
                time = StringUtil.formatString("{0}{1}{2}{3}{4}:{5}{6}", centuryPrefix, tmVal, suffix,
                        time.charAt(13), time.charAt(14), time.charAt(15), time.charAt(16));

                formatStr = "yyyyMMddHHmmsszzz";
                break;
        }

        return DateTime2.parseExact(time, formatStr, ConfigSource.getInvariant(), 16);
    }

    public static ByteVector fromInteger(int value)
    {
        byte[] cx = ByteCodec.intToBytes(value);

        ArrayUtils2.reverse(cx);

        // Counts the leading zero bytes of the reversed array so the content omits them; for a
        // reversed array {0,0,1,0} idx ends at 2 and the content is {1,0}.
        int idx = 0;
        while(idx < cx.length && cx[idx] == 0)
        {
            idx++;
        }

        // Tag 2 is the tag toInt requires, so results of this method can be read back by it.
        ByteVector result = new ByteVector((byte) 2);

        if(idx != 0)
        {
            if(idx != 4)
            {
                byte[] byteArr = new byte[4 - idx];

                BufferCopier.copy(Group.wrap(cx), idx, Group.wrap(byteArr), 0, byteArr.length);

                result.setValue(byteArr);
            } else {
                // All four bytes were zero (value 0), so the content is a single zero byte rather
                // than an empty array.
                result.setValue(new byte[1]);
            }
        } else {
            result.setValue(cx);
        }

        return result;
    }

    public static ByteVector fromOid(String oidRepr)
    {
        if(oidRepr == null)
        {
            throw new ArgumentNullException("oid");
        }

        byte[] byteVector = CryptoConfig.encodeOid(oidRepr);

        return new ByteVector(byteVector);
    }

    public static String toOid(ByteVector vector)
    {
        if(vector == null)
        {
            throw new ArgumentNullException("asn1");
        }

        byte[] value = vector.getValue();
        StringBuilder sb = new StringBuilder();

        // The first byte packs the first two arcs as first*40+second; 0x2A (42) gives 1 and 2. An
        // empty value throws ArrayIndexOutOfBoundsException here.
        byte first = (byte) ((value[0] & 255) / 40);
        byte second = (byte) ((value[0] & 255) % 40);

        // Quotients above 2 fold back into the second arc and the first arc is fixed at 2: a byte
        // of 120 gives 3 and 0, which is rewritten as 2.40.
        if((first & 255) > 2)
        {
            second = (byte) ((second & 255) + ((byte) (((first & 255) - 2) * 40) & 255));
            first = 2;
        }

        sb.append(ByteStrings.formatByteWithStyle(first, ConfigSource.getInvariant()));

        sb.append(".");

        sb.append(ByteStrings.formatByteWithStyle(second, ConfigSource.getInvariant()));

        long current = 0;
        byte idx = 1;
        while((idx & 255) < value.length)
        {
            // Each later byte adds seven bits, most significant group first; bytes 0x86 0x48 give
            // (6 << 7) | 0x48 = 840.
            current = current << 7 | (byte)(value[idx & 255] & 127);

            // a component ends at the first byte without the continuation bit
            if((value[idx & 255] & 128) != 128)
            {
                sb.append(".");
                sb.append(LongUtils.formatLongWith(current, ConfigSource.getInvariant()));

                current = 0;
            }

            idx++;
        }

        return sb.toString();
    }

    public static int toInt(ByteVector vector)
    {
        if(vector == null)
        {
            throw new ArgumentNullException("asn1");
        }

        if(vector.getTag() != 2)
        {
            throw new InvalidFormatException("Only integer can be converted");
        }

        int result = 0;
        int i = 0;

        // Content bytes are accumulated big-endian as unsigned values, so {0x01, 0x00} yields 256
        // and {0xFF} yields 255. With more than four bytes, the earliest bytes are shifted out of
        // the int.
        while(i < vector.getValue().length)
        {
            result = result << 8;
            result += vector.getValue()[i] & 255;

            i++;
        }

        return result;
    }
}
