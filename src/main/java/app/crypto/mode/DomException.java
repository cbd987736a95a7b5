/*
 * A type that cannot be instantiated. Its static block registers a content type mapping from this
 * class to Byte.
 */
package app.crypto.mode;

import app.bytes.util.Node2;

public final class DomException extends Node2
{

    private DomException()
    {
    }

    static 
    {
        register(new ContentTypeMap(DomException.class, Byte.class));
    }
}
