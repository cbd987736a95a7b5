/*
 * Contract turning a prefix into a string; parseValue receives one.
 */
package app.schema.identity;

public interface PrefixResolver {

  String resolvePrefix(String prefix);
}
