/*
 * Creates DocumentImpl instances that receive this factory, whose package-visible errorHandler
 * holds the NameTable given at construction; the no-argument constructor supplies a new
 * HijriCalendar.
 */
package app.schema.identity;

import app.util.hash.StringIndex;

public class SchemaParserFactory {
    private static final StringIndex SUPPORTED_VERSIONS = new StringIndex("1.0", "2.0");
    NameTable errorHandler;

    public SchemaParserFactory() {
        this(new HijriCalendar());
    }

    public SchemaParserFactory(NameTable handler) {
        errorHandler = handler;
    }

    public DocumentImpl newParser() {
        return new DocumentImpl(this);
    }
}
