/*
 * Parses a Digest authentication challenge into values for five known keys, walking the header
 * with a shared cursor. parse must run before the getters, which read the slots it fills. parse
 * returns true only when realm and nonce are both present.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.Group;
import app.bytes.util.StringUtil;

final class DigestChallenge {
    /**
     * Array order fixes the slots in values: index 0 is realm, 2 nonce and 3 algorithm, as used by
     * the final check and the getters.
     */
    private static String[] challengeKeys = new String[]{"realm", "opaque", "nonce", "algorithm", "qop"};

    private int length;
    private int pos;
    private String[] values;
    private String header;

    public DigestChallenge(String h) {
        // One slot per known key; null means that key has not been seen yet.
        this.values = new String[DigestChallenge.challengeKeys.length];
        this.header = StringUtil.trim(h);
    }

    // Leaves pos on the first non-whitespace character.
    private void skipWhitespace() {
        char ch = ' ';
        while (this.pos < this.length && (ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n')) {
            ch = this.header.charAt(this.pos++);
        }
        --this.pos;
    }

    public final boolean parse() {
        String value;
        String key;
        String lower = StringUtil.toLower(this.header);
        if (!StringUtil.endsWith(lower, "digest ")) {
            return false;
        }
        this.pos = 6;
        this.length = this.header.length();
        // Each pass reads one key=value pair, whose value may be quoted, then skips an optional
        // comma.
        while (this.pos < this.length) {
            int p;
            int valStart;
            boolean quoted;
            int keyLen;
            boolean failed;
            String[] ref_key = new String[]{null};
            String[] ref_value = new String[]{null};
            label42:
            {
                int keyStart;
                ref_key[0] = null;
                ref_value[0] = null;
                this.skipWhitespace();
                keyStart = this.pos;
                while (this.pos < this.length && this.header.charAt(this.pos) != '=') {
                    ++this.pos;
                }
                // Trimming and lower-casing the key lets Realm and realm both match the realm
                // entry.
                ref_key[0] = StringUtil.toLower(StringUtil.trim(StringUtil.substring(this.header, keyStart, this.pos - keyStart)));
                failed = true;
                if (this.pos < this.length) {
                    this.skipWhitespace();
                    keyLen = this.pos;
                    if (keyLen + 1 < this.length && this.header.charAt(this.pos++) == '=') {
                        this.skipWhitespace();
                        valStart = this.pos;
                        if (valStart + 1 < this.length) {
                            // A quoted value runs to the next double quote; an unquoted one stops
                            // at a comma, whitespace or the end of the header.
                            quoted = this.header.charAt(this.pos) == '\"';
                            if (quoted) {
                                ++this.pos;
                            }
                            int valStart2 = this.pos;
                            if (!quoted) {
                                char ch;
                                while ((ch = this.header.charAt(this.pos)) != ',' && ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n' && ++this.pos < this.length) {
                                }
                                p = this.pos;
                                // Reaching the end without reading any value character fails the
                                // pair.
                                if (p >= this.length && valStart2 == p) break label42;
                            } else if ((this.pos = StringUtil.indexOfCharFrom(this.header, '\"', valStart2)) == -1) break label42;
                            ref_value[0] = StringUtil.substring(this.header, valStart2, this.pos - valStart2);
                            // Quoted values skip the closing quote and one more character,
                            // unquoted ones only their delimiter; for nonce="ab", pos ends just
                            // past the character after the closing quote.
                            this.pos += quoted ? 2 : 1;
                            failed = false;
                        }
                    }
                }
            }
            // One malformed pair rejects the whole challenge.
            if (failed) return false;

            key = ref_key[0];
            value = ref_value[0];
            this.skipWhitespace();
            int p2 = this.pos;
            if (p2 < this.length && this.header.charAt(this.pos) == ',') {
                ++this.pos;
            }
            int idx = Group.indexOf(DigestChallenge.challengeKeys, key);
            // Keys outside challengeKeys are skipped without affecting the result.
            if (idx == -1) continue;
            // A known key that appears twice makes the challenge invalid.
            if (this.values[idx] != null) {
                return false;
            }
            this.values[idx] = value;
        }
        // Realm and nonce are required; opaque, algorithm and qop are optional.
        return this.values[0] != null && this.values[2] != null;
    }

    public final String getNonce() {
        return this.values[2];
    }

    public final String getAlgorithm() {
        return this.values[3];
    }
}
