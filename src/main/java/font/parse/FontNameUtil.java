/*
 * Splits a subset font name into its six-letter uppercase tag and its base name.
 */
package font.parse;

import app.bytes.util.StringUtil;
import regex.match.RegexMatch;

public abstract class FontNameUtil {
    private static regex.match.RegexUtil   subsetPrefixPattern = new regex.match.RegexUtil("([A-Z]{6})\\+(.*)?");

    private static ParseState charsetMap = ParserRegistry.getInstance().getEncodings().getState();

    /**
     * Results come back through the first slot of each array. "ABCDEF+Arial" gives base Arial and
     * tag ABCDEF; without a match the base is the whole name and the tag is empty.
     */
    public static void extractSubsetName(String font, String[] baseName, String[] subsetTag) {
        baseName[0] = font;
        subsetTag[0] = StringUtil.EMPTY;
        RegexMatch match = subsetPrefixPattern.matchFirst(baseName[0]);
        if (match.isFound()) {
            baseName[0] = match.getGroups().getGroup(2).getText();
            subsetTag[0] = match.getGroups().getGroup(1).getText();
        }
    }
}
