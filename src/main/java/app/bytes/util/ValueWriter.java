/*
 * Abstract codec base; subclasses write a T using a context object.
 */
package app.bytes.util;

public abstract class ValueWriter<T extends Singleton> extends BaseCodec {
    public abstract void write(Object ctx, T val);
}
