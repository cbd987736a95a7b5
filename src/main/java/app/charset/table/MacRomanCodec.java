/*
 * Converts between single bytes and chars through a fixed lookup table: the static block fills
 * byteToChar with one entry for each byte value and then inverts it into charToByte. decodeChar
 * masks the signed byte to 0..255 and looks it up, while encodeChar looks the char up in the
 * inverse map and falls back to the byte for '?' when the char has no entry. Both maps are static
 * and shared by every instance, filled once when the class initializes; nothing here writes to
 * them after that.
 */
package app.charset.table;

import java.util.HashMap;
import java.util.Map;

public class MacRomanCodec extends SingleByteCodec {

    /**
     * Passes the fixed number 10082 to SingleByteCodec; the tables do not depend on it, since they
     * are static and built once per class.
     */
    public MacRomanCodec() {
        super(10082);
    }
    /**
     * Keyed by the unsigned byte value 0..255, with the char value as the entry. Both sides are
     * boxed Integers, so a lookup must pass an int: a boxed Character or Byte key would never
     * match an entry.
     */
    private static HashMap<Integer, Integer> byteToChar = new HashMap<Integer, Integer>();
    /**
     * Inverse of byteToChar, mapping char value to byte value. It is never filled by hand, only by
     * the loop at the end of the static block, so changing a byteToChar row changes encoding as
     * well.
     */
    private static HashMap<Integer, Integer> charToByte = new HashMap<Integer, Integer>();
    static {
        // Field initializers run before this block in textual order, so both maps exist when the
        // puts start. Bytes 0x00 through 0x7F map to the same char value, so in this range
        // decoding and encoding leave the number unchanged.
        byteToChar.put(0, 0);
        byteToChar.put(0x01, 0x01);
        byteToChar.put(0x02, 0x02);
        byteToChar.put(0x03, 0x03);
        byteToChar.put(0x04, 0x04);
        byteToChar.put(0x05, 0x05);
        byteToChar.put(0x06, 0x06);
        byteToChar.put(0x07, 0x07);
        byteToChar.put(0x08, 0x08);
        byteToChar.put(0x09, 0x09);
        byteToChar.put(0x0A, 0x0A);
        byteToChar.put(0x0B, 0x0B);
        byteToChar.put(0x0C, 0x0C);
        byteToChar.put(0x0D, 0x0D);
        byteToChar.put(0x0E, 0x0E);
        byteToChar.put(0x0F, 0x0F);
        byteToChar.put(0x10, 0x10);
        byteToChar.put(0x11, 0x11);
        byteToChar.put(0x12, 0x12);
        byteToChar.put(0x13, 0x13);
        byteToChar.put(0x14, 0x14);
        byteToChar.put(0x15, 0x15);
        byteToChar.put(0x16, 0x16);
        byteToChar.put(0x17, 0x17);
        byteToChar.put(0x18, 0x18);
        byteToChar.put(0x19, 0x19);
        byteToChar.put(0x1A, 0x1A);
        byteToChar.put(0x1B, 0x1B);
        byteToChar.put(0x1C, 0x1C);
        byteToChar.put(0x1D, 0x1D);
        byteToChar.put(0x1E, 0x1E);
        byteToChar.put(0x1F, 0x1F);
        byteToChar.put(0x20, 0x20);
        byteToChar.put(0x21, 0x21);
        byteToChar.put(0x22, 0x22);
        byteToChar.put(0x23, 0x23);
        byteToChar.put(0x24, 0x24);
        byteToChar.put(0x25, 0x25);
        byteToChar.put(0x26, 0x26);
        byteToChar.put(0x27, 0x27);
        byteToChar.put(0x28, 0x28);
        byteToChar.put(0x29, 0x29);
        byteToChar.put(0x2A, 0x2A);
        byteToChar.put(0x2B, 0x2B);
        byteToChar.put(0x2C, 0x2C);
        byteToChar.put(0x2D, 0x2D);
        byteToChar.put(0x2E, 0x2E);
        byteToChar.put(0x2F, 0x2F);
        byteToChar.put(0x30, 0x30);
        byteToChar.put(0x31, 0x31);
        byteToChar.put(0x32, 0x32);
        byteToChar.put(0x33, 0x33);
        byteToChar.put(0x34, 0x34);
        byteToChar.put(0x35, 0x35);
        byteToChar.put(0x36, 0x36);
        byteToChar.put(0x37, 0x37);
        byteToChar.put(0x38, 0x38);
        byteToChar.put(0x39, 0x39);
        byteToChar.put(0x3A, 0x3A);
        byteToChar.put(0x3B, 0x3B);
        byteToChar.put(0x3C, 0x3C);
        byteToChar.put(0x3D, 0x3D);
        byteToChar.put(0x3E, 0x3E);
        byteToChar.put(0x3F, 0x3F);
        byteToChar.put(0x40, 0x40);
        byteToChar.put(0X41, 0X41);
        byteToChar.put(0X42, 0X42);

        byteToChar.put(0X43, 0X43);

        byteToChar.put(0X44, 0X44);

        byteToChar.put(0X45, 0X45);

        byteToChar.put(0X46, 0X46);

        byteToChar.put(0X47, 0X47);

        byteToChar.put(0X48, 0X48);

        byteToChar.put(0X49, 0X49);

        byteToChar.put(0X4A, 0X4A);

        byteToChar.put(0X4B, 0X4B);

        byteToChar.put(0X4C, 0X4C);

        byteToChar.put(0X4D, 0X4D);

        byteToChar.put(0X4E, 0X4E);

        byteToChar.put(0X4F, 0X4F);

        byteToChar.put(0X50, 0X50);

        byteToChar.put(0X51, 0X51);

        byteToChar.put(0X52, 0X52);

        byteToChar.put(0X53, 0X53);

        byteToChar.put(0X54, 0X54);

        byteToChar.put(0X55, 0X55);

        byteToChar.put(0X56, 0X56);

        byteToChar.put(0X57, 0X57);

        byteToChar.put(0X58, 0X58);

        byteToChar.put(0X59, 0X59);

        byteToChar.put(0X5A, 0X5A);

        byteToChar.put(0X5B, 0X5B);

        byteToChar.put(0X5C, 0X5C);

        byteToChar.put(0X5D, 0X5D);

        byteToChar.put(0X5E, 0X5E);

        byteToChar.put(0X5F, 0X5F);

        byteToChar.put(0X60, 0X60);

        byteToChar.put(0X61, 0X61);

        byteToChar.put(0X62, 0X62);
        byteToChar.put(0X63, 0X63);
        byteToChar.put(0X64, 0X64);
        byteToChar.put(0X65, 0X65);
        byteToChar.put(0X66, 0X66);
        byteToChar.put(0X67, 0X67);
        byteToChar.put(0X68, 0X68);
        byteToChar.put(0X69, 0X69);
        byteToChar.put(0X6A, 0X6A);
        byteToChar.put(0X6B, 0X6B);
        byteToChar.put(0X6C, 0X6C);
        byteToChar.put(0X6D, 0X6D);
        byteToChar.put(0X6E, 0X6E);
        byteToChar.put(0X6F, 0X6F);
        byteToChar.put(0X70, 0X70);
        byteToChar.put(0X71, 0X71);
        byteToChar.put(0X72, 0X72);
        byteToChar.put(0X73, 0X73);
        byteToChar.put(0X74, 0X74);
        byteToChar.put(0X75, 0X75);
        byteToChar.put(0X76, 0X76);
        byteToChar.put(0X77, 0X77);
        byteToChar.put(0X78, 0X78);
        byteToChar.put(0X79, 0X79);
        byteToChar.put(0X7A, 0X7A);
        byteToChar.put(0X7B, 0X7B);
        byteToChar.put(0X7C, 0X7C);
        byteToChar.put(0X7D, 0X7D);
        byteToChar.put(0X7E, 0X7E);
        byteToChar.put(0X7F, 0X7F);
        // From 0x80 on the mapping stops being identity. Trace: decodeChar((byte)0x80) sees b =
        // -128, b & 0xff gives 128, and byteToChar.get(128) yields 0xC4, returned as char 0xC4.
        byteToChar.put(0X80, 0X00C4);
        byteToChar.put(0X81, 0X00C5);
        byteToChar.put(0X82, 0X00C7);
        byteToChar.put(0X83, 0X00C9);
        byteToChar.put(0X84, 0X00D1);
        byteToChar.put(0X85, 0X00D6);
        byteToChar.put(0X86, 0X00DC);
        byteToChar.put(0X87, 0X00E1);
        byteToChar.put(0X88, 0X00E0);
        byteToChar.put(0X89, 0X00E2);
        byteToChar.put(0X8A, 0X00E4);
        byteToChar.put(0X8B, 0X00E3);
        byteToChar.put(0X8C, 0X00E5);
        byteToChar.put(0X8D, 0X00E7);
        byteToChar.put(0X8E, 0X00E9);
        byteToChar.put(0X8F, 0X00E8);
        byteToChar.put(0X90, 0X00EA);
        byteToChar.put(0X91, 0X00EB);
        byteToChar.put(0X92, 0X00ED);
        byteToChar.put(0X93, 0X00EC);
        byteToChar.put(0X94, 0X00EE);
        byteToChar.put(0X95, 0X00EF);
        byteToChar.put(0X96, 0X00F1);
        byteToChar.put(0X97, 0X00F3);
        byteToChar.put(0X98, 0X00F2);
        byteToChar.put(0X99, 0X00F4);
        byteToChar.put(0X9A, 0X00F6);
        byteToChar.put(0X9B, 0X00F5);
        byteToChar.put(0X9C, 0X00FA);
        byteToChar.put(0X9D, 0X00F9);
        byteToChar.put(0X9E, 0X00FB);
        byteToChar.put(0X9F, 0X00FC);
        // Entries from here on include char values above 0xFF, such as 0x2020 for byte 0xA0; a
        // cast cannot narrow such a char to its byte, which is why encoding goes through
        // charToByte.
        byteToChar.put(0XA0, 0X2020);
        byteToChar.put(0XA1, 0X00B0);
        byteToChar.put(0XA2, 0X00A2);
        byteToChar.put(0XA3, 0X00A3);
        byteToChar.put(0XA4, 0X00A7);
        byteToChar.put(0XA5, 0X2022);
        byteToChar.put(0XA6, 0X00B6);
        byteToChar.put(0XA7, 0X00DF);
        byteToChar.put(0XA8, 0X00AE);
        byteToChar.put(0XA9, 0X0160);
        byteToChar.put(0XAA, 0X2122);
        byteToChar.put(0XAB, 0X00B4);
        byteToChar.put(0XAC, 0X00A8);
        byteToChar.put(0XAD, 0X2260);
        byteToChar.put(0XAE, 0X017D);
        byteToChar.put(0XAF, 0X00D8);
        byteToChar.put(0XB0, 0X221E);
        byteToChar.put(0XB1, 0X00B1);
        byteToChar.put(0XB2, 0X2264);
        byteToChar.put(0XB3, 0X2265);
        byteToChar.put(0XB4, 0X2206);
        byteToChar.put(0XB5, 0X00B5);
        byteToChar.put(0XB6, 0X2202);
        byteToChar.put(0XB7, 0X2211);
        byteToChar.put(0XB8, 0X220F);
        byteToChar.put(0XB9, 0X0161);
        byteToChar.put(0XBA, 0X222B);
        byteToChar.put(0XBB, 0X00AA);
        byteToChar.put(0XBC, 0X00BA);
        byteToChar.put(0XBD, 0X2126);
        byteToChar.put(0XBE, 0X017E);
        byteToChar.put(0XBF, 0X00F8);
        byteToChar.put(0XC0, 0X00BF);
        byteToChar.put(0XC1, 0X00A1);
        byteToChar.put(0XC2, 0X00AC);
        byteToChar.put(0XC3, 0X221A);
        byteToChar.put(0XC4, 0X0192);
        byteToChar.put(0XC5, 0X2248);
        byteToChar.put(0XC6, 0X0106);
        byteToChar.put(0XC7, 0X00AB);
        byteToChar.put(0XC8, 0X010C);
        byteToChar.put(0XC9, 0X2026);
        // Byte 0xCA maps to char 0x00A0, so encodeChar((char)0xA0) returns (byte)0xCA, not
        // (byte)0xA0: above 0x7F a char's numeric value and its byte need not match.
        byteToChar.put(0XCA, 0X00A0);
        byteToChar.put(0XCB, 0X00C0);
        byteToChar.put(0XCC, 0X00C3);
        byteToChar.put(0XCD, 0X00D5);
        byteToChar.put(0XCE, 0X0152);
        byteToChar.put(0XCF, 0X0153);
        byteToChar.put(0XD0, 0X0110);
        byteToChar.put(0XD1, 0X2014);
        byteToChar.put(0XD2, 0X201C);
        byteToChar.put(0XD3, 0X201D);
        byteToChar.put(0XD4, 0X2018);
        byteToChar.put(0XD5, 0X2019);
        byteToChar.put(0XD6, 0X00F7);
        byteToChar.put(0XD7, 0X25CA);
        byteToChar.put(0XD8, 0XF8FF);
        byteToChar.put(0XD9, 0X00A9);
        byteToChar.put(0XDA, 0X2044);
        byteToChar.put(0XDB, 0X00A4);
        byteToChar.put(0XDC, 0X2039);
        byteToChar.put(0XDD, 0X203A);
        byteToChar.put(0XDE, 0X00C6);
        byteToChar.put(0XDF, 0X00BB);
        byteToChar.put(0XE0, 0X2013);
        byteToChar.put(0XE1, 0X00B7);
        byteToChar.put(0XE2, 0X201A);
        byteToChar.put(0XE3, 0X201E);
        byteToChar.put(0XE4, 0X2030);
        byteToChar.put(0XE5, 0X00C2);
        byteToChar.put(0XE6, 0X0107);
        byteToChar.put(0XE7, 0X00C1);
        byteToChar.put(0XE8, 0X010D);
        byteToChar.put(0XE9, 0X00C8);
        byteToChar.put(0XEA, 0X00CD);
        byteToChar.put(0XEB, 0X00CE);
        byteToChar.put(0XEC, 0X00CF);
        byteToChar.put(0XED, 0X00CC);
        byteToChar.put(0XEE, 0X00D3);
        byteToChar.put(0XEF, 0X00D4);
        byteToChar.put(0XF0, 0x0111);
        byteToChar.put(0XF1, 0X00D2);
        byteToChar.put(0XF2, 0X00DA);
        byteToChar.put(0XF3, 0X00DB);
        byteToChar.put(0XF4, 0X00D9);
        byteToChar.put(0XF5, 0X0131);
        byteToChar.put(0XF6, 0X02C6);
        byteToChar.put(0XF7, 0X02DC);
        byteToChar.put(0XF8, 0X00AF);
        byteToChar.put(0XF9, 0X03C0);
        byteToChar.put(0XFA, 0X00CB);
        byteToChar.put(0XFB, 0X02DA);
        byteToChar.put(0XFC, 0X00B8);
        byteToChar.put(0XFD, 0X00CA);
        byteToChar.put(0XFE, 0X00E6);
        // Last entry; the keys run without a gap from 0x00 to 0xFF, so all 256 byte values have a
        // char, and that is what lets decodeChar unbox the lookup result without a null check.
        byteToChar.put(0XFF, 0X02C7);
        // The inversion has to come after all the puts; a row added after it would be missing from
        // charToByte, and its char would encode as '?'. If two bytes ever shared a char value, the
        // one the HashMap iterates last would win.
        for (Map.Entry<Integer, Integer> row : byteToChar.entrySet()) {
            charToByte.put(row.getValue(), row.getKey());
        }
    }

    /**
     * Casts the char to int before both lookups so the key boxes as Integer; the Integer result
     * must pass through int before narrowing, since an Integer cannot be cast to byte directly.
     * Example: 'A' (0x41) finds 0x41 and returns 65, and char 0xC4 finds 0x80 and returns byte
     * -128. A char with no entry, such as 0x0100, returns 0x3F, the same byte as a real '?', so
     * the result cannot tell the two apart.
     */
    @Override
    protected final byte encodeChar(char ch) {
        if (charToByte.containsKey((int)ch)) {
            return (byte)(int)charToByte.get((int)ch);
        }
        return (byte)'?';
    }

    /**
     * The mask is needed because Java bytes are signed: without it, bytes 0x80 to 0xFF would be
     * looked up as -128 to -1, get would return null and the unboxing would throw
     * NullPointerException. Example: (byte)0xFF is -1, masks to 255, and returns char 0x02C7.
     */
    @Override
    protected final char decodeChar(byte b) {
        return (char)(int)byteToChar.get(b&0xff);
    }



}
