package app.schema.identity;

import app.bytes.util.NotSupportedException;
import app.bytes.util.RuntimeType;
import app.bytes.util.Uri;
import app.file.stream.AsyncStream;
import app.file.stream.FileStream;
import app.util.hash.ValueConverter;

/**
 * Opens file URIs as read-only streams.
 */
public class DefaultEntityResolver extends Formatter2 {
    @Override
    public Object convert(Uri absoluteUri, String role, RuntimeType ofObjectToReturn) {
        if (ofObjectToReturn != null && ofObjectToReturn != ValueConverter.getTypeInfo(AsyncStream.class)) {
            throw new NotSupportedException("This resolver only returns streams.");
        }
        if (!"file".equals(absoluteUri.getScheme())) {
            throw new NotSupportedException("Only file URIs are resolved: " + absoluteUri);
        }
        // mode Open, access Read, share Read
        return new FileStream(absoluteUri.getLocalPath(), 3, 1, 1);
    }
}
