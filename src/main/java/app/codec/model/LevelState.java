/*
 * Record of a Node2 array plus eleven int fields; Node2 in turn links on to FrameState arrays.
 */
package app.codec.model;

final class LevelState {
    public Node2[] nodes;
    public int level = 0;
    public int stepCount = 0;
    public int rowCount = 0;
    public int colCount = 0;
    public int depth = 0;
    public int cellCount = 0;
    public int width = 0;
    public int height = 0;
    public int scale = 0;
    public int offset = 0;
    public int limit = 0;

}
