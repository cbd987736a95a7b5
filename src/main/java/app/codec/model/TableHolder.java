/*
 * Three int arrays, null until assigned, and a count starting at zero.
 */
package app.codec.model;

final class TableHolder {
    public int[] keys;
    public int[] values;
    public int[] flagsTable;
    public int count = 0;

}
