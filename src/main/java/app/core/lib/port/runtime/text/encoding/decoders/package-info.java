/**
 * Stream decoders. Branch, their base class, is written under pending/text-xml/ (see the README
 * there) and joins this package when the base runtime classes it uses compile.
 */
package app.core.lib.port.runtime.text.encoding.decoders;
