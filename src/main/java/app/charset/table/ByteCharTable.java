package app.charset.table;

import java.util.HashMap;
import java.util.Map;

/**
 * Table codec for code page 10029 where each byte value 0 to 255 decodes to exactly one char and
 * encoding uses the reverse of that table.
 */
public class ByteCharTable extends SingleByteCodec {

    /**
     * Shared by all instances, private and filled only in the static block below, so it is only
     * read once class initialization has finished and concurrent reads need no locking.
     */
    private static HashMap<Integer, Integer> byteToCharMap = new HashMap<>();
    /**
     * Keys are chars widened to int, values are bytes 0 to 255; it is derived from byteToCharMap
     * by the loop below and never filled directly.
     */
    private static HashMap<Integer,Integer> charToByteMap = new HashMap<>();

    static{
        // Bytes 0 to 127 map to the same code point, so ASCII round-trips unchanged: byte 65
        // decodes to 'A', U+0041, and 'A' encodes back to 65.
        byteToCharMap.put(0, 0x0000);
        byteToCharMap.put(1, 0x0001);
        byteToCharMap.put(2, 0x0002);
        byteToCharMap.put(3, 0x0003);
        byteToCharMap.put(4, 0x0004);
        byteToCharMap.put(5, 0x0005);
        byteToCharMap.put(6, 0x0006);
        byteToCharMap.put(7, 0x0007);
        byteToCharMap.put(8, 0x0008);
        byteToCharMap.put(9, 0x0009);
        byteToCharMap.put(10, 0x000A);
        byteToCharMap.put(11, 0x000B);
        byteToCharMap.put(12, 0x000C);
        byteToCharMap.put(13, 0x000D);
        byteToCharMap.put(14, 0x000E);
        byteToCharMap.put(15, 0x000F);
        byteToCharMap.put(16, 0x0010);
        byteToCharMap.put(17, 0x0011);
        byteToCharMap.put(18, 0x0012);
        byteToCharMap.put(19, 0x0013);
        byteToCharMap.put(20, 0x0014);
        byteToCharMap.put(21, 0x0015);
        byteToCharMap.put(22, 0x0016);
        byteToCharMap.put(23, 0x0017);
        byteToCharMap.put(24, 0x0018);
        byteToCharMap.put(25, 0x0019);
        byteToCharMap.put(26, 0x001A);
        byteToCharMap.put(27, 0x001B);
        byteToCharMap.put(28, 0x001C);
        byteToCharMap.put(29, 0x001D);
        byteToCharMap.put(30, 0x001E);
        byteToCharMap.put(31, 0x001F);
        byteToCharMap.put(32, 0x0020);
        byteToCharMap.put(33, 0x0021);
        byteToCharMap.put(34, 0x0022);
        byteToCharMap.put(35, 0x0023);
        byteToCharMap.put(36, 0x0024);
        byteToCharMap.put(37, 0x0025);
        byteToCharMap.put(38, 0x0026);
        byteToCharMap.put(39, 0x0027);
        byteToCharMap.put(40, 0x0028);
        byteToCharMap.put(41, 0x0029);
        byteToCharMap.put(42, 0x002A);
        byteToCharMap.put(43, 0x002B);
        byteToCharMap.put(44, 0x002C);
        byteToCharMap.put(45, 0x002D);
        byteToCharMap.put(46, 0x002E);
        byteToCharMap.put(47, 0x002F);
        byteToCharMap.put(48, 0x0030);
        byteToCharMap.put(49, 0x0031);
        byteToCharMap.put(50, 0x0032);
        byteToCharMap.put(51, 0x0033);
        byteToCharMap.put(52, 0x0034);
        byteToCharMap.put(53, 0x0035);
        byteToCharMap.put(54, 0x0036);
        byteToCharMap.put(55, 0x0037);
        byteToCharMap.put(56, 0x0038);
        byteToCharMap.put(57, 0x0039);
        byteToCharMap.put(58, 0x003A);
        byteToCharMap.put(59, 0x003B);
        byteToCharMap.put(60, 0x003C);
        byteToCharMap.put(61, 0x003D);
        byteToCharMap.put(62, 0x003E);
        byteToCharMap.put(63, 0x003F);
        byteToCharMap.put(64, 0x0040);
        byteToCharMap.put(65, 0x0041);
        byteToCharMap.put(66, 0x0042);
        byteToCharMap.put(67, 0x0043);
        byteToCharMap.put(68, 0x0044);
        byteToCharMap.put(69, 0x0045);
        byteToCharMap.put(70, 0x0046);
        byteToCharMap.put(71, 0x0047);
        byteToCharMap.put(72, 0x0048);
        byteToCharMap.put(73, 0x0049);
        byteToCharMap.put(74, 0x004A);
        byteToCharMap.put(75, 0x004B);
        byteToCharMap.put(76, 0x004C);
        byteToCharMap.put(77, 0x004D);
        byteToCharMap.put(78, 0x004E);
        byteToCharMap.put(79, 0x004F);
        byteToCharMap.put(80, 0x0050);
        byteToCharMap.put(81, 0x0051);
        byteToCharMap.put(82, 0x0052);
        byteToCharMap.put(83, 0x0053);
        byteToCharMap.put(84, 0x0054);
        byteToCharMap.put(85, 0x0055);
        byteToCharMap.put(86, 0x0056);
        byteToCharMap.put(87, 0x0057);
        byteToCharMap.put(88, 0x0058);
        byteToCharMap.put(89, 0x0059);
        byteToCharMap.put(90, 0x005A);
        byteToCharMap.put(91, 0x005B);
        byteToCharMap.put(92, 0x005C);
        byteToCharMap.put(93, 0x005D);
        byteToCharMap.put(94, 0x005E);
        byteToCharMap.put(95, 0x005F);
        byteToCharMap.put(96, 0x0060);
        byteToCharMap.put(97, 0x0061);
        byteToCharMap.put(98, 0x0062);
        byteToCharMap.put(99, 0x0063);
        byteToCharMap.put(100, 0x0064);
        byteToCharMap.put(101, 0x0065);
        byteToCharMap.put(102, 0x0066);
        byteToCharMap.put(103, 0x0067);
        byteToCharMap.put(104, 0x0068);
        byteToCharMap.put(105, 0x0069);
        byteToCharMap.put(106, 0x006A);
        byteToCharMap.put(107, 0x006B);
        byteToCharMap.put(108, 0x006C);
        byteToCharMap.put(109, 0x006D);
        byteToCharMap.put(110, 0x006E);
        byteToCharMap.put(111, 0x006F);
        byteToCharMap.put(112, 0x0070);
        byteToCharMap.put(113, 0x0071);
        byteToCharMap.put(114, 0x0072);
        byteToCharMap.put(115, 0x0073);
        byteToCharMap.put(116, 0x0074);
        byteToCharMap.put(117, 0x0075);
        byteToCharMap.put(118, 0x0076);
        byteToCharMap.put(119, 0x0077);
        byteToCharMap.put(120, 0x0078);
        byteToCharMap.put(121, 0x0079);
        byteToCharMap.put(122, 0x007A);
        byteToCharMap.put(123, 0x007B);
        byteToCharMap.put(124, 0x007C);
        byteToCharMap.put(125, 0x007D);
        byteToCharMap.put(126, 0x007E);
        byteToCharMap.put(127, 0x007F);
        // From 128 up the table is not in code point order, so neither direction can be computed
        // arithmetically and every entry must be looked up. All values are at most 0x25CA, within
        // char range, so the char cast in decodeChar loses nothing.
        byteToCharMap.put(128, 0x00C4); // LATIN CAPITAL LETTER A WITH DIAERESIS
        byteToCharMap.put(129, 0x0100); // LATIN CAPITAL LETTER A WITH MACRON
        byteToCharMap.put(130, 0x0101); // LATIN SMALL LETTER A WITH MACRON
        byteToCharMap.put(131, 0x00C9); // LATIN CAPITAL LETTER E WITH ACUTE
        byteToCharMap.put(132, 0x0104); // LATIN CAPITAL LETTER A WITH OGONEK
        byteToCharMap.put(133, 0x00D6); // LATIN CAPITAL LETTER O, WITH DIAERESIS
        byteToCharMap.put(134, 0x00DC); // LATIN CAPITAL LETTER U, WITH DIAERESIS
        byteToCharMap.put(135, 0x00E1); // LATIN SMALL LETTER A, WITH ACUTE ACCENT
        byteToCharMap.put(136, 0x0105); // LATIN SMALL LETTER A WITH OGONEK
        byteToCharMap.put(137, 0x010C); // LATIN CAPITAL LETTER C, WITH CARON
        byteToCharMap.put(138, 0x00E4); // LATIN SMALL LETTER A, WITH DIAERESIS
        byteToCharMap.put(139, 0x010D); // LATIN SMALL LETTER C, WITH CARON
        byteToCharMap.put(140, 0x0106); // LATIN CAPITAL LETTER C WITH ACUTE ACCENT
        byteToCharMap.put(141, 0x0107); // LATIN SMALL LETTER C, WITH ACUTE ACCENT
        byteToCharMap.put(142, 0x00E9); // LATIN SMALL LETTER E, WITH ACUTE ACCENT
        byteToCharMap.put(143, 0x0179); // LATIN CAPITAL LETTER Z WITH ACUTE
        byteToCharMap.put(144, 0x017A); // LATIN SMALL LETTER Z, WITH ACUTE ACCENT
        byteToCharMap.put(145, 0x010E); // LATIN CAPITAL LETTER D WITH CARON
        byteToCharMap.put(146, 0x00ED); // LATIN SMALL LETTER I WITH ACUTE ACCENT
        byteToCharMap.put(147, 0x010F); // LATIN SMALL LETTER D WITH CARON
        byteToCharMap.put(148, 0x0112); // LATIN CAPITAL LETTER E WITH MACRON
        byteToCharMap.put(149, 0x0113); // LATIN SMALL LETTER E WITH MACRON
        byteToCharMap.put(150, 0x0116); // LATIN CAPITAL LETTER E WITH DOT ABOVE
        byteToCharMap.put(151, 0x00F3); // LATIN SMALL LETTER O WITH ACUTE ACCENT
        byteToCharMap.put(152, 0x0117); // LATIN SMALL LETTER E WITH DOT ABOVE
        byteToCharMap.put(153, 0x00F4); // LATIN SMALL LETTER O WITH CIRCUMFLEX ACCENT
        byteToCharMap.put(154, 0x00F6); // LATIN SMALL LETTER O WITH DIAERESIS
        byteToCharMap.put(155, 0x00F5); // LATIN SMALL LETTER O WITH TILDE
        byteToCharMap.put(156, 0x00FA); // LATIN SMALL LETTER U WITH ACUTE ACCENT
        byteToCharMap.put(157, 0x011A); // LATIN CAPITAL LETTER E WITH CARON
        byteToCharMap.put(158, 0x011B); // LATIN SMALL LETTER E WITH CARON
        byteToCharMap.put(159, 0x00FC); // LATIN SMALL LETTER U WITH DIAERESIS
        byteToCharMap.put(160, 0x2020); // DAGGER
        byteToCharMap.put(161, 0x00B0); // DEGREE SIGN
        byteToCharMap.put(162, 0x0118); // LATIN CAPITAL LETTER E WITH OGONEK
        byteToCharMap.put(163, 0x00A3); // POUND SIGN
        byteToCharMap.put(164, 0x00A7); // SECTION SIGN
        byteToCharMap.put(165, 0x2022); // BULLET
        byteToCharMap.put(166, 0x00B6); // PILCROW SIGN
        byteToCharMap.put(167, 0x00DF); // LATIN SMALL LETTER SHARP S
        byteToCharMap.put(168, 0x00AE); // REGISTERED SIGN
        byteToCharMap.put(169, 0x00A9); // COPYRIGHT SIGN
        byteToCharMap.put(170, 0x2122); // TRADE MARK SIGN
        byteToCharMap.put(171, 0x0119); // LATIN SMALL LETTER E WITH OGONEK
        byteToCharMap.put(172, 0x00A8); // DIAERESIS
        byteToCharMap.put(173, 0x2260); // NOT EQUAL TO
        byteToCharMap.put(174, 0x0123); // LATIN SMALL LETTER G WITH CEDILLA
        byteToCharMap.put(175, 0x012E); // LATIN CAPITAL LETTER I WITH OGONEK
        byteToCharMap.put(176, 0x012F); // LATIN SMALL LETTER I WITH OGONEK
        byteToCharMap.put(177, 0x012A); // LATIN CAPITAL LETTER I WITH MACRON
        byteToCharMap.put(178, 0x2264); // LESS-THAN OR EQUAL TO
        byteToCharMap.put(179, 0x2265); // GREATER-THAN OR EQUAL TO
        byteToCharMap.put(180, 0x012B); // LATIN SMALL LETTER I WITH MACRON
        byteToCharMap.put(181, 0x0136); // LATIN CAPITAL LETTER K WITH CEDILLA
        byteToCharMap.put(182, 0x2202); // PARTIAL DIFFERENTIAL
        byteToCharMap.put(183, 0x2211); // N-ARY SUMMATION
        byteToCharMap.put(184, 0x0142); // LATIN SMALL LETTER L WITH STROKE
        byteToCharMap.put(185, 0x013B); // LATIN CAPITAL LETTER L WITH CEDILLA
        byteToCharMap.put(186, 0x013C); // LATIN SMALL LETTER L WITH CEDILLA
        byteToCharMap.put(187, 0x013D); // LATIN CAPITAL LETTER L WITH CARON
        byteToCharMap.put(188, 0x013E); // LATIN SMALL LETTER L WITH CARON
        byteToCharMap.put(189, 0x0139); // LATIN CAPITAL LETTER L WITH ACUTE
        byteToCharMap.put(190, 0x013A); // LATIN SMALL LETTER L WITH ACUTE
        byteToCharMap.put(191, 0x0145); // LATIN CAPITAL LETTER N WITH CEDILLA
        byteToCharMap.put(192, 0x0146); // LATIN SMALL LETTER N WITH CEDILLA
        byteToCharMap.put(193, 0x0143); // LATIN CAPITAL LETTER N WITH ACUTE
        byteToCharMap.put(194, 0x00AC); // NOT SIGN
        byteToCharMap.put(195, 0x221A); // SQUARE ROOT
        byteToCharMap.put(196, 0x0144); // LATIN SMALL LETTER N WITH ACUTE
        byteToCharMap.put(197, 0x0147); // LATIN CAPITAL LETTER N WITH CARON
        byteToCharMap.put(198, 0x2206); // INCREMENT
        byteToCharMap.put(199, 0x00AB); // LEFT-POINTING DOUBLE ANGLE QUOTATION MARK
        byteToCharMap.put(200, 0x00BB); // RIGHT-POINTING DOUBLE ANGLE QUOTATION MARK
        byteToCharMap.put(201, 0x2026); // HORIZONTAL ELLIPSIS
        byteToCharMap.put(202, 0x00A0); // NO-BREAK SPACE
        byteToCharMap.put(203, 0x0148); // LATIN SMALL LETTER N WITH CARON
        byteToCharMap.put(204, 0x0150); // LATIN CAPITAL LETTER O WITH DOUBLE ACUTE
        byteToCharMap.put(205, 0x00D5); // LATIN CAPITAL LETTER O WITH TILDE
        byteToCharMap.put(206, 0x0151); // LATIN SMALL LETTER O WITH DOUBLE ACUTE
        byteToCharMap.put(207, 0x014C); // LATIN CAPITAL LETTER O WITH MACRON
        byteToCharMap.put(208, 0x2013); // EN DASH
        byteToCharMap.put(209, 0x2014); // EM DASH
        byteToCharMap.put(210, 0x201C); // LEFT DOUBLE QUOTATION MARK
        byteToCharMap.put(211, 0x201D); // RIGHT DOUBLE QUOTATION MARK
        byteToCharMap.put(212, 0x2018); // LEFT SINGLE QUOTATION MARK
        byteToCharMap.put(213, 0x2019); // RIGHT SINGLE QUOTATION MARK
        byteToCharMap.put(214, 0x00F7); // DIVISION SIGN
        byteToCharMap.put(215, 0x25CA); // LOZENGE
        byteToCharMap.put(216, 0x014D); // LATIN SMALL LETTER O WITH MACRON
        byteToCharMap.put(217, 0x0154); // LATIN CAPITAL LETTER R WITH ACUTE
        byteToCharMap.put(218, 0x0155); // LATIN SMALL LETTER R WITH ACUTE
        byteToCharMap.put(219, 0x0158); // LATIN CAPITAL LETTER R WITH CARON
        byteToCharMap.put(220, 0x2039); // SINGLE LEFT-POINTING ANGLE QUOTATION MARK
        byteToCharMap.put(221, 0x203A); // SINGLE RIGHT-POINTING ANGLE QUOTATION MARK
        byteToCharMap.put(222, 0x0159); // LATIN SMALL LETTER R WITH CARON
        byteToCharMap.put(223, 0x0156); // LATIN CAPITAL LETTER R WITH CEDILLA
        byteToCharMap.put(224, 0x0157); // LATIN SMALL LETTER R WITH CEDILLA
        byteToCharMap.put(225, 0x0160); // LATIN CAPITAL LETTER S WITH CARON
        byteToCharMap.put(226, 0x201A); // SINGLE LOW-9 QUOTATION MARK
        byteToCharMap.put(227, 0x201E); // DOUBLE LOW-9 QUOTATION MARK
        byteToCharMap.put(228, 0x0161); // LATIN SMALL LETTER S WITH CARON
        byteToCharMap.put(229, 0x015A); // LATIN CAPITAL LETTER S WITH ACUTE
        byteToCharMap.put(230, 0x015B); // LATIN SMALL LETTER S WITH ACUTE
        byteToCharMap.put(231, 0x00C1); // LATIN CAPITAL LETTER A WITH ACUTE ACCENT
        byteToCharMap.put(232, 0x0164); // LATIN CAPITAL LETTER T WITH CARON
        byteToCharMap.put(233, 0x0165); // LATIN SMALL LETTER T WITH CARON
        byteToCharMap.put(234, 0x00CD); // LATIN CAPITAL LETTER I WITH ACUTE ACCENT
        byteToCharMap.put(235, 0x017D); // LATIN CAPITAL LETTER Z WITH CARON
        byteToCharMap.put(236, 0x017E); // LATIN SMALL LETTER Z WITH CARON
        byteToCharMap.put(237, 0x016A); // LATIN CAPITAL LETTER U WITH MACRON
        byteToCharMap.put(238, 0x00D3); // LATIN CAPITAL LETTER O WITH ACUTE ACCENT
        byteToCharMap.put(239, 0x00D4); // LATIN CAPITAL LETTER O WITH CIRCUMFLEX ACCENT
        byteToCharMap.put(240, 0x016B); // LATIN SMALL LETTER U WITH MACRON
        byteToCharMap.put(241, 0x016E); // LATIN CAPITAL LETTER U WITH RING ABOVE
        byteToCharMap.put(242, 0x00DA); // LATIN CAPITAL LETTER U WITH ACUTE ACCENT
        byteToCharMap.put(243, 0x016F); // LATIN SMALL LETTER U WITH RING ABOVE
        byteToCharMap.put(244, 0x0170); // LATIN CAPITAL LETTER U WITH DOUBLE ACUTE
        byteToCharMap.put(245, 0x0171); // LATIN SMALL LETTER U WITH DOUBLE ACUTE
        byteToCharMap.put(246, 0x0172); // LATIN CAPITAL LETTER U WITH OGONEK
        byteToCharMap.put(247, 0x0173); // LATIN SMALL LETTER U WITH OGONEK
        byteToCharMap.put(248, 0x00DD); // LATIN CAPITAL LETTER Y WITH ACUTE
        byteToCharMap.put(249, 0x00FD); // LATIN SMALL LETTER Y WITH ACUTE
        byteToCharMap.put(250, 0x0137); // LATIN SMALL LETTER K WITH CEDILLA
        byteToCharMap.put(251, 0x017B); // LATIN CAPITAL LETTER Z WITH DOT ABOVE
        byteToCharMap.put(252, 0x0141); // LATIN CAPITAL LETTER L WITH STROKE
        byteToCharMap.put(253, 0x017C); // LATIN SMALL LETTER Z WITH DOT ABOVE
        byteToCharMap.put(254, 0x0122); // LATIN CAPITAL LETTER G WITH CEDILLA
        // Key 255 completes the 0 to 255 range; removing any key would make decodeChar throw
        // NullPointerException for that byte.
        byteToCharMap.put(255, 0x02C7); // CARON

        // Must run after every put above, because the reverse map is built once and does not
        // follow later changes. If two bytes ever mapped to the same char, the byte kept would
        // depend on HashMap iteration order, not on byte order.
        for(Map.Entry<Integer,Integer> entry : byteToCharMap.entrySet()){
            charToByteMap.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * The tables are static, so every instance encodes and decodes the same way regardless of the
     * code page passed here.
     */
    public ByteCharTable(){
        super(10029);
    }

    @Override
    protected final byte encodeChar(char ch){
        // The char is widened to int to match the Integer keys; a char argument would box to
        // Character and never equal any key.
        if( charToByteMap.containsKey((int)ch)) {
            // byteValue keeps the low eight bits, so codes above 127 come back negative: 160 for
            // U+2020 becomes -96. Callers that need 0 to 255 must mask with 0xFF.
            return charToByteMap.get((int) ch).byteValue();
        } else {
            // Chars with no entry encode as '?' (63) without any error, so encoding is lossy:
            // decoding gives '?' back, and a real '?' and an unmapped char look the same in the
            // output.
            return '?';
        }
    }
    @Override
    protected final char decodeChar(byte b){
        // The mask turns a signed byte back into 0 to 255 before lookup: byte -96 becomes 160 and
        // decodes to U+2020. Without it, bytes 128 to 255 would look up negative keys, get null
        // and throw NullPointerException on intValue. Every masked value has an entry, so the
        // lookup never returns null.
        return (char)byteToCharMap.get(b & 0xFF).intValue();
    }
}
