package app.crypto.mode;

import app.bytes.util.EnumHelper;

/**
 * Private constructor; the class only runs its static registration once loaded.
 */
public final class DomException extends EnumHelper
{

    private DomException()
    {
    }

    static 
    {
        register(new ContentTypeMap(DomException.class, Byte.class));
    }
}
