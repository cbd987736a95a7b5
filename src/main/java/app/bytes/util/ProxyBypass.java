/*
 * Declares one no-argument accessor returning an untyped Object value.
 */
package app.bytes.util;

public interface ProxyBypass {
  Object get();
}
