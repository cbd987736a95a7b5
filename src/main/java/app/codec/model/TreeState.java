/*
 * Record whose four int arrays are each allocated with three elements at construction, while
 * blockList, a BlockHolder array, starts null alongside two longs and four ints.
 */
package app.codec.model;

final class TreeState {
    public int[] slotCounts = new int[3];
    public int[] bitCounts = new int[3];
    public int[] distCounts = new int[3];
    public int[] lenCounts = new int[3];
    public long inSize = 0;
    public long outSize = 0;
    public int state = 0;
    public int blockCount = 0;
    public int dictPos = 0;
    public int dictSize = 0;
    public BlockHolder[] blockList = null;
}
