package app.schema.identity;

import app.bytes.util.SystemException;

/**
 * A schema that breaks a rule of XML Schema, such as an occurrence range out of bounds.
 */
public class SchemaException extends SystemException {
    public SchemaException(String message) {
        super(message);
    }
}
