/*
 * Converts between single bytes and chars through a fixed 256-entry table that is loaded once,
 * when the class is initialized. The static block fills byteToChar with one entry for every byte
 * value from 0x00 to 0xFF. It then builds charToByte as the inverse of that table, so both
 * directions come from the same data. decodeChar is a direct read of the table. encodeChar first
 * tries the inverse table, then maps fullwidth punctuation, digits and letters to the byte of
 * their narrow counterpart, and finally falls back to one substitute byte.
 */
package app.charset.table;

import java.util.HashMap;
import java.util.Map;

public class Cp20880Codec extends SingleByteCodec
{
	/**
	 * Keyed by unsigned byte value 0 to 255, each mapping to a UTF-16 code unit. It is static, so
	 * every instance shares it, and the shown code never writes to it after the static block.
	 */
	private static HashMap<Integer, Integer> byteToChar = new HashMap<>();
	/**
	 * Inverse of byteToChar, keyed by char value. It is filled only from byteToChar, so this map
	 * can encode a char exactly when some byte decodes to it.
	 */
	private static HashMap<Integer, Integer> charToByte = new HashMap<>();
	static
	{
		// The keys run through all 256 byte values in order, and decodeChar depends on that: every
		// masked byte finds an entry, so get never returns null and the unboxing cast cannot fail.
		// Dropping a line would break this.
		byteToChar.put(0x00, 0x0);
		byteToChar.put(0x01, 0x1);
		byteToChar.put(0x02, 0x2);
		byteToChar.put(0x03, 0x3);
		byteToChar.put(0x04, 0x9C);
		byteToChar.put(0x05, 0x9);
		byteToChar.put(0x06, 0x86);
		byteToChar.put(0x07, 0x7F);
		byteToChar.put(0x08, 0x97);
		byteToChar.put(0x09, 0x8D);
		byteToChar.put(0x0A, 0x8E);
		byteToChar.put(0x0B, 0xB);
		byteToChar.put(0x0C, 0xC);
		byteToChar.put(0x0D, 0xD);
		byteToChar.put(0x0E, 0xE);
		byteToChar.put(0x0F, 0xF);
		byteToChar.put(0x10, 0x10);
		byteToChar.put(0x11, 0x11);
		byteToChar.put(0x12, 0x12);
		byteToChar.put(0x13, 0x13);
		byteToChar.put(0x14, 0x9D);
		byteToChar.put(0x15, 0x85);
		byteToChar.put(0x16, 0x8);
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
		byteToChar.put(0x25, 0xA);
		byteToChar.put(0x26, 0x17);
		byteToChar.put(0x27, 0x1B);
		byteToChar.put(0x28, 0x88);
		byteToChar.put(0x29, 0x89);
		byteToChar.put(0x2A, 0x8A);
		byteToChar.put(0x2B, 0x8B);
		byteToChar.put(0x2C, 0x8C);
		byteToChar.put(0x2D, 0x5);
		byteToChar.put(0x2E, 0x6);
		byteToChar.put(0x2F, 0x7);
		byteToChar.put(0x30, 0x90);
		byteToChar.put(0x31, 0x91);
		byteToChar.put(0x32, 0x16);
		byteToChar.put(0x33, 0x93);
		byteToChar.put(0x34, 0x94);
		byteToChar.put(0x35, 0x95);
		byteToChar.put(0x36, 0x96);
		byteToChar.put(0x37, 0x4);
		byteToChar.put(0x38, 0x98);
		byteToChar.put(0x39, 0x99);
		byteToChar.put(0x3A, 0x9A);
		byteToChar.put(0x3B, 0x9B);
		byteToChar.put(0x3C, 0x14);
		byteToChar.put(0x3D, 0x15);
		byteToChar.put(0x3E, 0x9E);
		byteToChar.put(0x3F, 0x1A);
		byteToChar.put(0x40, 0x20);
		byteToChar.put(0x41, 0xA0);
		byteToChar.put(0x42, 0x452);
		byteToChar.put(0x43, 0x453);
		byteToChar.put(0x44, 0x451);
		byteToChar.put(0x45, 0x454);
		byteToChar.put(0x46, 0x455);
		byteToChar.put(0x47, 0x456);
		byteToChar.put(0x48, 0x457);
		byteToChar.put(0x49, 0x458);
		byteToChar.put(0x4A, 0x5B);
		byteToChar.put(0x4B, 0x2E);
		byteToChar.put(0x4C, 0x3C);
		byteToChar.put(0x4D, 0x28);
		byteToChar.put(0x4E, 0x2B);
		byteToChar.put(0x4F, 0x21);
		byteToChar.put(0x50, 0x26);
		byteToChar.put(0x51, 0x459);
		byteToChar.put(0x52, 0x45A);
		byteToChar.put(0x53, 0x45B);
		byteToChar.put(0x54, 0x45C);
		byteToChar.put(0x55, 0x45E);
		byteToChar.put(0x56, 0x45F);
		byteToChar.put(0x57, 0x42A);
		byteToChar.put(0x58, 0x2116);
		byteToChar.put(0x59, 0x402);
		byteToChar.put(0x5A, 0x5D);
		byteToChar.put(0x5B, 0x24);
		byteToChar.put(0x5C, 0x2A);
		byteToChar.put(0x5D, 0x29);
		byteToChar.put(0x5E, 0x3B);
		byteToChar.put(0x5F, 0x5E);
		byteToChar.put(0x60, 0x2D);
		byteToChar.put(0x61, 0x2F);
		byteToChar.put(0x62, 0x403);
		byteToChar.put(0x63, 0x401);
		byteToChar.put(0x64, 0x404);
		byteToChar.put(0x65, 0x405);
		byteToChar.put(0x66, 0x406);
		byteToChar.put(0x67, 0x407);
		byteToChar.put(0x68, 0x408);
		byteToChar.put(0x69, 0x409);
		byteToChar.put(0x6A, 0x7C);
		byteToChar.put(0x6B, 0x2C);
		byteToChar.put(0x6C, 0x25);
		byteToChar.put(0x6D, 0x5F);
		byteToChar.put(0x6E, 0x3E);
		byteToChar.put(0x6F, 0x3F);
		byteToChar.put(0x70, 0x40A);
		byteToChar.put(0x71, 0x40B);
		byteToChar.put(0x72, 0x40C);
		byteToChar.put(0x73, 0xAD);
		byteToChar.put(0x74, 0x40E);
		byteToChar.put(0x75, 0x40F);
		byteToChar.put(0x76, 0x44E);
		byteToChar.put(0x77, 0x430);
		byteToChar.put(0x78, 0x431);
		byteToChar.put(0x79, 0x60);
		byteToChar.put(0x7A, 0x3A);
		byteToChar.put(0x7B, 0x23);
		byteToChar.put(0x7C, 0x40);
		byteToChar.put(0x7D, 0x27);
		byteToChar.put(0x7E, 0x3D);
		byteToChar.put(0x7F, 0x22);
		byteToChar.put(0x80, 0x446);
		byteToChar.put(0x81, 0x61);
		byteToChar.put(0x82, 0x62);
		byteToChar.put(0x83, 0x63);
		byteToChar.put(0x84, 0x64);
		byteToChar.put(0x85, 0x65);
		byteToChar.put(0x86, 0x66);
		byteToChar.put(0x87, 0x67);
		byteToChar.put(0x88, 0x68);
		byteToChar.put(0x89, 0x69);
		byteToChar.put(0x8A, 0x434);
		byteToChar.put(0x8B, 0x435);
		byteToChar.put(0x8C, 0x444);
		byteToChar.put(0x8D, 0x433);
		byteToChar.put(0x8E, 0x445);
		byteToChar.put(0x8F, 0x438);
		byteToChar.put(0x90, 0x439);
		byteToChar.put(0x91, 0x6A);
		byteToChar.put(0x92, 0x6B);
		byteToChar.put(0x93, 0x6C);
		byteToChar.put(0x94, 0x6D);
		byteToChar.put(0x95, 0x6E);
		byteToChar.put(0x96, 0x6F);
		byteToChar.put(0x97, 0x70);
		byteToChar.put(0x98, 0x71);
		byteToChar.put(0x99, 0x72);
		byteToChar.put(0x9A, 0x43A);
		byteToChar.put(0x9B, 0x43B);
		byteToChar.put(0x9C, 0x43C);
		byteToChar.put(0x9D, 0x43D);
		byteToChar.put(0x9E, 0x43E);
		byteToChar.put(0x9F, 0x43F);
		byteToChar.put(0xA0, 0x44F);
		byteToChar.put(0xA1, 0x7E);
		byteToChar.put(0xA2, 0x73);
		byteToChar.put(0xA3, 0x74);
		byteToChar.put(0xA4, 0x75);
		byteToChar.put(0xA5, 0x76);
		byteToChar.put(0xA6, 0x77);
		byteToChar.put(0xA7, 0x78);
		byteToChar.put(0xA8, 0x79);
		byteToChar.put(0xA9, 0x7A);
		byteToChar.put(0xAA, 0x440);
		byteToChar.put(0xAB, 0x441);
		byteToChar.put(0xAC, 0x442);
		byteToChar.put(0xAD, 0x443);
		byteToChar.put(0xAE, 0x436);
		byteToChar.put(0xAF, 0x432);
		byteToChar.put(0xB0, 0x44C);
		byteToChar.put(0xB1, 0x44B);
		byteToChar.put(0xB2, 0x437);
		byteToChar.put(0xB3, 0x448);
		byteToChar.put(0xB4, 0x44D);
		byteToChar.put(0xB5, 0x449);
		byteToChar.put(0xB6, 0x447);
		byteToChar.put(0xB7, 0x44A);
		byteToChar.put(0xB8, 0x42E);
		byteToChar.put(0xB9, 0x410);
		byteToChar.put(0xBA, 0x411);
		byteToChar.put(0xBB, 0x426);
		byteToChar.put(0xBC, 0x414);
		byteToChar.put(0xBD, 0x415);
		byteToChar.put(0xBE, 0x424);
		byteToChar.put(0xBF, 0x413);
		byteToChar.put(0xC0, 0x7B);
		byteToChar.put(0xC1, 0x41);
		byteToChar.put(0xC2, 0x42);
		byteToChar.put(0xC3, 0x43);
		byteToChar.put(0xC4, 0x44);
		byteToChar.put(0xC5, 0x45);
		byteToChar.put(0xC6, 0x46);
		byteToChar.put(0xC7, 0x47);
		byteToChar.put(0xC8, 0x48);
		byteToChar.put(0xC9, 0x49);
		byteToChar.put(0xCA, 0x425);
		byteToChar.put(0xCB, 0x418);
		byteToChar.put(0xCC, 0x419);
		byteToChar.put(0xCD, 0x41A);
		byteToChar.put(0xCE, 0x41B);
		byteToChar.put(0xCF, 0x41C);
		byteToChar.put(0xD0, 0x7D);
		byteToChar.put(0xD1, 0x4A);
		byteToChar.put(0xD2, 0x4B);
		byteToChar.put(0xD3, 0x4C);
		byteToChar.put(0xD4, 0x4D);
		byteToChar.put(0xD5, 0x4E);
		byteToChar.put(0xD6, 0x4F);
		byteToChar.put(0xD7, 0x50);
		byteToChar.put(0xD8, 0x51);
		byteToChar.put(0xD9, 0x52);
		byteToChar.put(0xDA, 0x41D);
		byteToChar.put(0xDB, 0x41E);
		byteToChar.put(0xDC, 0x41F);
		byteToChar.put(0xDD, 0x42F);
		byteToChar.put(0xDE, 0x420);
		byteToChar.put(0xDF, 0x421);
		byteToChar.put(0xE0, 0x5C);
		byteToChar.put(0xE1, 0xA4);
		byteToChar.put(0xE2, 0x53);
		byteToChar.put(0xE3, 0x54);
		byteToChar.put(0xE4, 0x55);
		byteToChar.put(0xE5, 0x56);
		byteToChar.put(0xE6, 0x57);
		byteToChar.put(0xE7, 0x58);
		byteToChar.put(0xE8, 0x59);
		byteToChar.put(0xE9, 0x5A);
		byteToChar.put(0xEA, 0x422);
		byteToChar.put(0xEB, 0x423);
		byteToChar.put(0xEC, 0x416);
		byteToChar.put(0xED, 0x412);
		byteToChar.put(0xEE, 0x42C);
		byteToChar.put(0xEF, 0x42B);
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
		byteToChar.put(0xFA, 0x417);
		byteToChar.put(0xFB, 0x428);
		byteToChar.put(0xFC, 0x42D);
		byteToChar.put(0xFD, 0x429);
		byteToChar.put(0xFE, 0x427);
		byteToChar.put(0xFF, 0x9F);
		// Each value becomes a key that points back at its byte; for example, the entry 0xC1 ->
		// 0x41 yields 0x41 -> 0xC1. If two bytes held the same char, only the one visited last in
		// the unspecified HashMap order would remain, so the values must stay distinct for
		// encoding to round-trip.
		for (Map.Entry<Integer, Integer>
		map : byteToChar.entrySet())
		{
			charToByte.put(map.getValue(), map.getKey());
		}
	}

	/**
	 * Passes 20880 to SingleByteCodec. The tables are static, so construction does no per-instance
	 * setup.
	 */
	public Cp20880Codec()
	{
		super(20880);
	}

	/**
	 * Finds the byte for ch in three tiers: the inverse table, then the fullwidth switch, then the
	 * substitute 0x6F. Bytes above 0x7F come back negative after the narrowing cast; for example,
	 * 'A' (0x41) finds 0xC1 and returns (byte) -63. A caller that needs 0 to 255 must mask the
	 * result with 0xFF.
	 */
	@Override
	protected final byte encodeChar(char ch)
	{
		// Only the switch sets this; a table hit returns before bt is used.
		int bt;
		// containsKey guarantees get is non-null here. The (int) cast unboxes first, because Java
		// does not allow a cast straight from Integer to byte.
		if (charToByte.containsKey((int) ch)) return (byte) (int) charToByte.get((int) ch);
		else
		{
			// Fullwidth forms map to the byte of their ASCII counterpart
			switch (ch)
			{
			// Reached only for chars missing from the table. Encoding is lossy here: '５' becomes
			// 0xF5, which decodeChar turns into 0x35, so a round trip gives back the narrow
			// character, not the fullwidth one.
			case '！':
				bt = 0x4f;
				break;
			case '＂':
				bt = 0x7f;
				break;
			case '＃':
				bt = 0x7b;
				break;
			case '＄':
				bt = 0x5b;
				break;
			case '％':
				bt = 0x6c;
				break;
			case '＆':
				bt = 0x50;
				break;
			case '＇':
				bt = 0x7d;
				break;
			case '（':
				bt = 0x4d;
				break;
			case '）':
				bt = 0x5d;
				break;
			case '＊':
				bt = 0x5c;
				break;
			case '＋':
				bt = 0x4e;
				break;
			case '，':
				bt = 0x6b;
				break;
			case '－':
				bt = 0x60;
				break;
			case '．':
				bt = 0x4b;
				break;
			case '／':
				bt = 0x61;
				break;
			case '０':
				bt = 0xf0;
				break;
			case '１':
				bt = 0xf1;
				break;
			case '２':
				bt = 0xf2;
				break;
			case '３':
				bt = 0xf3;
				break;
			case '４':
				bt = 0xf4;
				break;
			case '５':
				bt = 0xf5;
				break;
			case '６':
				bt = 0xf6;
				break;
			case '７':
				bt = 0xf7;
				break;
			case '８':
				bt = 0xf8;
				break;
			case '９':
				bt = 0xf9;
				break;
			case '：':
				bt = 0x7a;
				break;
			case '；':
				bt = 0x5e;
				break;
			case '＜':
				bt = 0x4c;
				break;
			case '＝':
				bt = 0x7e;
				break;
			case '＞':
				bt = 0x6e;
				break;
			// The fullwidth question mark has no case and falls to default, which yields the same
			// byte 0x6F that its narrow form would get.
			case '＠':
				bt = 0x7c;
				break;
			case '［':
				bt = 0x4a;
				break;
			case '＼':
				bt = 0xe0;
				break;
			case '］':
				bt = 0x5a;
				break;
			case '＾':
				bt = 0x5f;
				break;
			case '＿':
				bt = 0x6d;
				break;
			case '｀':
				bt = 0x79;
				break;
			case 'Ａ':
				bt = 0xc1;
				break;
			case 'Ｂ':
				bt = 0xc2;
				break;
			case 'Ｃ':
				bt = 0xc3;
				break;
			case 'Ｄ':
				bt = 0xc4;
				break;
			case 'Ｅ':
				bt = 0xc5;
				break;
			case 'Ｆ':
				bt = 0xc6;
				break;
			case 'Ｇ':
				bt = 0xc7;
				break;
			case 'Ｈ':
				bt = 0xc8;
				break;
			case 'Ｉ':
				bt = 0xc9;
				break;
			case 'Ｊ':
				bt = 0xd1;
				break;
			case 'Ｋ':
				bt = 0xd2;
				break;
			case 'Ｌ':
				bt = 0xd3;
				break;
			case 'Ｍ':
				bt = 0xd4;
				break;
			case 'Ｎ':
				bt = 0xd5;
				break;
			case 'Ｏ':
				bt = 0xd6;
				break;
			case 'Ｐ':
				bt = 0xd7;
				break;
			case 'Ｑ':
				bt = 0xd8;
				break;
			case 'Ｒ':
				bt = 0xd9;
				break;
			case 'Ｓ':
				bt = 0xe2;
				break;
			case 'Ｔ':
				bt = 0xe3;
				break;
			case 'Ｕ':
				bt = 0xe4;
				break;
			case 'Ｖ':
				bt = 0xe5;
				break;
			case 'Ｗ':
				bt = 0xe6;
				break;
			case 'Ｘ':
				bt = 0xe7;
				break;
			case 'Ｙ':
				bt = 0xe8;
				break;
			case 'Ｚ':
				bt = 0xe9;
				break;
			case 'ａ':
				bt = 0x81;
				break;
			case 'ｂ':
				bt = 0x82;
				break;
			case 'ｃ':
				bt = 0x83;
				break;
			case 'ｄ':
				bt = 0x84;
				break;
			case 'ｅ':
				bt = 0x85;
				break;
			case 'ｆ':
				bt = 0x86;
				break;
			case 'ｇ':
				bt = 0x87;
				break;
			case 'ｈ':
				bt = 0x88;
				break;
			case 'ｉ':
				bt = 0x89;
				break;
			case 'ｊ':
				bt = 0x91;
				break;
			case 'ｋ':
				bt = 0x92;
				break;
			case 'ｌ':
				bt = 0x93;
				break;
			case 'ｍ':
				bt = 0x94;
				break;
			case 'ｎ':
				bt = 0x95;
				break;
			case 'ｏ':
				bt = 0x96;
				break;
			case 'ｐ':
				bt = 0x97;
				break;
			case 'ｑ':
				bt = 0x98;
				break;
			case 'ｒ':
				bt = 0x99;
				break;
			case 'ｓ':
				bt = 0xa2;
				break;
			case 'ｔ':
				bt = 0xa3;
				break;
			case 'ｕ':
				bt = 0xa4;
				break;
			case 'ｖ':
				bt = 0xa5;
				break;
			case 'ｗ':
				bt = 0xa6;
				break;
			case 'ｘ':
				bt = 0xa7;
				break;
			case 'ｙ':
				bt = 0xa8;
				break;
			case 'ｚ':
				bt = 0xa9;
				break;
			case '｛':
				bt = 0xc0;
				break;
			case '｜':
				bt = 0x6a;
				break;
			case '｝':
				bt = 0xd0;
				break;
			case '～':
				bt = 0xa1;
				break;
			default:
				// Every other char, including surrogate halves and unlisted fullwidth forms,
				// becomes 0x6F, which the table decodes to 0x3F. An unmappable char is therefore
				// not reported, and after decoding it looks the same as a real 0x3F.
				bt = 0x6f;
			}
		}
		// Narrowing keeps the low eight bits, so 0xF0 is returned as -16.
		return (byte) bt;
	}

	/**
	 * No byte is rejected, because the table covers all 256 values. The result can be above 0xFF;
	 * for example, 0x42 decodes to 0x452.
	 */
	@Override
	protected final char decodeChar(byte b)
	{
		// The & 0xFF undoes sign extension so the key stays in 0 to 255. (byte) 0xC1 is -63, which
		// masks to 193, and the table returns 0x41. Without the mask, every byte from 0x80 up
		// would look up a negative key and get null.
		return (char) (int) byteToChar.get(b & 0xFF);
	}
}
