/*
 * Contract for turning a value into text under a format and provider.
 */
package app.bytes.util;

public interface ValueConverter {
   String convert(String format, Object arg, Provider provider);
}
