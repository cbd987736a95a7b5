/*
 * Provides string helpers: text returns its argument unchanged, and format passes the template and
 * arguments to StringUtil.formatString.
 */
package app.runtime.compat.dotnet.lib.extra.security.rsa.impl;

import app.bytes.util.StringUtil;

/**
 * String helper.
 */
public final class DocType {
    public static String text(String s) {
        return s;
    }
    public static String format(String template, Object... args) {
        return StringUtil.formatString(template, args);
    }
}
