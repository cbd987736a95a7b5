/*
 * Pairs an enabled flag with an int index; both start cleared.
 */
package app.codec.model;

final class Entry {
    public boolean enabled = false;
    public int index = 0;
}
