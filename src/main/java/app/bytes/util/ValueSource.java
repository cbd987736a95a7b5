package app.bytes.util;

/**
 * Marks a type whose instances can be copied; each type copies in its own way.
 */
public interface ValueSource extends Cloneable {
}
