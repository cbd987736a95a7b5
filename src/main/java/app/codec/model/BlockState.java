/*
 * Plain record with two Entry arrays, a Context2 array, six int counters and a long, all public
 * and unset until callers fill them.
 */
package app.codec.model;

final class BlockState {
    public Entry[] primaryFlags;
    public Entry[] secondaryFlags;
    public Context2[] contexts;
    public int offsetA = 0;
    public int offsetB = 0;
    public int countA = 0;
    public int countB = 0;
    public int sizeA = 0;
    public int sizeB = 0;
    public long checksum = 0;
}
