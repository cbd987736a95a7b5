package app.schema.identity;

/**
 * The settings a schema set compiles with.
 */
public final class AttributeRegistry {
}
