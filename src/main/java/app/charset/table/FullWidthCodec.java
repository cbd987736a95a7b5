/*
 * Translates between chars and single bytes using one fixed 256-entry table. The table is built
 * once in the static initializer and shared by every instance. Decoding masks the byte to 0–255
 * and looks it up in byteToChar. Encoding first looks the char up in charToByte, the inverse built
 * right after the table, then falls back to a switch over fullwidth forms and U+203E that reuses
 * the bytes of their table counterparts, and finally to byte 0x6F. SingleByteCodec supplies the
 * array loops, bounds checks and count methods, and calls encodeChar and decodeChar once per
 * element.
 */
package app.charset.table;

import java.util.HashMap;
import java.util.Map;

public class FullWidthCodec extends SingleByteCodec
{
    /**
     * Maps a byte value (0x00–0xFF) to a char value; being static, one table serves every
     * instance, and the shown code writes it only inside the static block.
     */
    private static HashMap<Integer, Integer> byteToChar;
    /**
     * Inverse of byteToChar, keyed by char value, and consulted by encodeChar before its switch;
     * it must be filled after byteToChar is complete, which the order of the static block
     * guarantees.
     */
    private static HashMap<Integer, Integer> charToByte;

    /**
     * Runs once when the class initializes, before any constructor or codec method can run, so
     * both lookups are ready on first use.
     */
    static
    {
        byteToChar = new HashMap<Integer, Integer>();
        
        // Each group of sixteen puts covers one high nibble, so keys run from 0x00 to 0xFF with no
        // gap; every value is also at most 0xFF, so the table only yields chars below U+0100 and
        // higher chars can only encode through the switch.
        byteToChar.put(0x00, 0x00);
        byteToChar.put(0x01, 0x01);
        byteToChar.put(0x02, 0x02);
        byteToChar.put(0x03, 0x03);
        byteToChar.put(0x04, 0x9C);
        byteToChar.put(0x05, 0x09);
        byteToChar.put(0x06, 0x86);
        byteToChar.put(0x07, 0x7F);
        byteToChar.put(0x08, 0x97);
        byteToChar.put(0x09, 0x8D);
        byteToChar.put(0x0A, 0x8E);
        byteToChar.put(0x0B, 0x0B);
        byteToChar.put(0x0C, 0x0C);
        byteToChar.put(0x0D, 0x0D);
        byteToChar.put(0x0E, 0x0E);
        byteToChar.put(0x0F, 0x0F);

        byteToChar.put(0x10, 0x10);
        byteToChar.put(0x11, 0x11);
        byteToChar.put(0x12, 0x12);
        byteToChar.put(0x13, 0x13);
        byteToChar.put(0x14, 0x9D);
        byteToChar.put(0x15, 0x85);
        byteToChar.put(0x16, 0x08);
        byteToChar.put(0x17, 0x87);
        byteToChar.put(0x18, 0x18);
        byteToChar.put(0x19, 0x19);
        byteToChar.put(0x1A, 0x92);
        byteToChar.put(0x1B, 0x8F);
        byteToChar.put(0x1C, 0x1C);
        byteToChar.put(0x1D, 0x1D);
        byteToChar.put(0x1E, 0x1E);
        byteToChar.put(0x1F, 0x1F);

        byteToChar.put(0x20, 0x80);
        byteToChar.put(0x21, 0x81);
        byteToChar.put(0x22, 0x82);
        byteToChar.put(0x23, 0x83);
        byteToChar.put(0x24, 0x84);
        byteToChar.put(0x25, 0x0A);
        byteToChar.put(0x26, 0x17);
        byteToChar.put(0x27, 0x1B);
        byteToChar.put(0x28, 0x88);
        byteToChar.put(0x29, 0x89);
        byteToChar.put(0x2A, 0x8A);
        byteToChar.put(0x2B, 0x8B);
        byteToChar.put(0x2C, 0x8C);
        byteToChar.put(0x2D, 0x05);
        byteToChar.put(0x2E, 0x06);
        byteToChar.put(0x2F, 0x07);

        byteToChar.put(0x30, 0x90);
        byteToChar.put(0x31, 0x91);
        byteToChar.put(0x32, 0x16);
        byteToChar.put(0x33, 0x93);
        byteToChar.put(0x34, 0x94);
        byteToChar.put(0x35, 0x95);
        byteToChar.put(0x36, 0x96);
        byteToChar.put(0x37, 0x04);
        byteToChar.put(0x38, 0x98);
        byteToChar.put(0x39, 0x99);
        byteToChar.put(0x3A, 0x9A);
        byteToChar.put(0x3B, 0x9B);
        byteToChar.put(0x3C, 0x14);
        byteToChar.put(0x3D, 0x15);
        byteToChar.put(0x3E, 0x9E);
        byteToChar.put(0x3F, 0x1A);

        // Byte 0x40 decodes to 0x20, so encoding a space yields byte 0x40 through charToByte, not
        // 0x20; byte values and char values generally differ in this table.
        byteToChar.put(0x40, 0x20);
        byteToChar.put(0x41, 0xA0);
        byteToChar.put(0x42, 0xE2);
        byteToChar.put(0x43, 0xE4);
        byteToChar.put(0x44, 0xE0);
        byteToChar.put(0x45, 0xE1);
        byteToChar.put(0x46, 0xE3);
        byteToChar.put(0x47, 0xE5);
        byteToChar.put(0x48, 0xE7);
        byteToChar.put(0x49, 0xF1);
        byteToChar.put(0x4A, 0xDE);
        byteToChar.put(0x4B, 0x2E);
        byteToChar.put(0x4C, 0x3C);
        byteToChar.put(0x4D, 0x28);
        byteToChar.put(0x4E, 0x2B);
        byteToChar.put(0x4F, 0x21);

        byteToChar.put(0x50, 0x26);
        byteToChar.put(0x51, 0xE9);
        byteToChar.put(0x52, 0xEA);
        byteToChar.put(0x53, 0xEB);
        byteToChar.put(0x54, 0xE8);
        byteToChar.put(0x55, 0xED);
        byteToChar.put(0x56, 0xEE);
        byteToChar.put(0x57, 0xEF);
        byteToChar.put(0x58, 0xEC);
        byteToChar.put(0x59, 0xDF);
        byteToChar.put(0x5A, 0xC6);
        byteToChar.put(0x5B, 0x24);
        byteToChar.put(0x5C, 0x2A);
        byteToChar.put(0x5D, 0x29);
        byteToChar.put(0x5E, 0x3B);
        byteToChar.put(0x5F, 0xD6);

        byteToChar.put(0x60, 0x2D);
        byteToChar.put(0x61, 0x2F);
        byteToChar.put(0x62, 0xC2);
        byteToChar.put(0x63, 0xC4);
        byteToChar.put(0x64, 0xC0);
        byteToChar.put(0x65, 0xC1);
        byteToChar.put(0x66, 0xC3);
        byteToChar.put(0x67, 0xC5);
        byteToChar.put(0x68, 0xC7);
        byteToChar.put(0x69, 0xD1);
        byteToChar.put(0x6A, 0xA6);
        byteToChar.put(0x6B, 0x2C);
        byteToChar.put(0x6C, 0x25);
        byteToChar.put(0x6D, 0x5F);
        byteToChar.put(0x6E, 0x3E);
        byteToChar.put(0x6F, 0x3F);

        byteToChar.put(0x70, 0xF8);
        byteToChar.put(0x71, 0xC9);
        byteToChar.put(0x72, 0xCA);
        byteToChar.put(0x73, 0xCB);
        byteToChar.put(0x74, 0xC8);
        byteToChar.put(0x75, 0xCD);
        byteToChar.put(0x76, 0xCE);
        byteToChar.put(0x77, 0xCF);
        byteToChar.put(0x78, 0xCC);
        byteToChar.put(0x79, 0xF0);
        byteToChar.put(0x7A, 0x3A);
        byteToChar.put(0x7B, 0x23);
        byteToChar.put(0x7C, 0xD0);
        byteToChar.put(0x7D, 0x27);
        byteToChar.put(0x7E, 0x3D);
        byteToChar.put(0x7F, 0x22);

        byteToChar.put(0x80, 0xD8);
        byteToChar.put(0x81, 0x61);
        byteToChar.put(0x82, 0x62);
        byteToChar.put(0x83, 0x63);
        byteToChar.put(0x84, 0x64);
        byteToChar.put(0x85, 0x65);
        byteToChar.put(0x86, 0x66);
        byteToChar.put(0x87, 0x67);
        byteToChar.put(0x88, 0x68);
        byteToChar.put(0x89, 0x69);
        byteToChar.put(0x8A, 0xAB);
        byteToChar.put(0x8B, 0xBB);
        byteToChar.put(0x8C, 0x60);
        byteToChar.put(0x8D, 0xFD);
        byteToChar.put(0x8E, 0x7B);
        byteToChar.put(0x8F, 0xB1);

        byteToChar.put(0x90, 0xB0);
        byteToChar.put(0x91, 0x6A);
        byteToChar.put(0x92, 0x6B);
        byteToChar.put(0x93, 0x6C);
        byteToChar.put(0x94, 0x6D);
        byteToChar.put(0x95, 0x6E);
        byteToChar.put(0x96, 0x6F);
        byteToChar.put(0x97, 0x70);
        byteToChar.put(0x98, 0x71);
        byteToChar.put(0x99, 0x72);
        byteToChar.put(0x9A, 0xAA);
        byteToChar.put(0x9B, 0xBA);
        byteToChar.put(0x9C, 0x7D);
        byteToChar.put(0x9D, 0xB8);
        byteToChar.put(0x9E, 0x5D);
        byteToChar.put(0x9F, 0xA4);

        byteToChar.put(0xA0, 0xB5);
        byteToChar.put(0xA1, 0xF6);
        byteToChar.put(0xA2, 0x73);
        byteToChar.put(0xA3, 0x74);
        byteToChar.put(0xA4, 0x75);
        byteToChar.put(0xA5, 0x76);
        byteToChar.put(0xA6, 0x77);
        byteToChar.put(0xA7, 0x78);
        byteToChar.put(0xA8, 0x79);
        byteToChar.put(0xA9, 0x7A);
        byteToChar.put(0xAA, 0xA1);
        byteToChar.put(0xAB, 0xBF);
        byteToChar.put(0xAC, 0x40);
        byteToChar.put(0xAD, 0xDD);
        byteToChar.put(0xAE, 0x5B);
        byteToChar.put(0xAF, 0xAE);

        byteToChar.put(0xB0, 0xA2);
        byteToChar.put(0xB1, 0xA3);
        byteToChar.put(0xB2, 0xA5);
        byteToChar.put(0xB3, 0xB7);
        byteToChar.put(0xB4, 0xA9);
        byteToChar.put(0xB5, 0xA7);
        byteToChar.put(0xB6, 0xB6);
        byteToChar.put(0xB7, 0xBC);
        byteToChar.put(0xB8, 0xBD);
        byteToChar.put(0xB9, 0xBE);
        byteToChar.put(0xBA, 0xAC);
        byteToChar.put(0xBB, 0x7C);
        byteToChar.put(0xBC, 0xAF);
        byteToChar.put(0xBD, 0xA8);
        byteToChar.put(0xBE, 0x5C);
        byteToChar.put(0xBF, 0xD7);

        byteToChar.put(0xC0, 0xFE);
        byteToChar.put(0xC1, 0x41);
        byteToChar.put(0xC2, 0x42);
        byteToChar.put(0xC3, 0x43);
        byteToChar.put(0xC4, 0x44);
        byteToChar.put(0xC5, 0x45);
        byteToChar.put(0xC6, 0x46);
        byteToChar.put(0xC7, 0x47);
        byteToChar.put(0xC8, 0x48);
        byteToChar.put(0xC9, 0x49);
        byteToChar.put(0xCA, 0xAD);
        byteToChar.put(0xCB, 0xF4);
        byteToChar.put(0xCC, 0x7E);
        byteToChar.put(0xCD, 0xF2);
        byteToChar.put(0xCE, 0xF3);
        byteToChar.put(0xCF, 0xF5);

        byteToChar.put(0xD0, 0xE6);
        byteToChar.put(0xD1, 0x4A);
        byteToChar.put(0xD2, 0x4B);
        byteToChar.put(0xD3, 0x4C);
        byteToChar.put(0xD4, 0x4D);
        byteToChar.put(0xD5, 0x4E);
        byteToChar.put(0xD6, 0x4F);
        byteToChar.put(0xD7, 0x50);
        byteToChar.put(0xD8, 0x51);
        byteToChar.put(0xD9, 0x52);
        byteToChar.put(0xDA, 0xB9);
        byteToChar.put(0xDB, 0xFB);
        byteToChar.put(0xDC, 0xFC);
        byteToChar.put(0xDD, 0xF9);
        byteToChar.put(0xDE, 0xFA);
        byteToChar.put(0xDF, 0xFF);

        byteToChar.put(0xE0, 0xB4);
        byteToChar.put(0xE1, 0xF7);
        byteToChar.put(0xE2, 0x53);
        byteToChar.put(0xE3, 0x54);
        byteToChar.put(0xE4, 0x55);
        byteToChar.put(0xE5, 0x56);
        byteToChar.put(0xE6, 0x57);
        byteToChar.put(0xE7, 0x58);
        byteToChar.put(0xE8, 0x59);
        byteToChar.put(0xE9, 0x5A);
        byteToChar.put(0xEA, 0xB2);
        byteToChar.put(0xEB, 0xD4);
        byteToChar.put(0xEC, 0x5E);
        byteToChar.put(0xED, 0xD2);
        byteToChar.put(0xEE, 0xD3);
        byteToChar.put(0xEF, 0xD5);

        // Bytes 0xF0–0xF9 decode to the digits 0x30–0x39; the fullwidth digit cases in encodeChar
        // reuse these same bytes.
        byteToChar.put(0xF0, 0x30);
        byteToChar.put(0xF1, 0x31);
        byteToChar.put(0xF2, 0x32);
        byteToChar.put(0xF3, 0x33);
        byteToChar.put(0xF4, 0x34);
        byteToChar.put(0xF5, 0x35);
        byteToChar.put(0xF6, 0x36);
        byteToChar.put(0xF7, 0x37);
        byteToChar.put(0xF8, 0x38);
        byteToChar.put(0xF9, 0x39);
        byteToChar.put(0xFA, 0xB3);
        byteToChar.put(0xFB, 0xDB);
        byteToChar.put(0xFC, 0xDC);
        byteToChar.put(0xFD, 0xD9);
        byteToChar.put(0xFE, 0xDA);
        byteToChar.put(0xFF, 0x9F);
        
        // Built by inverting every byteToChar entry, so a char encodes to the byte that decodes
        // back to it: char 0x41 gets byte 0xC1 because byteToChar maps 0xC1 to 0x41.
        charToByte = new HashMap<Integer, Integer>();
        for (Map.Entry<Integer, Integer> pair : byteToChar.entrySet())
        {
            // If two bytes ever shared a char value, the entry visited later in HashMap iteration
            // order would replace the earlier one, so which byte wins would not follow the order
            // of the puts above.
            charToByte.put(pair.getValue(), pair.getKey());
        }
    }

    public FullWidthCodec()
    {
        // Hands the code page number to CodePageEncoding through SingleByteCodec; this class does
        // not use it anywhere itself.
        super(20871);
    }

    /**
     * Called by SingleByteCodec.encodeInto once per char and must return exactly one byte, so
     * chars with no mapping get a substitute instead of an exception. Table chars all lie below
     * U+0100 and every switch case is U+203E or higher, so the two steps never both claim a char.
     */
    @Override
    protected final byte encodeChar(char c)
    {
        // The char is widened to int so that the boxed key is an Integer; a Character key would
        // never equal the map's Integer keys, and every lookup would miss.
        if (charToByte.containsKey((int)c))
        {
            // The Integer is unboxed and narrowed to its low eight bits, so byte 0x80, found for
            // char U+00D8, comes back as the signed value -128; decodeChar masks it back to 128.
            return (byte)((int)charToByte.get((int)c));
        }
        
        // Reached only for chars with no table entry. Each case gives a fullwidth form the byte of
        // its ordinary counterpart, so decoding returns the ordinary char, not the original:
        // U+FF01 encodes to 0x4F, and byteToChar maps 0x4F to 0x21.
        switch (c)
        {
            // U+203E shares byte 0xBC, which byteToChar decodes as 0xAF, so this char comes back
            // as U+00AF after a round trip.
            case '\u203E':
                // Constants above 0x7F need the explicit byte cast to compile and are held as
                // negative values, 0xBC as -68; cases returning 0x7F or less, such as the next
                // one, need no cast.
                return (byte)0xBC;
            case '\uFF01':
                return 0x4F;
            case '\uFF02':
                return 0x7F;
            case '\uFF03':
                return 0x7B;
            case '\uFF04':
                return 0x5B;
            case '\uFF05':
                return 0x6C;
            case '\uFF06':
                return 0x50;
            case '\uFF07':
                return 0x7D;
            case '\uFF08':
                return 0x4D;
            case '\uFF09':
                return 0x5D;
            case '\uFF0A':
                return 0x5C;
            case '\uFF0B':
                return 0x4E;
            case '\uFF0C':
                return 0x6B;
            case '\uFF0D':
                return 0x60;
            case '\uFF0E':
                return 0x4B;
            case '\uFF0F':
                return 0x61;

            // Fullwidth digits U+FF10–U+FF19 take bytes 0xF0–0xF9, which decode to 0x30–0x39.
            case '\uFF10':
                return (byte)0xF0;
            case '\uFF11':
                return (byte)0xF1;
            case '\uFF12':
                return (byte)0xF2;
            case '\uFF13':
                return (byte)0xF3;
            case '\uFF14':
                return (byte)0xF4;
            case '\uFF15':
                return (byte)0xF5;
            case '\uFF16':
                return (byte)0xF6;
            case '\uFF17':
                return (byte)0xF7;
            case '\uFF18':
                return (byte)0xF8;
            case '\uFF19':
                return (byte)0xF9;
            // U+FF1A to U+FF1E return the bytes that the table decodes to 0x3A–0x3E, for example
            // 0x7A to 0x3A and 0x6E to 0x3E.
            case '\uFF1A':
                return 0x7A;
            case '\uFF1B':
                return 0x5E;
            case '\uFF1C':
                return 0x4C;
            case '\uFF1D':
                return 0x7E;
            case '\uFF1E':
                return 0x6E;
            // U+FF20 takes 0xAC, the byte that decodes to 0x40.
            case '\uFF20':
                return (byte)0xAC;

            case '\uFF21': // A
                return (byte)0xC1;
            case '\uFF22': // B
                return (byte)0xC2;
            case '\uFF23': // C
                return (byte)0xC3;
            case '\uFF24': // D
                return (byte)0xC4;
            case '\uFF25': // E
                return (byte)0xC5;
            case '\uFF26': // F
                return (byte)0xC6;
            case '\uFF27': // G
                return (byte)0xC7;
            case '\uFF28': // H
                return (byte)0xC8;
            case '\uFF29': // I
                return (byte)0xC9;
            case '\uFF2A': // J
                return (byte)0xD1;
            case '\uFF2B': // K
                return (byte)0xD2;
            case '\uFF2C': // L
                return (byte)0xD3;
            case '\uFF2D': // M
                return (byte)0xD4;
            case '\uFF2E': // N
                return (byte)0xD5;
            case '\uFF2F': // O
                return (byte)0xD6;
            case '\uFF30': // P
                return (byte)0xD7;
            case '\uFF31': // Q
                return (byte)0xD8;
            case '\uFF32': // R
                return (byte)0xD9;
            case '\uFF33': // S
                return (byte)0xE2;
            case '\uFF34': // T
                return (byte)0xE3;
            case '\uFF35': // U
                return (byte)0xE4;
            case '\uFF36': // V
                return (byte)0xE5;
            case '\uFF37': // W
                return (byte)0xE6;
            case '\uFF38': // X
                return (byte)0xE7;
            case '\uFF39': // Y
                return (byte)0xE8;
            case '\uFF3A': // Z
                return (byte)0xE9;
            // U+FF3B–U+FF40 reuse the bytes that decode to 0x5B–0x60, for example 0xAE to 0x5B and
            // 0x8C to 0x60.
            case '\uFF3B':
                return (byte)0xAE;
            case '\uFF3C':
                return (byte)0xBE;
            case '\uFF3D':
                return (byte)0x9E;
            case '\uFF3E':
                return (byte)0xEC;
            case '\uFF3F':
                return (byte)0x6D;
            case '\uFF40':
                return (byte)0x8C;

            // Small letters use the same three-run layout one zone lower: a–i at 0x81–0x89, j–r at
            // 0x91–0x99 and s–z at 0xA2–0xA9, which decode to 0x61–0x7A.
            case '\uFF41': // a
                return (byte)0x81;
            case '\uFF42': // b
                return (byte)0x82;
            case '\uFF43': // c
                return (byte)0x83;
            case '\uFF44': // d
                return (byte)0x84;
            case '\uFF45': // e
                return (byte)0x85;
            case '\uFF46': // f
                return (byte)0x86;
            case '\uFF47': // g
                return (byte)0x87;
            case '\uFF48': // h
                return (byte)0x88;
            case '\uFF49': // i
                return (byte)0x89;
            case '\uFF4A': // j
                return (byte)0x91;
            case '\uFF4B': // k
                return (byte)0x92;
            case '\uFF4C': // l
                return (byte)0x93;
            case '\uFF4D': // m
                return (byte)0x94;
            case '\uFF4E': // n
                return (byte)0x95;
            case '\uFF4F': // o
                return (byte)0x96;
            case '\uFF50': // p
                return (byte)0x97;
            case '\uFF51': // q
                return (byte)0x98;
            case '\uFF52': // r
                return (byte)0x99;
            case '\uFF53': // s
                return (byte)0xA2;
            case '\uFF54': // t
                return (byte)0xA3;
            case '\uFF55': // u
                return (byte)0xA4;
            case '\uFF56': // v
                return (byte)0xA5;
            case '\uFF57': // w
                return (byte)0xA6;
            case '\uFF58': // x
                return (byte)0xA7;
            case '\uFF59': // y
                return (byte)0xA8;
            case '\uFF5A': // z
                return (byte)0xA9;
            // U+FF5B–U+FF5E map to 0x8E, 0xBB, 0x9C and 0xCC, which decode to 0x7B–0x7E in that
            // order.
            case '\uFF5B':
                return (byte)0x8E;
            case '\uFF5C':
                return (byte)0xBB;
            case '\uFF5D':
                return (byte)0x9C;
            case '\uFF5E':
                return (byte)0xCC;
            // Any other char becomes 0x6F, which byteToChar decodes as 0x3F. Encoding works per
            // char, so each half of a surrogate pair lands here and one supplementary character
            // yields two substitute bytes.
            default:
                return 0x6F; // "?"
        }
    }

    /**
     * Called by SingleByteCodec.decodeInto once per byte.
     */
    @Override
    protected final char decodeChar(byte b)
    {
        // Masking with 0xFF turns the signed byte into 0–255 before boxing: byte -128 becomes 128
        // (0x80), which maps to 0xD8. Unmasked, -128 has no key, get returns null, and unboxing
        // would throw.
        return (char)((int)byteToChar.get(b & 0xFF));
    }
}
