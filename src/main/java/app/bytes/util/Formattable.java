/*
 * Declares a single hook that renders an object as text for a given format string and Provider.
 */
package app.bytes.util;

public interface Formattable
{
	public String format(String format, Provider fp);
}
