/*
 * Record with a FrameState array and twelve int fields, with no methods; the array starts null and
 * each int starts at zero.
 */
package app.codec.model;

final class Node2 {
    public FrameState[] frames;
    public int rank = 0;
    public int depthA = 0;
    public int depthB = 0;
    public int hits = 0;
    public int misses = 0;
    public int cost = 0;
    public int suffix = 0;
    public int left = 0;
    public int right = 0;
    public int parent = 0;
    public int weight = 0;
    public int value = 0;

}
