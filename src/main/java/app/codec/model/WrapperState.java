/*
 * Tag and version ints plus a HeaderState created eagerly, which in turn creates its Counter.
 */
package app.codec.model;

final class WrapperState {
    public int tag = 0;
    public int version = 0;
    public HeaderState header = new HeaderState();

}
