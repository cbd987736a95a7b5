/*
 * Holds flags and a Counter created with the object, so counter starts non-null.
 */
package app.codec.model;

final class HeaderState {
    public int flags = 0;
    public Counter counter = new Counter();
}
