/*
 * Seven public int fields that start at zero, with no behaviour.
 */
package app.codec.model;

final class Counter {
    public int ticks = 0;
    public int laps = 0;
    public int total = 0;
    public int remaining = 0;
    public int spent = 0;
    public int stamp = 0;
    public int window = 0;

}
