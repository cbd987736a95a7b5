/*
 * Decides whether a cookie domain attribute applies to a request URI. Domains that parse as keys
 * are compared with every entry resolved for the host name. Other names are first checked for
 * shape and then matched against the host by name.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.Group;
import app.bytes.util.Uri;
import app.bytes.util.StringUtil;
import app.util.hash.StringIndex;

/**
 * Determines if the cookie domain provided is a child of the domain that owns the request.
 */
public class CookieDomainMatcher {
    private static final StringIndex ATTRIBUTES = new StringIndex("path", "$path", "domain", "$domain", "expires", "$expires", "httponly", "secure");

    /**
     * A leading dot is ignored. With the exact flag the whole host must compare equal. Otherwise,
     * for a host of length 15 and a domain of length 11, the character at index 3 must be a dot,
     * and equal lengths give index -1, which succeeds.
     */
    private static boolean domainMatches(String str, String str2, boolean z) {
        if (str.length() == 0) {
            return false;
        }
        if (str.charAt(0) == '.') {
            str = StringUtil.substringFrom(str, 1);
        }
        if (z) {
            return StringUtil.compareTo2(str2, str, (short) 3) == 0;
        }
        if (!StringUtil.startsWithComparison(str2, str, (short) 3)) {
            return false;
        }
        int length = (str2.length() - str.length()) - 1;
        if (length < 0) {
            return true;
        }
        return str2.charAt(length) == '.';
    }

    static boolean matchesCookieDomain(Uri uri, String str) {
        if (!isValidDomain(str)) {
            return false;
        }
        KeyCache[] parsed = new KeyCache[]{null};
        boolean tryParse = KeyCache.tryParse(str, parsed);
        KeyCache key = parsed[0];
        if (!tryParse) {
            return domainMatches(str, uri.getHost(), false);
        }
        if (str.charAt(0) == '.') {
            return false;
        }
        for (KeyCache candidate : HostResolver.resolveAll(uri.getHostName())) {
            if (key.equals(candidate)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isValidDomain(String str) {
        if (StringUtil.isNullOrEmpty(str)) {
            return true;
        }
        // A domain that parses as a key is valid only if it has no leading dot.
        if (KeyCache.tryParse(str, new KeyCache[]{null})) {
            return str.charAt(0) != '.';
        }
        if (str.charAt(0) == '.') {
            str = StringUtil.substringFrom(str, 1);
        }
        if (StringUtil.equalsComparison(str, "localhost", (short) 3)) {
            return true;
        }
        // Other names need at least two dot-separated parts: example.com has two and passes, com
        // has one and is rejected.
        return Group.wrap(StringUtil.splitChar(str, '.')).getCount() >= 2;
    }
}
