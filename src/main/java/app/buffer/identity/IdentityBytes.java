/*
 * Hands back the same array reference it receives, unchanged.
 */
package app.buffer.identity;

public class IdentityBytes
{
    public static byte[] identity(byte[] bytes) {
        return bytes;
    }
}
