package app.bytes.util;

/**
 * The URI scheme names that UriScheme registers with their default ports.
 */
final class QName {
    static final String SCHEME_1 = "file";
    static final String SCHEME_2 = "ftp";
    static final String SCHEME_3 = "gopher";
    static final String SCHEME_4 = "http";
    static final String SCHEME_5 = "https";
    static final String SCHEME_6 = "mailto";
    static final String SCHEME_7 = "net.pipe";
    static final String SCHEME_8 = "net.tcp";
    static final String SCHEME_9 = "news";
    static final String SCHEME_10 = "nntp";

    private QName() {
    }
}
