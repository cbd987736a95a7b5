/*
 * Maps single bytes to chars and back through two static HashMaps filled once when the class
 * loads. The decode table holds an entry for every byte value 0x00 to 0xFF. The lower half maps to
 * the same number, and the upper half maps to the listed code points. The encode table is built as
 * the inverse only after the decode table is complete, so the order of the static block matters.
 * It leaves out byte 0xCB, whose value 0xDE also produces. encodeChar and decodeChar are
 * per-character lookups into these tables, and chars missing from the encode table become byte 63.
 */
package app.charset.table;

import java.util.HashMap;
import java.util.Map;

public class MacHebrewCodec extends SingleByteCodec {
    /**
     * Keyed by the unsigned byte value 0 to 255 and holding the code point as an Integer. It is
     * shared by all instances and written only in the static block.
     */
    private static HashMap<Integer, Integer> decodeTable;
    /**
     * Inverse of decodeTable, keyed by code point. It holds 255 entries because one of the 256
     * decoded values occurs twice.
     */
    private static HashMap<Integer, Integer> encodeTable;

    static {
        // Both maps exist before any put. The encode map stays empty until the loop below runs
        // over the finished decode table.
        decodeTable = new HashMap<>();
        encodeTable = new HashMap<>();

        // Bytes 0x00 through 0x7F map to the identical code point, so text in that range
        // round-trips unchanged.
        decodeTable.put(0x00, 0x00);
        decodeTable.put(0x01, 0x01);
        decodeTable.put(0x02, 0x02);
        decodeTable.put(0x03, 0x03);

        decodeTable.put(0x04, 0x04);
        decodeTable.put(0x05, 0x05);
        decodeTable.put(0x06, 0x06);
        decodeTable.put(0x07, 0x07);

        decodeTable.put(0x08, 0x08);
        decodeTable.put(0x09, 0x09);
        decodeTable.put(0x0A, 0x0A);
        decodeTable.put(0x0B, 0x0B);

        decodeTable.put(0x0C, 0x0C);
        decodeTable.put(0x0D, 0x0D);
        decodeTable.put(0x0E, 0x0E);
        decodeTable.put(0x0F, 0x0F);

        decodeTable.put(0x10, 0x10);
        decodeTable.put(0x11, 0x11);
        decodeTable.put(0x12, 0x12);
        decodeTable.put(0x13, 0x13);

        decodeTable.put(0x14, 0x14);
        decodeTable.put(0x15, 0x15);
        decodeTable.put(0x16, 0x16);
        decodeTable.put(0x17, 0x17);

        decodeTable.put(0x18, 0x18);
        decodeTable.put(0x19, 0x19);
        decodeTable.put(0x1A, 0x1A);
        decodeTable.put(0x1B, 0x1B);

        decodeTable.put(0x1C, 0x1C);
        decodeTable.put(0x1D, 0x1D);
        decodeTable.put(0x1E, 0x1E);
        decodeTable.put(0x1F, 0x1F);

        decodeTable.put(0x20, 0x20);
        decodeTable.put(0x21, 0x21);
        decodeTable.put(0x22, 0x22);
        decodeTable.put(0x23, 0x23);

        decodeTable.put(0x24, 0x24);
        decodeTable.put(0x25, 0x25);
        decodeTable.put(0x26, 0x26);
        decodeTable.put(0x27, 0x27);

        decodeTable.put(0x28, 0x28);
        decodeTable.put(0x29, 0x29);
        decodeTable.put(0x2A, 0x2A);
        decodeTable.put(0x2B, 0x2B);

        decodeTable.put(0x2C, 0x2C);
        decodeTable.put(0x2D, 0x2D);
        decodeTable.put(0x2E, 0x2E);
        decodeTable.put(0x2F, 0x2F);

        decodeTable.put(0x30, 0x30);
        decodeTable.put(0x31, 0x31);
        decodeTable.put(0x32, 0x32);
        decodeTable.put(0x33, 0x33);

        decodeTable.put(0x34, 0x34);
        decodeTable.put(0x35, 0x35);
        decodeTable.put(0x36, 0x36);
        decodeTable.put(0x37, 0x37);

        decodeTable.put(0x38, 0x38);
        decodeTable.put(0x39, 0x39);
        decodeTable.put(0x3A, 0x3A);
        decodeTable.put(0x3B, 0x3B);

        decodeTable.put(0x3C, 0x3C);
        decodeTable.put(0x3D, 0x3D);
        decodeTable.put(0x3E, 0x3E);
        decodeTable.put(0x3F, 0x3F);

        decodeTable.put(0x40, 0x40);
        decodeTable.put(0x41, 0x41);
        decodeTable.put(0x42, 0x42);
        decodeTable.put(0x43, 0x43);

        decodeTable.put(0x44, 0x44);
        decodeTable.put(0x45, 0x45);
        decodeTable.put(0x46, 0x46);
        decodeTable.put(0x47, 0x47);

        decodeTable.put(0x48, 0x48);
        decodeTable.put(0x49, 0x49);
        decodeTable.put(0x4A, 0x4A);
        decodeTable.put(0x4B, 0x4B);

        decodeTable.put(0x4C, 0x4C);
        decodeTable.put(0x4D, 0x4D);
        decodeTable.put(0x4E, 0x4E);
        decodeTable.put(0x4F, 0x4F);

        decodeTable.put(0x50, 0x50);
        decodeTable.put(0x51, 0x51);
        decodeTable.put(0x52, 0x52);
        decodeTable.put(0x53, 0x53);

        decodeTable.put(0x54, 0x54);
        decodeTable.put(0x55, 0x55);
        decodeTable.put(0x56, 0x56);
        decodeTable.put(0x57, 0x57);

        decodeTable.put(0x58, 0x58);
        decodeTable.put(0x59, 0x59);
        decodeTable.put(0x5A, 0x5A);
        decodeTable.put(0x5B, 0x5B);

        decodeTable.put(0x5C, 0x5C);
        decodeTable.put(0x5D, 0x5D);
        decodeTable.put(0x5E, 0x5E);
        decodeTable.put(0x5F, 0x5F);

        decodeTable.put(0x60, 0x60);
        decodeTable.put(0x61, 0x61);
        decodeTable.put(0x62, 0x62);
        decodeTable.put(0x63, 0x63);

        decodeTable.put(0x64, 0x64);
        decodeTable.put(0x65, 0x65);
        decodeTable.put(0x66, 0x66);
        decodeTable.put(0x67, 0x67);

        decodeTable.put(0x68, 0x68);
        decodeTable.put(0x69, 0x69);
        decodeTable.put(0x6A, 0x6A);
        decodeTable.put(0x6B, 0x6B);

        decodeTable.put(0x6C, 0x6C);
        decodeTable.put(0x6D, 0x6D);
        decodeTable.put(0x6E, 0x6E);
        decodeTable.put(0x6F, 0x6F);

        decodeTable.put(0x70, 0x70);
        decodeTable.put(0x71, 0x71);
        decodeTable.put(0x72, 0x72);
        decodeTable.put(0x73, 0x73);

        decodeTable.put(0x74, 0x74);
        decodeTable.put(0x75, 0x75);
        decodeTable.put(0x76, 0x76);
        decodeTable.put(0x77, 0x77);

        decodeTable.put(0x78, 0x78);
        decodeTable.put(0x79, 0x79);
        decodeTable.put(0x7A, 0x7A);
        decodeTable.put(0x7B, 0x7B);

        decodeTable.put(0x7C, 0x7C);
        decodeTable.put(0x7D, 0x7D);
        decodeTable.put(0x7E, 0x7E);
        decodeTable.put(0x7F, 0x7F);

        // From 0x80 up, each byte has an explicit code point, which differs from its own value
        // except at 0xA4, which maps to 0x00A4.
        decodeTable.put(0x80, 0x00C4);
        decodeTable.put(0x81, 0x00C5);
        decodeTable.put(0x82, 0x00C7);
        decodeTable.put(0x83, 0x00C9);
        decodeTable.put(0x84, 0x00D1);
        decodeTable.put(0x85, 0x00D6);
        decodeTable.put(0x86, 0x00DC);
        decodeTable.put(0x87, 0x00E1);
        decodeTable.put(0x88, 0x00E0);
        decodeTable.put(0x89, 0x00E2);
        decodeTable.put(0x8A, 0x00E4);
        decodeTable.put(0x8B, 0x00E3);
        decodeTable.put(0x8C, 0x00E5);
        decodeTable.put(0x8D, 0x00E7);
        decodeTable.put(0x8E, 0x00E9);
        decodeTable.put(0x8F, 0x00E8);
        decodeTable.put(0x90, 0x00EA);
        decodeTable.put(0x91, 0x00EB);
        decodeTable.put(0x92, 0x00ED);
        decodeTable.put(0x93, 0x00EC);
        decodeTable.put(0x94, 0x00EE);
        decodeTable.put(0x95, 0x00EF);
        decodeTable.put(0x96, 0x00F1);
        decodeTable.put(0x97, 0x00F3);
        decodeTable.put(0x98, 0x00F2);
        decodeTable.put(0x99, 0x00F4);
        decodeTable.put(0x9A, 0x00F6);
        decodeTable.put(0x9B, 0x00F5);
        decodeTable.put(0x9C, 0x00FA);
        decodeTable.put(0x9D, 0x00F9);
        decodeTable.put(0x9E, 0x00FB);
        decodeTable.put(0x9F, 0x00FC);

        // Many bytes from 0xA0 to 0xFF map into one consecutive run from 0xF7FC to 0xF826, with
        // each value used once, so each of them encodes back to its own byte.
        decodeTable.put(0xA0, 0xF7FC);
        decodeTable.put(0xA1, 0xF7FD);
        decodeTable.put(0xA2, 0xF7FE);
        decodeTable.put(0xA3, 0xF7FF);
        decodeTable.put(0xA4, 0x00A4);
        decodeTable.put(0xA5, 0xF800);
        decodeTable.put(0xA6, 0x20AA);
        decodeTable.put(0xA7, 0xF801);

        decodeTable.put(0xA8, 0xF802);
        decodeTable.put(0xA9, 0xF803);
        decodeTable.put(0xAA, 0xF804);
        decodeTable.put(0xAB, 0xF805);
        decodeTable.put(0xAC, 0xF806);
        decodeTable.put(0xAD, 0xF807);
        decodeTable.put(0xAE, 0xF808);
        decodeTable.put(0xAF, 0xF809);

        decodeTable.put(0xB0, 0xF80A);
        decodeTable.put(0xB1, 0xF80B);
        decodeTable.put(0xB2, 0xF80C);
        decodeTable.put(0xB3, 0xF80D);
        decodeTable.put(0xB4, 0xF80E);
        decodeTable.put(0xB5, 0xF80F);
        decodeTable.put(0xB6, 0xF810);
        decodeTable.put(0xB7, 0xF811);

        decodeTable.put(0xB8, 0xF812);
        decodeTable.put(0xB9, 0xF813);
        decodeTable.put(0xBA, 0xF814);
        decodeTable.put(0xBB, 0xF815);
        decodeTable.put(0xBC, 0xF816);
        decodeTable.put(0xBD, 0xF817);
        decodeTable.put(0xBE, 0xF818);
        decodeTable.put(0xBF, 0xF819);

        decodeTable.put(0xC0, 0xF81A);
        decodeTable.put(0xC1, 0x201E);
        decodeTable.put(0xC2, 0xF81B);
        decodeTable.put(0xC3, 0xF81C);
        decodeTable.put(0xC4, 0xF81D);
        decodeTable.put(0xC5, 0x05BD);
        decodeTable.put(0xC6, 0x05BC);
        decodeTable.put(0xC7, 0xF81E);

        decodeTable.put(0xC8, 0xF81F);
        decodeTable.put(0xC9, 0x2026);
        decodeTable.put(0xCA, 0x00A0);
        // Same value as 0xDE below, so a byte 0xCB that is decoded and then re-encoded comes back
        // as 0xDE.
        decodeTable.put(0xCB, 0x05B8);
        decodeTable.put(0xCC, 0x05B7);
        decodeTable.put(0xCD, 0x05B5);

        decodeTable.put(0xCE, 0x05B6);
        decodeTable.put(0xCF, 0x05B4);
        decodeTable.put(0xD0, 0x2013);
        decodeTable.put(0xD1, 0x2014);
        decodeTable.put(0xD2, 0x201C);
        decodeTable.put(0xD3, 0x201D);
        decodeTable.put(0xD4, 0x2018);
        decodeTable.put(0xD5, 0x2019);

        decodeTable.put(0xD6, 0xF820);
        decodeTable.put(0xD7, 0xF821);
        decodeTable.put(0xD8, 0x05BE);
        decodeTable.put(0xD9, 0x05B0);

        decodeTable.put(0xDA, 0x05B2);
        decodeTable.put(0xDB, 0x05B1);
        decodeTable.put(0xDC, 0x05BB);
        decodeTable.put(0xDD, 0x05C1);

        decodeTable.put(0xDE, 0x05B8);
        decodeTable.put(0xDF, 0x05B3);
        decodeTable.put(0xE0, 0x05D0);
        decodeTable.put(0xE1, 0x05D1);

        decodeTable.put(0xE2, 0x05D2);
        decodeTable.put(0xE3, 0x05D3);
        decodeTable.put(0xE4, 0x05D4);
        decodeTable.put(0xE5, 0x05D5);

        decodeTable.put(0xE6, 0x05D6);
        decodeTable.put(0xE7, 0x05D7);
        decodeTable.put(0xE8, 0x05D8);
        decodeTable.put(0xE9, 0x05D9);

        decodeTable.put(0xEA, 0x05DA);
        decodeTable.put(0xEB, 0x05DB);
        decodeTable.put(0xEC, 0x05DC);
        decodeTable.put(0xED, 0x05DD);

        decodeTable.put(0xEE, 0x05DE);
        decodeTable.put(0xEF, 0x05DF);
        decodeTable.put(0xF0, 0x05E0);
        decodeTable.put(0xF1, 0x05E1);

        decodeTable.put(0xF2, 0x05E2);
        decodeTable.put(0xF3, 0x05E3);
        decodeTable.put(0xF4, 0x05E4);
        decodeTable.put(0xF5, 0x05E5);

        decodeTable.put(0xF6, 0x05E6);
        decodeTable.put(0xF7, 0x05E7);
        decodeTable.put(0xF8, 0x05E8);
        decodeTable.put(0xF9, 0x05E9);

        decodeTable.put(0xFA, 0x05EA);
        decodeTable.put(0xFB, 0xF822);
        decodeTable.put(0xFC, 0xF823);
        decodeTable.put(0xFD, 0xF824);

        decodeTable.put(0xFE, 0xF825);
        decodeTable.put(0xFF, 0xF826);

        // 0xCB and 0xDE decode to the same character; only 0xDE is used when encoding it
        for(Map.Entry<Integer, Integer> entry : decodeTable.entrySet()) {
            // Without this skip, both entries would write key 0x05B8. Which one survived would
            // then depend on HashMap iteration order rather than on anything fixed in this table.
            if (entry.getKey() == 0xCB) {
                continue;
            }
            // Swaps key and value, so the decode entry 0xA6 to 0x20AA becomes 0x20AA to 0xA6.
            encodeTable.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Hands 10005 to SingleByteCodec, while the byte mapping comes from the static tables of this
     * class.
     */
    public MacHebrewCodec() {
        super(10005);
    }

    /**
     * Looks the char up by its numeric value. byteValue keeps the low eight bits, so 0x05D0 maps
     * to 0xE0 and is returned as the signed byte -32. Chars not in the table return 63, which is
     * also the byte for 0x3F itself, so the two cannot be told apart after encoding.
     */
    @Override
    protected final byte encodeChar(char c) {
        // The containsKey check comes first so that a missing char never reaches byteValue on the
        // null that get would return.
        if (encodeTable.containsKey((int)c)) {
            return encodeTable.get((int)c).byteValue();
        } else {
            return 63;
        }
    }

    /**
     * Masking with 255 turns the signed byte into 0 to 255 before the lookup, so -32 becomes 224
     * (0xE0) and decodes to 0x05D0. Every value in that range has an entry, so get never returns
     * null here.
     */
    @Override
    protected final char decodeChar(byte b) {
        return (char)decodeTable.get(b & 255).intValue();
    }
}
