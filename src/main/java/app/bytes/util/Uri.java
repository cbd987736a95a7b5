package app.bytes.util;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * An absolute URI, or one resolved against a base.
 */
public class Uri {
    private final URI uri;

    /**
     * Throws ReflectionException for a string that is not an absolute URI.
     */
    public Uri(String uriString) {
        if (uriString == null) {
            throw new ArgumentNullException("uriString");
        }
        try {
            this.uri = new URI(uriString);
        } catch (URISyntaxException e) {
            throw new ReflectionException("Invalid URI: " + e.getMessage());
        }
        if (!this.uri.isAbsolute()) {
            throw new ReflectionException("Invalid URI: The format of the URI could not be determined.");
        }
    }

    /**
     * The relative URI resolved against the base; with a null base the relative one must be
     * absolute itself.
     */
    public Uri(Uri baseUri, String relativeUri) {
        if (baseUri == null) {
            this.uri = new Uri(relativeUri).uri;
            return;
        }
        try {
            this.uri = baseUri.uri.resolve(new URI(relativeUri));
        } catch (URISyntaxException e) {
            throw new ReflectionException("Invalid URI: " + e.getMessage());
        }
    }

    public String getScheme() {
        return this.uri.getScheme();
    }

    /**
     * The host as written; an IPv6 literal keeps its brackets.
     */
    public String getHost() {
        return this.uri.getHost();
    }

    /**
     * The host as a resolver takes it: an IPv6 literal without its brackets.
     */
    public String getHostName() {
        String host = this.uri.getHost();
        if (host != null && host.length() > 1 && host.charAt(0) == '[' && host.charAt(host.length() - 1) == ']') {
            return host.substring(1, host.length() - 1);
        }
        return host;
    }

    public String getLocalPath() {
        return this.uri.getPath();
    }

    @Override
    public String toString() {
        return this.uri.toString();
    }
}
