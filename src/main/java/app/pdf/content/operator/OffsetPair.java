/*
 * Stores two integer offsets given at construction; the class defines no accessors for them.
 */
package app.pdf.content.operator;

import app.bytes.util.Singleton;

public class OffsetPair extends Singleton {
    private int first;
    private int second;

    public OffsetPair(int a, int b) {
        first = a;
        second = b;
    }
}
