/*
 * Declares no members, serving only as a common marker type.
 */
package app.schema.identity;

public interface SchemaItem {
}
