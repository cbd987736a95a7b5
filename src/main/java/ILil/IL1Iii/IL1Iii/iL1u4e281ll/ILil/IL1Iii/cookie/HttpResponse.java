/*
 * Builds a response from a parsed status line: it copies the status, version, message, headers and
 * body stream, and derives the content length from Content-Length. When cookie rules are supplied,
 * it stores cookies from Set-Cookie and Set-Cookie2. It wraps the body in a gzip or deflate
 * decoder when the encoding matches and the settings allow it. getReasonPhrase, getBodyStream and
 * getHeader check the released flag set by dispose. close only detaches and closes the body
 * stream.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import lib.port.shared.runtime.base.io.compression.codecs.DeflateDecoder;
import lib.port.shared.runtime.base.io.compression.codecs.GzipDecoder;
import app.util.hash.ValueConverter;
import lib.port.shared.runtime.base.system.Disposable;
import app.bytes.util.LongUtils;
import app.bytes.util.ObjectDisposedException;
import app.bytes.util.ObjectHelper;
import lib.port.shared.runtime.base.system.QName;
import app.bytes.util.StringOps;
import lib.port.shared.runtime.base.system.Version;
import app.file.stream.AsyncStream;

public class HttpResponse extends Declaration implements Disposable {

    private QName qName;
    private HttpHeaders headers;
    private Version version;
    private int code;
    private String message;
    private long contentLength;
    private AsyncStream bodyStream;
    private String url;

    private CookieStore cookieStore;
    private CookieDomainMatcher cookieRules;

    private boolean released;

    HttpResponse(QName qName,
                 String url,
                 StringUtil firstLine,
                 CookieDomainMatcher rules) {

        this.qName = qName;
        this.url = url;
        this.headers = firstLine.headers;
        this.version = firstLine.version;
        this.code = firstLine.code;
        this.message = firstLine.message;
        this.bodyStream = firstLine.bodyStream;

        // unknown until the Content-Length header has been parsed
        this.contentLength = ValueConverter.toLong(-1, 9);
        final int BASIC_CONTENT_LENGTH = 0x1;

        String value;
        boolean invalidLength = false;
        try {
            value = this.headers.get("Content-Length");
            {
                // The one-element array carries the parsed value out of tryParseLongDefault.
                // Example: "Content-Length: 1024" yields 1024. A missing, empty or unparsable
                // header sets invalidLength, and the length goes back to its unknown value.
                long[] parsed = new long[]{contentLength};
                invalidLength = StringOps.isNullOrEmpty(value)
                        || !LongUtils.tryParseLongDefault(value, parsed);
                contentLength = parsed[0];
            }
            if (invalidLength) {
                this.contentLength = ValueConverter.toLong(-1, 9);
            }
        } catch (RuntimeException e) {
            // Any runtime failure while reading the header also leaves the length at its unknown
            // value.
            contentLength = ValueConverter.toLong(-1, 9);
        }

            /**
             * Apply standard set-cookie header if cookies are allowed.
             */
        if (rules != null && this.headers != null) {
            // Errors while parsing either cookie header are swallowed, so a malformed cookie does
            // not stop the response from being built.
            boolean stored = false;
            try {
                value = this.headers.getFirst("Set-Cookie");
                if (value != null) {
                    stored = storeCookies(value);
                }
            } catch (RuntimeException e) {

            }
            // Apply set-cookie2 header
            if (!stored) {
                // This runs whenever stored is false, which storeCookies returns at its end.
                // Cookies from both headers then land in the same store.
                try {
                    value = this.headers.getFirst("Set-Cookie2");
                    if (value != null) {
                        storeCookies(value);
                    }
                } catch (RuntimeException e) {

                }
            }
        }


        // Only the exact lower-case values "gzip" and "deflate" match. Flag bit 1 enables gzip
        // decoding and bit 2 enables deflate; otherwise the raw stream is kept.
        value = this.headers.get("Content-Encoding");
        if ("gzip".equals(value)) {
            if ((firstLine.getSettings().getFlags() & 1) != 0) {
                bodyStream = new GzipDecoder(bodyStream, BASIC_CONTENT_LENGTH);
            }
        } else if ("deflate".equals(value)) {
            if ((firstLine.getSettings().getFlags() & 2) != 0) {
                bodyStream = new DeflateDecoder(bodyStream, BASIC_CONTENT_LENGTH);
            }
        }
    }

    /**
     * Once dispose has set released, this throws ObjectDisposedException naming the runtime class.
     */
    private void ensureOpen() {
        if (released) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }
    }

    /**
     * Creates the store on first use. A parsed cookie with an empty domain takes the request host
     * and loses domain-only. A domain-only cookie is stored only when CookieDomainMatcher accepts
     * its domain for the request name.
     */
    private boolean storeCookies(String cookieString) {
        if (cookieStore == null) {
            cookieStore = new CookieStore();
        }
        CookieParser cp = new CookieParser(cookieString);

        Entry[] cookies = cp.parseCookies();
        for (Entry c : cookies) {
            // cookies without a domain take the host of the request
            if ("".equals(c.getDomain())) {
                c.setDomain(qName.getHost());
                c.setDomainOnly(false);
            }
            if (c.isDomainOnly()) {
                if (!CookieDomainMatcher.matchesCookieDomain(qName, c.getDomain())) {
                    continue;
                }
            }
            cookieStore.addCookie(c);
            if (cookieRules != null) {
                throw null;
            }
        }
        return false;
    }


    @Override
    public HttpHeaders getHeaders() {
        return headers;
    }

    @Override
    public void close() {
        // Detach the body stream and close it
        AsyncStream a = bodyStream;
        if (a != null) {
            bodyStream = null;
            if (a != null) {
                a.closeStream();
            }
        }
    }

    public String getReasonPhrase() {
        ensureOpen();
        return message;
    }

    final void cancelTransport() {
        // Cancelling applies only when the body stream casts to CancellableStream. After gzip or
        // deflate wrapping, the cast sees the decoder. Errors from cancel are ignored.
        CancellableStream cs = ValueConverter.checkedCast(bodyStream, CancellableStream.class);
        if (cs == null) {
            return;
        }

        try {
            cs.cancel();
        } catch (RuntimeException e) {

        }

    }

    public int getCode() {
        return code;
    }

    public AsyncStream getBodyStream() {
        ensureOpen();

        // A detached or absent body yields the shared empty stream rather than null.
        if (bodyStream == null) {
            return AsyncStream.emptyStream;
        }

        if (StringOps.equalsComparison(url, "HEAD", (short) 5)) {
            // head does not return a body in response
            return AsyncStream.emptyStream;
        }

        return bodyStream;
    }

    @Override
    public void dispose() {
        // released is set first so accessors fail after dispose, while a plain close leaves them
        // usable.
        released = true;
        this.close();
    }

    public String getHeader(String headername) {
        ensureOpen();
        String value;

        // A header missing from the collection comes back as an empty string, so callers cannot
        // tell missing from empty.
        value = headers.get(headername);
        if (value != null) {
            return value;
        }
        return "";
    }
}
