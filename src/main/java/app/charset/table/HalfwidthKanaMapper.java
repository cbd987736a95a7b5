/*
 * Encodes halfwidth katakana characters, U+FF61 through U+FF9F, into one byte each. The bytes are
 * consecutive values from 33 to 95, so each byte equals the char minus 0xFF40. For example, 'ｱ'
 * (U+FF71) gives 0xFF71 - 0xFF40 = 0x31 = 49. Any character outside that block is rejected instead
 * of being given a substitute byte.
 */
package app.charset.table;

import app.bytes.util.ArgumentOutOfRangeException;

final class HalfwidthKanaMapper extends SingleByteMapper {
    /**
     * Each case returns a new one-element array, so a caller can keep or change the result without
     * affecting later calls. The cases follow code-point order: the first case, '｡' (U+FF61),
     * gives 33, and the last, 'ﾟ' (U+FF9F), gives 95.
     */
    @Override
    protected final byte[] toBytes(char ch) {
        switch(ch) {
            case '｡':
                return new byte[]{33};
            case '｢':
                return new byte[]{34};
            case '｣':
                return new byte[]{35};
            case '､':
                return new byte[]{36};
            case '･':
                return new byte[]{37};
            case 'ｦ':
                return new byte[]{38};
            case 'ｧ':
                return new byte[]{39};
            case 'ｨ':
                return new byte[]{40};
            case 'ｩ':
                return new byte[]{41};
            case 'ｪ':
                return new byte[]{42};
            case 'ｫ':
                return new byte[]{43};
            case 'ｬ':
                return new byte[]{44};
            case 'ｭ':
                return new byte[]{45};
            case 'ｮ':
                return new byte[]{46};
            case 'ｯ':
                return new byte[]{47};
            case 'ｰ':
                return new byte[]{48};
            case 'ｱ':
                return new byte[]{49};
            case 'ｲ':
                return new byte[]{50};
            case 'ｳ':
                return new byte[]{51};
            case 'ｴ':
                return new byte[]{52};
            case 'ｵ':
                return new byte[]{53};
            case 'ｶ':
                return new byte[]{54};
            case 'ｷ':
                return new byte[]{55};
            case 'ｸ':
                return new byte[]{56};
            case 'ｹ':
                return new byte[]{57};
            case 'ｺ':
                return new byte[]{58};
            case 'ｻ':
                return new byte[]{59};
            case 'ｼ':
                return new byte[]{60};
            case 'ｽ':
                return new byte[]{61};
            case 'ｾ':
                return new byte[]{62};
            case 'ｿ':
                return new byte[]{63};
            case 'ﾀ':
                return new byte[]{64};
            case 'ﾁ':
                return new byte[]{65};
            case 'ﾂ':
                return new byte[]{66};
            case 'ﾃ':
                return new byte[]{67};
            case 'ﾄ':
                return new byte[]{68};
            case 'ﾅ':
                return new byte[]{69};
            case 'ﾆ':
                return new byte[]{70};
            case 'ﾇ':
                return new byte[]{71};
            case 'ﾈ':
                return new byte[]{72};
            case 'ﾉ':
                return new byte[]{73};
            case 'ﾊ':
                return new byte[]{74};
            case 'ﾋ':
                return new byte[]{75};
            case 'ﾌ':
                return new byte[]{76};
            case 'ﾍ':
                return new byte[]{77};
            case 'ﾎ':
                return new byte[]{78};
            case 'ﾏ':
                return new byte[]{79};
            case 'ﾐ':
                return new byte[]{80};
            case 'ﾑ':
                return new byte[]{81};
            case 'ﾒ':
                return new byte[]{82};
            case 'ﾓ':
                return new byte[]{83};
            case 'ﾔ':
                return new byte[]{84};
            case 'ﾕ':
                return new byte[]{85};
            case 'ﾖ':
                return new byte[]{86};
            case 'ﾗ':
                return new byte[]{87};
            case 'ﾘ':
                return new byte[]{88};
            case 'ﾙ':
                return new byte[]{89};
            case 'ﾚ':
                return new byte[]{90};
            case 'ﾛ':
                return new byte[]{91};
            case 'ﾜ':
                return new byte[]{92};
            case 'ﾝ':
                return new byte[]{93};
            case 'ﾞ':
                return new byte[]{94};
            case 'ﾟ':
                return new byte[]{95};
            // An unmapped char, such as plain ASCII 'A', throws ArgumentOutOfRangeException naming
            // the parameter "ch". No byte is returned and nothing is substituted.
            default:
                throw new ArgumentOutOfRangeException("ch");
        }
    }

    /**
     * Reports a bound of 4 bytes per character, while toBytes itself always returns a one-byte
     * array.
     */
    @Override
    protected final int getMaxBytesPerChar() {
        return 4;
    }
}
