/*
 * Two int fields and a long total, all starting at zero.
 */
package app.codec.model;

final class ProgressState {
    public int position = 0;
    public int length = 0;
    public long totalBytes = 0;
}
