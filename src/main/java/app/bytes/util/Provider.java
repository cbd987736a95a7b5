/*
 * Callback that returns an object for a requested RuntimeType. The parsers and formatters take one
 * as their format source.
 */
package app.bytes.util;

public abstract interface Provider {
    public abstract Object provide(RuntimeType paramTypeof);
}
