/*
 * Exposes a shared instance, created once when this class is initialized.
 */
package app.bytes.util;

public class Singleton
{
    public static final Singleton INSTANCE = new Singleton();
}
