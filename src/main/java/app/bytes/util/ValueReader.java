/*
 * Reads one value as a Decimal, byte, double, int, float, long, boolean, char or short, and every
 * method takes a Provider argument.
 */
package app.bytes.util;

public interface ValueReader {

    Decimal readObject(Provider formatProvider);

    byte readByte(Provider provider);

    double readDouble(Provider provider);

    int readInt(Provider formatProvider);

    float readFloat(Provider formatProvider);

    long readLong(Provider formatProvider);

    boolean readBoolean(Provider formatProvider);

    char readChar(Provider formatProvider);

    short readShort(Provider provider);
}
