package app.runtime.compat.dotnet.lib.extra.security.rsa.impl;

import app.runtime.compat.dotnet.lib.system.TextFormat;

/**
 * String helper.
 */
public final class DocType {
    public static String text(String s) {
        return s;
    }
    public static String format(String template, Object... args) {
        return TextFormat.format(template, args);
    }
}
