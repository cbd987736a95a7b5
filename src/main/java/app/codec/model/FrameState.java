/*
 * Mutable record with three int arrays, a TreeState array, a finished flag and seventeen int
 * fields, and no methods; the arrays start null, so whoever builds one must allocate them before
 * use.
 */
package app.codec.model;

final class FrameState {
    public int[] indexA;
    public int[] indexB;
    public int[] indexC;
    public TreeState[] treeStates;
    public boolean finished = false;
    public int frameSize = 0;
    public int frameCount = 0;
    public int frameIndex = 0;
    public int dictLimit = 0;
    public int windowPos = 0;
    public int packSize = 0;
    public int packPos = 0;
    public int unpackSize = 0;
    public int unpackPos = 0;
    public int crcValue = 0;
    public int lastCode = 0;
    public int lastDist = 0;
    public int lastLen = 0;
    public int repCount = 0;
    public int matchLen = 0;
    public int matchDist = 0;
    public int matchPos = 0;
}
