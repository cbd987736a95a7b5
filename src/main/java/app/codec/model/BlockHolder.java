/*
 * Package-private holder whose only field is a BlockState array, null until assigned.
 */
package app.codec.model;

final class BlockHolder {
    public BlockState[] blocks;
}
