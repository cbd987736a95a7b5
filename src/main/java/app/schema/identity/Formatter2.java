package app.schema.identity;

import app.bytes.util.RuntimeType;
import app.bytes.util.Uri;

/**
 * Resolves the URIs of external resources (entities, DTDs) and opens them.
 */
public abstract class Formatter2 {
    /**
     * The relative URI resolved against the base (which may be null).
     */
    public Uri resolveUri(Uri baseUri, String relativeUri) {
        return new Uri(baseUri, relativeUri);
    }

    /**
     * Opens the resource as an object of the given type.
     */
    public abstract Object convert(Uri absoluteUri, String role, RuntimeType ofObjectToReturn);
}
