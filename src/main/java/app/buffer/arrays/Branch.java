package app.buffer.arrays;

import app.bytes.util.OverflowException;
import app.bytes.util.Provider;

public final class Branch
{
    /**
     * A result that does not fit the range chosen by the 0x200 flag throws OverflowException.
     */
    public static short parseShort(String string, int radix, Provider bytes)
    {
        int number = NumberDecoder.decode(string, radix, bytes);

        // flag 0x200 checks against the unsigned 16-bit range instead of the signed one
        if ((radix & 0x200)!=0 ? number < 0 || number > 0xffff : number > Short.MAX_VALUE || number < Short.MIN_VALUE)
        {
            throw new OverflowException("Value too large or too small.");
        }
        // In unsigned mode the cast wraps values above Short.MAX_VALUE, e.g. 0xffff becomes -1.
        return (short) number;
    }
}
