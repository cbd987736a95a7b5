package app.schema.identity;

/**
 * A reader that validates against schemas and can tell the schema type of its nodes.
 */
interface TypedXmlReader {
}
